/*
 * Fires a battle action on a countdown and hands it to every registered executer. An
 * AutomaticBattleActionImp decides the content of each action and the delays, and setMakerImp
 * binds it back to this object so it can read the fire count. The updatable drives the timer once
 * it is hooked to a StageController. reset must run after setMakerImp, because it reads the imp's
 * first delay.
 */
package briladex.ai;

import briladex.BattleActionExecuter;
import briladex.BattleActionInfo;

import com.badlogic.gdx.utils.Array;

import reusable.experimental.StageController;
import reusable.logic.Activatable;
import reusable.logic.GameObjectData;
import reusable.logic.Updatable;

public class AutomaticBattleAction {
	Array<BattleActionExecuter> execs = new Array<>();
	BattleActionInfo action = new BattleActionInfo();
	private boolean activateOnReset;

	private float currentDelay;
	AutomaticBattleActionImp makerImp;
	int timesCalled;
	Updatable updatable = new Updatable() {
		@Override
		public void update(float delta) {
			// A negative delay means the timer is stopped. It stays stopped until reset or
			// delayToNextAction sets a non-negative value. A delay of 0 fires on the next update
			// with a positive delta.
			if (currentDelay >= 0) {
				currentDelay -= delta;
				if (currentDelay < 0) {
					doAction();
				}
			}
			super.update(delta);
		}
	};

	private Activatable activatable = new Activatable();

	public BattleActionInfo getAction() {
		return action;
	}

	public void addExec(BattleActionExecuter value) {
		execs.add(value);
	}

	public void setActivateOnReset(boolean activateOnReset) {
		this.activateOnReset = activateOnReset;
	}

	public void hook(GameObjectData obj) {
		obj.setData(this, GameObjectData.Datas.AUTOMATICBATTLEACTIONEXECUTER);
	}

	protected void doAction() {
		// Returning here leaves currentDelay negative, so an inactive object stops counting
		// instead of retrying each frame, and reset restarts it.
		if (activatable.isNotActivated())
			return;
		// The count is raised before filling, so the imp sees this fire's number. For example, the
		// third fire reads 3 in both fillCurrentAction and actionDelayToNext.
		timesCalled++;
		// The same action instance is cleared and refilled on each fire, so every executer
		// receives that one shared object.
		action.reset();
		makerImp.fillCurrentAction();
		for (int i = 0; i < execs.size; i++) {
			execs.get(i).startAction(action);
		}
		delayToNextAction(makerImp.actionDelayToNext());
	}

	protected void delayToNextAction(float delay) {
		currentDelay = delay;
	}

	public void reset() {
		timesCalled = 0;
		currentDelay = makerImp.firstDelay();
		if (activateOnReset)
			activatable.activate(true);
		makerImp.reset();
	}

	public void setMakerImp(AutomaticBattleActionImp makerImp) {
		this.makerImp = makerImp;
		makerImp.setActionMaker(this);
	}

	public int getTimesCalled() {
		return timesCalled;
	}

	public void setActive(boolean active) {
		activatable.activate(active);
	}

	public static AutomaticBattleAction get(GameObjectData obj) {
		return (AutomaticBattleAction) obj.getData(GameObjectData.Datas.AUTOMATICBATTLEACTIONEXECUTER);
	}

	public void hook(StageController controller) {
		controller.addUpdatable(updatable);
	}

	public Activatable getActivatable() {
		return activatable;
	}

	public AutomaticBattleActionImp getMakerImp() {
		return makerImp;
	}

	public static class AutomaticBattleActionImp {
		protected AutomaticBattleAction actionMaker;

		public void fillCurrentAction() {

		}

		public void setActionMaker(AutomaticBattleAction actionMaker) {
			this.actionMaker = actionMaker;
		}

		public float firstDelay() {
			return 0;
		}

		public float actionDelayToNext() {
			return 0;
		}

		public int getTimesUsed() {
			return actionMaker.timesCalled;
		}

		public AutomaticBattleAction getActionMaker() {
			return actionMaker;
		}

		public void reset() {
		}

	}
}
