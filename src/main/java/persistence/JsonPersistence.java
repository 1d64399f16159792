package persistence;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;

/** easy transform a json capable object to json saving string (json ready) and persist it  in local storage allowing future loads */
public class JsonPersistence<T>{
	T data;
	private Class<T> type;
	String key;
	boolean encode;
	JsonReader jsonReader = new JsonReader();
	PersistenceModule persistence = new PersistenceModule(){
		
		@Override public void save () {
			// With a null key nothing is written, but the base save still runs.
			if(key != null){
				String json = JsonPersistence.this.json.toJson(data);
				
				prefs.putString(key, json);
			}
			super.save();
		}
		
		
		@Override
		public void load (){
			if(key != null){
				String jsonString = prefs.getString(key, null);
				// Nothing stored under the key leaves data untouched, so defaults set through
				// setData survive a first load.
				if(jsonString != null){
					if(data != null){
						// Existing data is filled in place so outside references to it stay valid;
						// otherwise a new instance of type is built.
						json.readFields(data, jsonReader.parse(jsonString));
					}else{
						data = json.fromJson(type, jsonString);
					}
				}
			}
		}
	};
	/**
	 * Initialised after the anonymous module, but it is only read when save or load is called, by
	 * which time it is set.
	 */
	Json json = new Json();
	
	public JsonPersistence(Class<T> type, String key){
		this.type = type;
		this.key = key;
	}
	
	/** returns the data that is syncronized (or to be syncronized) in the file at the time of call */
	public T getData(){
		return data;
	}
	
	/** allows binding to BasicPersistence adding this*/
	public PersistenceModule getPersistence(){
		return persistence;
	}
	
	public void setData(T data){
		this.data = data;
	}
	
	public void setKey (String key) {
		this.key = key;
	}
	
	/** removes the key from the preferences and flushes them */
	public void erase(){
		// Needs the module to be added to a BasicPersistence first, since prefs is only set there.
		persistence.prefs.remove(key);
		persistence.prefs.flush();
		
	}
	
	/** sets the encode flag */
	public void setEncode(boolean b){
		// The flag is stored only; save and load do not read it.
		encode = b;
	}
	
}
