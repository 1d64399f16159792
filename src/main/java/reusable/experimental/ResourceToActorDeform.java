/*
 * Eases an actor's x scale toward fullScaleX times the resource ratio at a fixed speed per second,
 * once its updatable is run each frame; skipSmooth jumps straight to the target.
 */
package reusable.experimental;

import com.badlogic.gdx.scenes.scene2d.Actor;

import reusable.logic.Resource;
import reusable.logic.Updatable;

public class ResourceToActorDeform {
	boolean deformScaleX = true;
	float fullScaleX = 1;
	Actor actor;
	Resource res;
	private float speedOfChange = 100;

	public ResourceToActorDeform(SpriteActor spriteActor, Resource resource) {
		this.actor = spriteActor;
		this.res = resource;
	}

	public void setSpeedOfChange(float speedOfChange) {
		this.speedOfChange = speedOfChange;
	}

	public void setFullScaleX(float fullScaleX) {
		this.fullScaleX = fullScaleX;
	}
	public float getFullScaleX() {
		return fullScaleX;
	}

	Updatable updatable = new Updatable() {
		@Override
		public void update(float delta) {
			float ratio = res.getRatio();
			float scaleX = fullScaleX * ratio;
			// Each branch steps toward the target and clamps on overshoot. With target 0.5, scale
			// 1, speed 100 and delta 0.016, the step is 1.6, so the scale lands on 0.5 in one
			// frame.
			if (actor.getScaleX() > scaleX) {
				actor.setScaleX(actor.getScaleX() - speedOfChange * delta);
				if (actor.getScaleX() < scaleX) {
					actor.setScaleX(scaleX);
				}
			}
			if (actor.getScaleX() < scaleX) {
				actor.setScaleX(actor.getScaleX() + speedOfChange * delta);
				if (actor.getScaleX() > scaleX) {
					actor.setScaleX(scaleX);
				}
			}
			super.update(delta);
		}
	};

	public Updatable getUpdatable() {
		return updatable;
	}

	public void setRes(Resource res) {
		this.res = res;
	}

	public void skipSmooth() {
		float ratio = res.getRatio();
		float scaleX = fullScaleX * ratio;
		actor.setScaleX(scaleX);
	}
}
