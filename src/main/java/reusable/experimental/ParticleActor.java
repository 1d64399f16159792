/*
 * Wraps a libGDX ParticleEffect as a scene2d actor. Each draw moves the effect to the actor's
 * position, folds in the actor's x scale, advances it by the frame's delta time and draws it, so
 * the effect only runs while it is drawn. The other methods walk every emitter and rewrite its
 * ScaledNumericValue or tint ranges in place, which changes the effect for all later frames. An
 * instance can be stored in a GameObjectData and read back by class key.
 */
package reusable.experimental;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter.GradientColorValue;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter.ScaledNumericValue;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

import reusable.logic.GameObjectData;

public class ParticleActor extends Actor {
	/**
	 * Global switch read in draw; while it is true, every ParticleActor skips both updating and
	 * drawing its effect, so the effects stop advancing.
	 */
	public static boolean disable;
	private ParticleEffect effect;

	public ParticleActor(ParticleEffect effect) {
		this.effect = effect;
		// This position holds only until the first draw, which replaces it with the actor's
		// position.
		effect.setPosition(300, 50);
		effect.start();
	}

	public ParticleActor(String particlePath, TextureAtlas atlas) {
		this.effect = AssetManagerMaster.getInstance().getParticleEffect(
				particlePath, atlas);
		effect.setPosition(300, 50);
		effect.start();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (!disable) {
			effect.setPosition(getX(), getY());
			// The actor's x scale is multiplied into each emitter for this frame and divided out
			// again after drawing, so the stored ranges stay as loaded: with scaleX 2 a range of
			// 1..3 becomes 2..6, then returns to 1..3.
			multiplyEmitterScale(getScaleX());
			effect.update(Gdx.graphics.getDeltaTime());
			effect.draw(batch);
			multiplyEmitterScale(1 / getScaleX());

			super.draw(batch, parentAlpha);
		}
	}

	/**
	 * When b is true, the emission angle ranges turn by 180 degrees, so particles travel the
	 * opposite way; false leaves them unchanged.
	 */
	public void horizontalFlip(boolean b) {
		if (b) {
			particleRotate(180);
		}
	}

	public void horizontalFlipRotation(boolean b) {
		if (b) {
			rotateImagesEmitter(180);
		}
	}

	/**
	 * Shifts the rotation range, which turns each particle image rather than the direction the
	 * particle travels.
	 */
	private void rotateImagesEmitter(float value) {
		Array<ParticleEmitter> emitters = effect.getEmitters();
		for (int i = 0; i < emitters.size; i++) {
			emitters.get(i).getRotation().setActive(true);
			ScaledNumericValue rotation = emitters.get(i).getRotation();
			rotation.setHigh(rotation.getHighMin() + value,
					rotation.getHighMax() + value);
			rotation.setLow(rotation.getLowMin() + value,
					rotation.getLowMax() + value);
		}
	}

	public void particleRotate(float value) {
		Array<ParticleEmitter> emitters = effect.getEmitters();
		for (int i = 0; i < emitters.size; i++) {
			ScaledNumericValue angle = emitters.get(i).getAngle();
			angle.setHigh(angle.getHighMin() + value, angle.getHighMax()
					+ value);
			angle.setLow(angle.getLowMin() + value, angle.getLowMax() + value);
		}
	}

	public void particleRotateImage(float value) {
		Array<ParticleEmitter> emitters = effect.getEmitters();
		for (int i = 0; i < emitters.size; i++) {
			ParticleEmitter particleEmitter = emitters.get(i);
			// Always-active makes the emitter use the rotation range even if the loaded effect had
			// it switched off.
			particleEmitter.getRotation().setAlwaysActive(true);
			ScaledNumericValue angle = particleEmitter.getRotation();
			angle.setHigh(angle.getHighMin() + value, angle.getHighMax() + value);
			angle.setLow(angle.getLowMin() + value, angle.getLowMax() + value);
		}
	}

	public void particleSetRotationImage(float value) {
		Array<ParticleEmitter> emitters = effect.getEmitters();
		for (int i = 0; i < emitters.size; i++) {
			ParticleEmitter particleEmitter = emitters.get(i);
			particleEmitter.getRotation().setAlwaysActive(true);
			ScaledNumericValue angle = particleEmitter.getRotation();
			// The one-argument setters give min and max the same value, so every particle gets
			// exactly this rotation.
			angle.setHigh(value);
			angle.setLow(value);
		}
	}

	public void reset() {
		effect.reset();
	}

	private float lastParticleScale = 1;

	/**
	 * Multiplies only the x scale ranges, so repeated calls compound: 2 followed by 0.5 gives back
	 * the original ranges.
	 */
	public void multiplyEmitterScale(float scale) {
		Array<ParticleEmitter> emitters = effect.getEmitters();
		for (int i = 0; i < emitters.size; i++) {
			ScaledNumericValue xScale = emitters.get(i).getXScale();
			xScale.setHigh(xScale.getHighMin() * scale, xScale.getHighMax()
					* scale);
			xScale.setLow(xScale.getLowMin() * scale, xScale.getLowMax() * scale);
		}
	}

	public ParticleEffect getParticle() {
		return effect;
	}

	public void particleVelocityHighmax(int velocity) {
		Array<ParticleEmitter> emitters = effect.getEmitters();
		for (int i = 0; i < emitters.size; i++) {
			emitters.get(i).getVelocity().setHighMax(velocity);
		}
	}

	public void particleVelocityLow(int velocity) {
		Array<ParticleEmitter> emitters = effect.getEmitters();
		for (int i = 0; i < emitters.size; i++) {
			emitters.get(i).getVelocity().setLow(velocity);
		}
	}

	public void particleSetScale(float f) {
		Array<ParticleEmitter> emitters = effect.getEmitters();
		for (int i = 0; i < emitters.size; i++) {
			ScaledNumericValue scale = emitters.get(i).getXScale();
			// Dividing by the last scale makes f absolute rather than cumulative: f 2 multiplies
			// by 2, then f 3 multiplies by 1.5, giving 3 times the loaded scale.
			multiplyLowHigh(scale, f / lastParticleScale);
		}
		lastParticleScale = f;
	}

	private void multiplyLowHigh(ScaledNumericValue value, float scale) {
		value.setHigh(value.getHighMin() * scale, value.getHighMax() * scale);
		value.setLow(value.getLowMin() * scale, value.getLowMax() * scale);
	}

	public void particleColor(Color color) {
		Array<ParticleEmitter> emitters = effect.getEmitters();
		for (int i = 0; i < emitters.size; i++) {
			GradientColorValue tint = emitters.get(i).getTint();
			float[] colors = tint.getColors();
			// The tint array holds r, g, b triples, one per gradient stop, and is written in
			// place, so every stop becomes the same colour.
			for (int j = 0; j < colors.length; j += 3) {
				colors[j] = color.r;
				colors[j + 1] = color.g;
				colors[j + 2] = color.b;
			}
		}
	}

	public void particleColorGradientDark(Color nextProjectilColor) {
		Array<ParticleEmitter> emitters = effect.getEmitters();
		for (int i = 0; i < emitters.size; i++) {
			GradientColorValue tint = emitters.get(i).getTint();
			float[] colors = tint.getColors();
			colors[0] = 1;
			colors[1] = 1;
			colors[2] = 1;
			// Each stop fades by its array index: the factor 1 - j*0.1 gives 0.7 at j=3 and 0.4 at
			// j=6, so later stops get darker.
			for (int j = 3; j < colors.length; j += 3) {// 0=white
				colors[j] = nextProjectilColor.r * (1 - j * 0.1f);
				colors[j + 1] = nextProjectilColor.g * (1 - j * 0.1f);
				colors[j + 2] = nextProjectilColor.b * (1 - j * 0.1f);
			}
		}
	}

	/**
	 * Stores this actor in the object's data under the ParticleActor class key, which get reads
	 * back.
	 */
	public void hook(GameObjectData obj) {
		obj.addData(ParticleActor.class, this);
	}

	public static ParticleActor get(GameObjectData obj) {
		return obj.getData(ParticleActor.class);
	}

	public void setLifeHigh(float value) {
		Array<ParticleEmitter> emitters = effect.getEmitters();
		for (int i = 0; i < emitters.size; i++) {
			emitters.get(i).getLife().setHigh(value);
		}
	}

	public void setDuration(float particleTime) {
		
		// Converts seconds to the effect's integer milliseconds: 0.75 becomes 750, and fractions
		// of a millisecond are dropped.
		effect.setDuration((int) (1000 * particleTime ));
	}
}
