/*
 * Runs skills through a pluggable SkillImplementationEmpty, letting listeners act before and after
 * and scale damage for one use. useSkill calls each listener's beforeSkill, then actualSkill, then
 * each afterSkill, and finally resets the temporary damage multiplier; the
 * useSkillWithBattleAction methods instead pack the skill id, and optional x and y, into a
 * BattleActionInfo for the user's battle action system.
 */
package skills;

import briladex.BattleActionDelay;
import briladex.BattleActionExecuter;
import briladex.BattleActionInfo;

import prinonia.ProjectilData;

import com.badlogic.gdx.utils.Array;

import reusable.logic.GameObjectData;

/**
 * Helps to implement the skills as generically a possible but specific for the project
 *
 */
public class SkillExecuter {
	
	/**
	 * Must be set with setImplementation before useSkill is called.
	 */
	SkillImplementationEmpty implementation;
	Array<SkillExecuterListener> listeners = new Array<SkillExecuterListener>();
	float tempDamageMultiply = 1;
	
	public void useSkill(int skillId, GameObjectData user) {
		for(int i = 0; i < listeners.size; i++) {
			listeners.get(i).beforeSkill(skillId, user, this);
		}
		implementation.actualSkill(skillId, user, this);
		for(int i = 0; i < listeners.size; i++) {
			listeners.get(i).afterSkill(skillId, user, this);
		}
		// Resetting here limits tempDamageMultiply to a single useSkill call.
		resetTemporaryValues();
	}

	private void resetTemporaryValues() {
		tempDamageMultiply = 1;
	}

	public void setImplementation(SkillImplementationEmpty implementation) {
		this.implementation = implementation;
	}



	/**
	 * Shared by the overloads without an info argument and by the delayed variant, which reset and
	 * refill this same object on every call.
	 */
	BattleActionInfo info = new BattleActionInfo();

	public void useSkillWithBattleActionDelay(int skillId, GameObjectData user, float delay) {
		info.reset();
		info.setType(BattleActionInfo.BattleActionType.SKILL);
		info.addIntValue(skillId);

		BattleActionDelay.getAndCreate(user).delayedAction(info, delay);
	}
	 
	public void useSkillWithBattleAction(int skillId, GameObjectData user) {
		this.useSkillWithBattleAction(info, skillId, user);
	}

	public void useSkillWithBattleAction(BattleActionInfo info, int skillId, GameObjectData user) {
		info.reset();
		info.setType(BattleActionInfo.BattleActionType.SKILL);
		info.addIntValue(skillId);

		BattleActionExecuter executer = BattleActionExecuter.get(user);
		executer.startAction(info);
	}

	public void useSkillWithBattleAction(int skillId, GameObjectData user, float x, float y) {
		useSkillWithBattleAction(info, skillId, user, x, y);
	}

	public void useSkillWithBattleAction(BattleActionInfo info, int skillId, GameObjectData user, float x, float y) {
		info.reset();
		info.setType(BattleActionInfo.BattleActionType.SKILL);
		info.addIntValue(skillId);
		info.addFloatValue(x);
		info.addFloatValue(y);

		BattleActionExecuter executer = BattleActionExecuter.get(user);
		executer.startAction(info);
	}
	
	public void addListener(SkillExecuterListener listener) {
		listeners.add(listener);
	}

	/**
	 * Multipliers compound within one skill: 1.5 then 2 gives 3, so setDamage with 10 writes 30.
	 */
	public void tempDamageMultiply(float multiply) {
		tempDamageMultiply *= multiply;
	}
	
	

	public void setDamage(ProjectilData projData, int damage) {
		projData.setDamage(damage * tempDamageMultiply);
	}

	private BattleActionInfo currentAction;
	
	public void setCurrentAction(BattleActionInfo act) {
		currentAction = act;
	}

	public BattleActionInfo getCurrentAction() {
		return currentAction;
	}


}
