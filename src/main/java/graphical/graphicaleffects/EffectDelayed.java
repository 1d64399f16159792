/*
 * Per-object helper that summons an effect at a bone's position after a delay. It is stored as
 * data on a GameObjectData and created on the first get. summonEffect takes a pooled runnable,
 * queues it behind a delay on the object's main actor and points it at the bone. When the runnable
 * runs, it summons the effect at the bone's current position, clears its handler and returns
 * itself to the pool.
 */
package graphical.graphicaleffects;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Pool;

import external.PositionHandler;

import reusable.experimental.ActorToObject;
import reusable.logic.GameObjectData;

public class EffectDelayed {
	
	public static EffectDelayed get(GameObjectData obj) {
		EffectDelayed data = obj.getData(EffectDelayed.class);
		if (data == null) {
			data = create(obj);
		}
		
		return data;
	}

	public static EffectDelayed create(GameObjectData obj) {
		EffectDelayed e = new EffectDelayed();
		e.hook(obj);
		return e;
	}
	
	public void hook(GameObjectData obj) {
		obj.addData(EffectDelayed.class, this);
	}

	Pool<EffectRunnable> runnables = new Pool<EffectDelayed.EffectRunnable>() {
		@Override
		protected EffectRunnable newObject() {
			return new EffectDelayed.EffectRunnable();
		}
	};
	
	public class EffectRunnable implements Runnable{

		int effectId;
		PositionHandler positionHandler = new PositionHandler();
		
		@Override
		public void run() {
			EffectManager.getInstance().summonEffectAtPosition(effectId, positionHandler.getPosition());
			positionHandler.reset();
			runnables.free(this);
		}

		public PositionHandler getPositionHandler() {
			return positionHandler;
		}

		public void setEffectId(int effectId) {
			this.effectId = effectId;
		}

	}

	public void summonEffect(int effectId, GameObjectData obj, float time, String boneName) {
		EffectRunnable effectRunnable = runnables.obtain();
		// The runnable's bone and id are set after it is queued. This works because scene2d
		// actions only run during a later act, once the delay has passed.
		ActorToObject.get(obj).getActorMain().addAction(Actions.sequence(Actions.delay(time),Actions.run(effectRunnable)));
		effectRunnable.getPositionHandler().setPositionFromBone(obj, boneName);
		effectRunnable.setEffectId(effectId);
	}
	
}
