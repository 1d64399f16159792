/*
 * Moves a battle actor between an ordered list of positions by sending an INSTAMOVE action with
 * the target coordinates to its BattleActionExecuter; hookUp must run first so both are set.
 */
package reusable.logic;

import briladex.BattleActionExecuter;
import briladex.BattleActionInfo;

import prinonia.BattleActor;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

/**This is a manager class where we can define some fixed positions
 * that a character can move to*/
public class FixedPositionsMovement {

	private BattleActionExecuter exec;
	Array<Vector2> positions = new Array<Vector2>();
	int currentPosition;
	BattleActionInfo info = new BattleActionInfo();
	private BattleActor actor;

	public boolean moveUp() {
		if(currentPosition>=positions.size-1) return false;
		return moveTo(currentPosition+1);
	}
	
	public boolean moveDown() {
		if(currentPosition<=0) return false;
		return moveTo(currentPosition-1);
	}

	public boolean moveTo(int pos) {
		// A unit with an HP ratio of exactly zero cannot move, and the index is only changed after
		// this check.
		if(actor.getHp().getRatio()==0) return false;
		this.currentPosition=pos;
		Vector2 vector2 = positions.get(pos);
		info.reset();
		info.setType(BattleActionInfo.BattleActionType.INSTAMOVE);
		// Coordinates are cut to ints, so (12.7, 3.2) is sent as 12 and 3.
		info.addIntValue((int) vector2.x);
		info.addIntValue((int) vector2.y);
		exec.startAction(info);
		return true;
	}
	
	public void addPosition(Vector2 value){
		this.positions.add(value);
	}

	public void hookUp(GameObjectData object) {
		exec = (BattleActionExecuter) object.getData(GameObjectData.Datas.BATTLEACTIONEXECUTER);
		actor = BattleActor.getBattleActor(object);
	}

	public Array<Vector2> getPositions() {
		return positions;
	}

}
