/*
 * Summons effects at a hooked object's body position just before battle actions. INSTAMOVE gets
 * the move effect, DAMAGE with a negative first float value gets the damage effect, and HP0 gets
 * the death effect. The same handler is reached through the executer listener and through an
 * animation request that adds no delay. hook must run first so that the body is known.
 */
package graphical.graphicaleffects;

import briladex.ActionAnimationRequest;
import briladex.BattleActionExecuter;
import briladex.BattleActionInfo;

import reusable.logic.BodyData;
import reusable.logic.GameObjectData;

public class StandardEffectBattleActor {
	
	/**
	 * -1 means no move effect, because the manager ignores negative ids. Damage and death default
	 * to 0, which is a valid id.
	 */
	private int moveEffect = -1;
	int damageEffect;
	int deathEffect;
	BodyData body;

	public int getDamageEffect() {
		return damageEffect;
	}

	public void setDamageEffect(int damageEffect) {
		this.damageEffect = damageEffect;
	}

	public int getDeathEffect() {
		return deathEffect;
	}

	public void setMoveEffect(int moveEffect) {
		this.moveEffect = moveEffect;
	}

	public void setDeathEffect(int deathEffect) {
		this.deathEffect = deathEffect;
	}

	BattleActionExecuter.BattleActionExecuterListener battleActionExecuterListener = new  BattleActionExecuter.BattleActionExecuterListener(){
		@Override
		public void startAction(BattleActionInfo act) {
			beforeActionEffect(act);
			super.startAction(act);
		}
	};
	
	ActionAnimationRequest actionAnimationRequest = new ActionAnimationRequest(){
		
		@Override
		public float getDelayBeforeAction(BattleActionInfo info) {
			return 0;
		}
		
		@Override
		public void actionWillHappen(BattleActionInfo info) {
			beforeActionEffect(info);
		}
	};
	
	public BattleActionExecuter.BattleActionExecuterListener getBattleActionExecuterListener(){
		return battleActionExecuterListener;
	}
	
	public ActionAnimationRequest getActionAnimationRequest() {
		return actionAnimationRequest;
	}

	public void hook(GameObjectData obj){
		body = BodyData.getBodyData(obj);
	}

	private void beforeActionEffect(BattleActionInfo info) {
		if(info.getType() == BattleActionInfo.BattleActionType.INSTAMOVE){
			EffectManager.getInstance().summonEffectAtPosition(moveEffect, body.getPosition());
		}
		if(info.getType() == BattleActionInfo.BattleActionType.DAMAGE){
			// Only a negative value triggers the damage effect. For example, -12 summons it, while
			// 0 or 5 do not.
			if(info.getFloatValue(0) < 0)
			EffectManager.getInstance().summonEffectAtPosition(damageEffect, body.getPosition());
		}
		if(info.getType() == BattleActionInfo.BattleActionType.HP0){
			EffectManager.getInstance().summonEffectAtPosition(deathEffect, body.getPosition());
		}
	}

}
