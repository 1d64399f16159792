/*
 * Runs delayed property changes on a game object, setting its gravity scale back to 1 or ending
 * immortal mode, by queuing a delay-then-run sequence on the object's main scene2d actor. get
 * creates and attaches an instance the first time one is asked for.
 */
package prinonia;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import reusable.experimental.ActorToObject;
import reusable.logic.BodyData;
import reusable.logic.GameObjectData;

public class GameObjectDelayedProperties {
	private GameObjectData obj;

	Runnable gravityActive = new Runnable() {
		@Override
		public void run() {
			BodyData.getBodyData(obj).setGravityScale(1);
		}
	};

	Runnable notImortal = new Runnable() {
		@Override
		public void run() {
			BattleActor.getBattleActor(obj).setImortalMode(false);
		}
	};

	public void gravityActive(float delay) {
		delayedRun(delay, gravityActive);
	}

	private void delayedRun(float delay, Runnable runnable) {
		// The delay only elapses while that actor is acted on by its stage, and repeated calls
		// queue independent sequences.
		ActorToObject.get(obj).getActorMain().addAction(Actions.sequence(Actions.delay(delay), Actions.run(runnable)));
	}

	public static GameObjectDelayedProperties get(GameObjectData obj) {
		GameObjectDelayedProperties data = obj
				.getData(GameObjectDelayedProperties.class);
		if (data == null) {
			data = create(obj);
		}
		return data;
	}

	public static GameObjectDelayedProperties create(GameObjectData obj) {
		GameObjectDelayedProperties data = new GameObjectDelayedProperties();
		data.hook(obj);
		return data;
	}

	public void hook(GameObjectData obj) {
		this.obj = obj;
		obj.addData(GameObjectDelayedProperties.class, this);
	}

	public void notImortal(float delay) {
		delayedRun(delay, notImortal);
	}

}
