package briladex;

import reusable.logic.MovementComp;

/**
 * Builds action records. A skill stores its index as int value 0, and a move stores the MoveTypes
 * ordinal as int 0 and the amount as float 0.
 */
public class ActionCreator {

	
	public static BattleActionInfo skill(int skillIndex){
		BattleActionInfo info = new BattleActionInfo();
		info.setType(BattleActionInfo.BattleActionType.SKILL);
		info.addIntValue(skillIndex);
		return info;
	}
	
	public static BattleActionInfo move(MovementComp.MoveTypes type,float value){
		BattleActionInfo info = new BattleActionInfo();
		info.setType(BattleActionInfo.BattleActionType.MOVE);
		info.addIntValue(type.ordinal());
		info.addFloatValue(value);
		return info;
		
	}
}
