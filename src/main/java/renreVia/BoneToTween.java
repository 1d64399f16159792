/*
 * Lets the tween engine animate a skeleton bone's position, copying x and y straight between the
 * bone and the tween with no scaling.
 */
package renreVia;

import aurelienribon.tweenengine.TweenAccessor;

import com.esotericsoftware.spine.Bone;

public class BoneToTween implements TweenAccessor<Bone> {

	public static final int POSITION = 0;

	@Override
	public int getValues(Bone target, int tweenType, float[] returnValues) {
		int result = -1;
		switch (tweenType) {

		case POSITION: {
			returnValues[0] = target.getX();
			returnValues[1] = target.getY();
			// Returning 2 tells the engine how many entries of returnValues hold this tween's
			// values.
			result = 2;
		}
			break;

		default:
			assert (false);
			break;
		}
		return result;
	}

	@Override
	public void setValues(Bone target, int tweenType, float[] newValues) {

		switch (tweenType) {

		case POSITION: {
			target.setX(newValues[0]);
			target.setY(newValues[1]);
		}
			break;

		default:
			assert (false);
			break;
		}
	}
}
