/*
 * Gives a game object a timed damage reduction: defend sets a reducer and a duration, the
 * updatable counts the duration down each frame, and getDamageReducer returns the reducer only
 * while that time is not negative.
 */
package prinonia;

import reusable.experimental.StageController;
import reusable.logic.GameObjectData;
import reusable.logic.Updatable;

/**
 * 
 * Contains logic for temporary hard defense
 *
 */
public class DefenseLogic {

	float damageReducer;
	float timeToDefend;

	Updatable u = new Updatable() {
		@Override
		public void update(float delta) {
			if (timeToDefend >= 0) {
				timeToDefend -= delta;
			}
			super.update(delta);
		}
	};

	public static void create(final GameObjectData obj, final StageController control) {
		DefenseLogic defenseLogic = new DefenseLogic();
		obj.addData(DefenseLogic.class, defenseLogic);
		control.addUpdatable(defenseLogic.u);
	}

	public float getDamageReducer() {
		// At exactly 0 the reduction still applies, so defend(1, 0.5) followed by two 0.6 updates
		// leaves -0.2 and returns 0.
		if (timeToDefend < 0) {
			return 0;
		} else {
			return  damageReducer;
		}
	}

	public static DefenseLogic get(GameObjectData user) {
		return user.getData(DefenseLogic.class);
	}

	public void defend(float time, float damageRedux) {
		timeToDefend = time;
		this.damageReducer = damageRedux;
	}

}
