package briladex;

import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.IntArray;

/**
 * Reusable action record: a type plus ordered int and float lists whose meaning depends on the
 * type. ActionCreator fills them, and readers fetch them by index.
 */
public class BattleActionInfo {

	private IntArray intValues = new IntArray();
	private FloatArray floatValues = new FloatArray();
	private BattleActionType type;
	
	public void addFloatValue(float value){
		floatValues.add(value);
	}
	public float getFloatValue(int index){
		return floatValues.get(index);
	}
	
	public int getIntValue(int index){
		return intValues.get(index);
	}

	public void addIntValue(int value) {
		intValues.add(value);
	}
	public void setType(BattleActionType type){
		this.type =  type;
	}
	public BattleActionType getType(){
		return type;
	}
	/**
	 * After reset the type is NOTHING rather than null.
	 */
	public void reset() {
		intValues.clear();
		floatValues.clear();
		type = BattleActionType.NOTHING;
	}
	/**
	 * Copies values, not list references, so pooled holders stay independent of the source.
	 */
	public void copy(BattleActionInfo act) {
		intValues.clear();
		intValues.addAll(act.intValues);
		floatValues.clear();
		floatValues.addAll(act.floatValues);
		type = act.type;
	}
	
	public enum BattleActionType{SKILL,INSTAMOVE,HP0,REVIVE,DAMAGE, NOTHING, MOVE}
}
