/*
 * Generic data record for one story step. It holds a type ordinal plus loosely typed lists of
 * ints, floats, strings, booleans and child units, and an action, all read by position depending
 * on the type. A SCENE unit uses the child list as its sequence. CHARABONE reads int 0 as the
 * character, and floats 0 to 2 as x, y and delay.
 */
package story;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.BooleanArray;
import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.IntArray;

public class StoryUnit {
	Action action;
	ActionProvider actionProvider;
	IntArray intValues = new IntArray();
	FloatArray floatValues = new FloatArray();
	Array<String> stringValues = new Array<String>();
	Array<StoryUnit> storyUnits = new Array<StoryUnit>();
	BooleanArray booleanArray = new BooleanArray();
	/**
	 * Ordinal into StoryUnitTypes; 0, which is TEXT, until set.
	 */
	int type;

	public StoryUnit() {
		super();
	}

	public StoryUnit(int type, int value) {
		super();
		setType(type);
		intValues.add(value);
	}

	public StoryUnit(int type, String string) {
		super();
		this.type = type;
		addStringValue(string);
	}

	public void setActionProvider(ActionProvider actionProvider) {
		this.actionProvider = actionProvider;
	}

	public ActionProvider getActionProvider() {
		return actionProvider;
	}

	/**
	 * @deprecated Use {@link #getActionProvider()}
	 * */
	@Deprecated
	public Action getAction() {
		return action;
	}

	/**
	 * @deprecated Use {@link #setActionProvider(ActionProvider)}
	 */
	@Deprecated
	public void setAction(Action action) {
		this.action = action;
	}

	public void setType(int t) {
		this.type = t;
	}

	public StoryUnitTypes getType() {
		// Throws if type is outside the enum's ordinal range.
		return StoryUnitTypes.values()[type];
	}

	public String getStringValue(int i) {
		// An index at or past the end gives null instead of throwing; a negative index still
		// fails.
		return stringValues.size <= i ? null : stringValues.get(i);
	}

	public void addStringValue(String string) {
		stringValues.add(string);
	}

	public StoryUnit getStoryUnit(int i) {
		// No bounds guard, unlike getStringValue.
		return storyUnits.get(i);
	}

	public void addStoryUnit(StoryUnit u) {
		storyUnits.add(u);
	}

	public void setTextValue(int i, String string) {
		// Pads with nulls up to index i, then replaces, e.g. i 2 on empty gives null, null,
		// string.
		while(stringValues.size <= i) {
			stringValues.add(null);
		}
		stringValues.set(i, string);
	}

	public int getIntValue(int i) {
		// No bounds guard; containsInt tells whether the index exists.
		return intValues.get(i);
	}

	public void addInt(int id) {
		intValues.add(id);
	}

	public int getTypeInt() {
		return type;
	}

	public Array<StoryUnit> getStoryUnits() {
		return storyUnits;
	}

	public void setType(StoryUnitTypes t) {
		this.type = t.ordinal();
	}

	public FloatArray getFloatValues() {
		return floatValues;
	}

	public void addFloat(float f) {
		floatValues.add(f);
	}

	public BooleanArray getBooleanArray() {
		return booleanArray;
	}

	public boolean containsInt(int index) {
		// E.g. with one int, index 0 gives true and index 1 gives false.
		return intValues.size > index;
	}

}
