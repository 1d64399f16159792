/*
 * Shakes the whole stage by queuing horizontal moveBy actions on its root group.
 */
package reusable.experimental;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

public class ScreenshakeStage {
	private Group root;

	public ScreenshakeStage(StageController stageController) {
		root = stageController.getStage().getRoot();
	}

	public void shake(float totalTime, int shakeAmount,
			float shakeDistance) {
		shake(totalTime, shakeAmount, shakeDistance, 0);
	}

	public void shake(float totalTime, int shakeAmount,
			float shakeDistance, float delay) {

		// Each full leg takes totalTime/(2*shakeAmount), and the two half legs at the ends make
		// the legs add up to totalTime. The moves +d, -2d, pairs of +2d and -2d, then +d sum to
		// zero, so the root ends where it started. With 1 second and 5 shakes, each full leg takes
		// 0.1 seconds.
		float eachShake = totalTime / (shakeAmount * 2);
		SequenceAction sequence = Actions.sequence(Actions.delay(delay));

		sequence.addAction(Actions.moveBy(shakeDistance, 0, eachShake / 2));

		sequence.addAction(Actions.moveBy(-shakeDistance * 2, 0, eachShake));

		for (int i = 0; i < shakeAmount - 1; i++) {
			sequence.addAction(Actions.moveBy(shakeDistance * 2, 0, eachShake));
			sequence.addAction(Actions.moveBy(-shakeDistance * 2, 0, eachShake));
		}

		sequence.addAction(Actions.moveBy(shakeDistance, 0, eachShake / 2));

		root.addAction(sequence);
	}
}
