/*
 * Draws a libGDX Sprite using the actor's position, origin, scale, rotation, tint and size, so
 * scene2d actions on the actor move and tint the sprite. A sprite must be set with setSprite
 * before drawing or calling setRegion.
 */
package reusable.experimental;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class SpriteActor extends Actor {
	Sprite sprite;
	private boolean centerInPosition;

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// When centred, the actor's position marks the sprite's middle: at 100,100, a 20 by 10
		// sprite is placed at 90,95.
		if (centerInPosition) {
			sprite.setPosition(getX() - sprite.getWidth() / 2, getY()
					- sprite.getHeight() / 2);
		} else {
			sprite.setPosition(getX(), getY());
		}
		Color color = getColor();
		float oldA = color.a;
		// The actor's colour is multiplied by parentAlpha only for this draw and restored
		// afterwards, since it is the actor's own colour object and would otherwise fade a little
		// more each frame.
		color.a *= parentAlpha;
		sprite.setOrigin(getOriginX(), getOriginY());
		sprite.setScale(getScaleX(), getScaleY());
		sprite.setRotation(getRotation());
		sprite.setColor(color);
		// The actor's size overrides the sprite's own size on every draw.
		sprite.setSize(getWidth(), getHeight());
		sprite.draw(batch);
		color.a = oldA;
		super.draw(batch, parentAlpha);

	}

	public void setSprite(Sprite sprite) {
		this.sprite = sprite;
		this.setSize(sprite.getWidth(), sprite.getHeight());
	}

	public Sprite getSprite() {
		return sprite;
	}

	public float getWidthScaled() {
		return getWidth() * getScaleX();
	}

	public float getHeightScaled() {
		return getHeight() * getScaleY();
	}

	public void sizeMultiply(float f) {
		this.setWidth(getWidth() * f);
		this.setHeight(getHeight() * f);
	}

	public void centerOrigin() {
		this.setOrigin(getWidth() / 2, getHeight() / 2);
	}

	public void setRegion(TextureRegion region) {
		this.setSize(region.getRegionWidth(), region.getRegionHeight());
		sprite.setRegion(region);
	}

	public void setCenterInPosition(boolean b) {
		this.centerInPosition = b;
	}

	public void setRegionWidthAndWidth(float regionWidth) {
		sprite.setRegionWidth((int) regionWidth);
		this.setSize(regionWidth, getHeight());
	}

}
