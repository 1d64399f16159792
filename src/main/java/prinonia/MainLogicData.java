/*
 * Base for a game object's single main-logic entry, tagging its kind.
 */
package prinonia;

import reusable.logic.GameObjectData;

public class MainLogicData {
	public MainLogicData(MainTypes myType) {
		this.myType = myType;
	}

	public static MainTypes getType(GameObjectData obj) {
		MainLogicData data = (MainLogicData) obj.getData(GameObjectData.Datas.MAINLOGIC);
		// Returns null when the object has no main logic.
		return data == null ? null : data.myType;
	}

	public enum MainTypes {
		BATTLEACTOR, PROJECTIL, GROUND
	}

	MainTypes myType;

}
