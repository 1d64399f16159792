package briladex;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.utils.Array;

import reusable.experimental.InstantMovement;
import reusable.experimental.TweenModule;
import reusable.logic.GameObjectData;
import reusable.logic.MovementComp;

import skills.SkillExecuter;

/**
 * Executer that runs actions on its own object. startAction asks the animation request for a
 * delay. With a delay, it queues a pooled ActionDelay tween and lists the copy as pending;
 * otherwise it runs the action at once. Listeners are notified either way.
 */
public class StandardExecuter extends BattleActionExecuter{

	InstantMovement instantMove;
	SkillExecuter skill;
	ActionAnimationRequest req;
	Array<BattleActionInfo> actionsDelayed = new Array<BattleActionInfo>();
	private GameObjectData object;

	@Override
	public void startAction(BattleActionInfo act) {
		float delay = 0;
		if(req!=null){
			delay = req.getDelayBeforeAction(act);
		}
		if(delay!=0){
			ActionDelay actionDelay = ActionDelay.obtain();
			actionDelay.setStandardExecuter(this);
			// A copy is queued because callers such as BattleActionDelay reset their action right
			// after startAction returns.
			actionDelay.action.copy(act);
			actionsDelayed.add(actionDelay.action);
			TweenModule.getManager().add(Tween.call(actionDelay).delay(delay));
		}else{
			finishExecution(act);
		}
		if(req!=null){
			req.actionWillHappen(act);
		}
		nextAction = act;
		super.startAction(act);
	}

	
	/**
	 * Use this for tween module
	 */
	public void finishExecution(BattleActionInfo act){
		// INSTAMOVE passes int values 0 and 1 to moveTo, MOVE hands the whole action to the
		// movement component, and SKILL uses skill index int 0. Other types do nothing.
		if(act.getType()==BattleActionInfo.BattleActionType.INSTAMOVE){
			instantMove.moveTo(act.getIntValue(0), act.getIntValue(1));
		}
		if(act.getType()==BattleActionInfo.BattleActionType.MOVE){
			movementComp.doAction(act);
		}
		if(act.getType()==BattleActionInfo.BattleActionType.SKILL){
			skill.setCurrentAction(act);
			skill.useSkill(act.getIntValue(0), object);
		}
	}
	
	MovementComp movementComp;
	
	public void hook(GameObjectData object){
		this.object = object;
		instantMove = InstantMovement.get(object);
		object.setData(this, GameObjectData.Datas.BATTLEACTIONEXECUTER);
		movementComp = MovementComp.get(object);
	}

	public void setSkill(SkillExecuter skillExecuter) {
		this.skill  = skillExecuter;
	}

	public void setActionAnimationRequest(
			ActionAnimationRequest actionAnimationRequest) {
		this.req = actionAnimationRequest;
	}

	public void removeDelayedAction(BattleActionInfo action) {
		actionsDelayed.removeValue(action, true);
	}

	private BattleActionInfo nextAction;

	@Override
	public int isActionTypeInExecution(BattleActionInfo.BattleActionType type) {
		int amount = 0;
		for(int i=0;i<actionsDelayed.size;i++){
			if(actionsDelayed.get(i).getType()==type){
				amount++;
			}
		}
		return amount;
	}
	
}
