/*
 * Gives a game object death and revive handling that all flows through its BattleActionExecuter.
 * hook turns the BattleActor's hpZero and hpChange callbacks into HP0 and DAMAGE actions. One
 * executer listener reacts to HP0 by disabling the body, stopping any AutomaticBattleAction,
 * reporting the death and optionally scheduling removal. It reacts to REVIVE by undoing the first
 * two, and revive() only starts a REVIVE action, so both directions share that listener.
 */
package prinonia;

import briladex.BattleActionExecuter;
import briladex.BattleActionInfo;
import briladex.ai.AutomaticBattleAction;

import reusable.logic.BodyData;
import reusable.logic.GameObjectData;
import reusable.logic.RemovalControl;

public class DeathAndLifeModule {
	private BodyData bodyData;

	private GameObjectData obj;

	/**
	 * Negative means no removal on death, while 0 or more is passed to RemovalControl as the time
	 * to disappear, e.g. 2 after setRemoveUponDeath(2).
	 */
	private float removeUponDeathTime = -1;

	/**
	 * Reused by revive() and reset before each use, so values from an earlier action do not carry
	 * over.
	 */
	BattleActionInfo info = new BattleActionInfo();

	public static DeathAndLifeModule create(GameObjectData obj) {
		DeathAndLifeModule deathAndLifeModule = new DeathAndLifeModule();
		deathAndLifeModule.hook(obj);
		return deathAndLifeModule;
	}

	public void hook(final GameObjectData obj) {
		this.obj = obj;

		BattleActor actorData = BattleActor.getBattleActor(obj);

		obj.addData(DeathAndLifeModule.class, this);

		final BattleActionExecuter actionExecuter = BattleActionExecuter.get(obj);

		actorData.addListener(new BattleActor.BattleActorListener() {
			BattleActionInfo info = new BattleActionInfo();

			@Override
			public void hpZero(BattleActor actor) {
				info.reset();
				info.setType(BattleActionInfo.BattleActionType.HP0);
				actionExecuter.startAction(info);
				super.hpZero(actor);
			}

			@Override
			public void hpChange(BattleActor actor, float amount) {
				info.reset();
				info.setType(BattleActionInfo.BattleActionType.DAMAGE);
				// The raw amount goes into the action as its float value, and its sign is not
				// checked here.
				info.addFloatValue(amount);
				actionExecuter.startAction(info);
				super.hpChange(actor, amount);
			}
		});

		BattleActionExecuter battleActionExecuter = BattleActionExecuter.get(obj);
		battleActionExecuter.addActionListener(new BattleActionExecuter.BattleActionExecuterListener() {
			@Override
			public void startAction(BattleActionInfo act) {
				AutomaticBattleAction automaticBattleAction = AutomaticBattleAction.get(obj);

				if (act.getType() == BattleActionInfo.BattleActionType.HP0) {

					// bodyData is only assigned at the end of hook, so this relies on no HP0
					// action arriving while hook is still running.
					bodyData.enableBody(false);

					if (automaticBattleAction != null) {
						automaticBattleAction.setActive(false);
					}

					DeadBattleActorControl.getInstance().death(obj);

					if (removeUponDeathTime >= 0) {
						RemovalControl.get(obj).setTimeToDisappear(removeUponDeathTime);
					}
				}

				if (act.getType() == BattleActionInfo.BattleActionType.REVIVE) {

					bodyData.enableBody(true);

					if (automaticBattleAction != null) {
						automaticBattleAction.setActive(true);
						// Reset as well as reactivated on revive, whereas death only deactivates
						// it.
						automaticBattleAction.reset();
					}
				}

				super.startAction(act);
			}

		});

		obj.addStateMessageListener(new GameObjectData.StateMessageListener() {
			@Override
			public void message(GameObjectData.StateMessage stateMessage) {
				// Here leaving the stage only stops the automatic action, and the body and death
				// state are untouched.
				if (stateMessage == GameObjectData.StateMessage.LEFT) {
					AutomaticBattleAction automaticBattleAction = AutomaticBattleAction.get(obj);
					if (automaticBattleAction != null) {
						automaticBattleAction.setActive(false);
					}
				}
				super.message(stateMessage);
			}
		});

		bodyData = BodyData.getBodyData(obj);
	}

	public void setRemoveUponDeath(float removeUponDeathTime) {
		this.removeUponDeathTime = removeUponDeathTime;
	}

	public static DeathAndLifeModule get(GameObjectData obj) {
		return obj.getData(DeathAndLifeModule.class);
	}

	public void revive() {
		info.reset();
		info.setType(BattleActionInfo.BattleActionType.REVIVE);
		BattleActionExecuter.get(obj).startAction(info);
	}
}
