package reusable.experimental;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Actor that draws a NinePatch over its own bounds, with its colour and the parent alpha. It starts
 * at the patch's total size.
 */
public class NineActor extends Actor {
	NinePatch ninePatch;

	public NineActor(NinePatch ninePatch) {
		this.ninePatch = ninePatch;
		// Starts at the patch's total size; a later setSize stretches the patch.
		this.setSize(ninePatch.getTotalWidth(), ninePatch.getTotalHeight());
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		float oldA = color.a;
		// Parent alpha is folded into the actor's own colour only for this draw, as in
		// SpriteActor.
		color.a *= parentAlpha;
		ninePatch.setColor(color);
		ninePatch.draw(batch, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		// getColor returns the actor's own colour, so without this restore the fade would compound
		// every frame.
		color.a = oldA;
		super.draw(batch, parentAlpha);
	}

}
