/*
 * Marks a game object as ground by putting a GROUND main-logic entry in its MAINLOGIC slot.
 */
package prinonia;

import reusable.logic.GameObjectData;

public class GroundData extends MainLogicData {
	private GameObjectData obj;

	public GroundData() {
		super(MainTypes.GROUND);
	}

	public void hook(GameObjectData obj) {
		this.obj = obj;
		obj.setData(this, GameObjectData.Datas.MAINLOGIC);
	}

	public static GroundData get(GameObjectData obj) {
		// The cast fails if the slot holds another main-logic kind.
		return (GroundData) obj.getData(GameObjectData.Datas.MAINLOGIC);
	}

	public static GroundData create(GameObjectData obj) {
		GroundData data = new GroundData();
		data.hook(obj);
		return data;
	}

}
