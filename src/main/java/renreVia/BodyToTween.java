/*
 * Lets the tween engine animate a physics body's linear velocity, reading and writing its two
 * components through the world ratio so that tween targets are given in unscaled units.
 */
package renreVia;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import reusable.logic.BodyData;

public class BodyToTween implements TweenAccessor<Body> {

	public static final int VELOCITY = 0;

	public BodyToTween() {
		super();
	}

	@Override
	public int getValues(Body target, int tweenType, float[] returnValues) {
		int result = -1;
		switch (tweenType) {

		case VELOCITY: {
			Vector2 vec = target.getLinearVelocity();
			// This is the inverse of the scaling in setValues: with a ratio x of 0.5, a velocity x
			// of 2 is reported as 4, and setting 4 gives back 2.
			vec.scl(1 / BodyData.getWorldRatio().x, 1 / BodyData.getWorldRatio().y);
			returnValues[0] = vec.x;
			returnValues[1] = vec.y;
			result = 2;
		}
			break;

		default:
			assert(false);
			break;
		}
		return result;
	}

	@Override
	public void setValues(Body target, int tweenType, float[] newValues) {

		switch (tweenType) {

		case VELOCITY: {
			Vector2 vec = BodyData.getWorldRatio();
			target.setLinearVelocity(newValues[0] * vec.x, newValues[1]* vec.y);
		}
			break;

		default:
			assert(false);
			break;
		}
	}
}
