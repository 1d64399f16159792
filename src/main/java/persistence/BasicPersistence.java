package persistence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Array;

/** A persistence class that contains other {@link PersistenceModule} classes.
 * Binds in some way to all {@link PersistenceModule}s and tells them when to load, save and reset */
public class BasicPersistence {
	Array<PersistenceModule> modules = new Array<PersistenceModule>();
	/** the libgdx internal persistence object */
	public Preferences preferences;

	public BasicPersistence (String key) {
		preferences = Gdx.app.getPreferences(key);
	}

	/** save to {@link Preferences} */
	public void save () {
		// Modules save in the order they were added; nothing reaches disk until the single flush
		// below.
		for (int i = 0; i < modules.size; i++) {
			modules.get(i).save();
		}
		// one flush for every module, since they all share the same preferences object
		preferences.flush();
	}

	/** loads modules from {@link Preferences} */
	public void load () {
		for (int i = 0; i < modules.size; i++) {
			modules.get(i).load();
		}
	}

	/** reset modules to default values and clears file */
	public void reset () {
		// The stored values are cleared before the modules reset, so a module that writes defaults
		// in reset keeps them, though they are not flushed here.
		preferences.clear();
		for (int i = 0; i < modules.size; i++) {
			modules.get(i).reset();
		}
	}

	/** add module to the persistence controller */
	public void add (PersistenceModule value) {
		modules.add(value);
		// Preferences are given before bind, so a module can already use them inside bind.
		value.setPrefs(preferences);
		value.bind(this);
	}
	
	/** returns true if a key exists in a preference file */
	public boolean isStringForKeyExist(String key){
		// A missing key yields the null default, so only an absent key returns false; an empty
		// stored string still counts as existing.
		String obtained = preferences.getString(key, null);
		if(obtained != null)
			return true;
		return false;
	}
}
