/*
 * Builds a button from a sprite, an invisible touch actor and an optional text label, all children
 * of one group that is positioned as a unit. Only the touch actor takes input: the sprite and
 * label are set untouchable, so the press area is the touch actor's size, which updateTouchable
 * sets from the sprite's scaled size. A touch down, while enabled, runs the callback and then
 * plays the sound; disabling also greys the sprite. Methods reading fontActor need setFontActor to
 * have been called first.
 */
package ralronor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import reusable.experimental.AssetManagerMaster;
import reusable.experimental.FontActor;
import reusable.experimental.SoundPlaying;
import reusable.experimental.SpriteActor;

/**
 * Sprite button with an optional text label; touches go to an invisible actor sized to the sprite.
 */
public class ButtonWrapper2 {
    Group group = new Group();
    SpriteActor spriteActor;
    FontActor fontActor;
    Runnable touchDown;
    private String touchDownSound;
    /**
     * Has no drawing of its own; it exists only to receive touches over the sprite's area.
     */
    Actor touchActor = new Actor();

    private boolean enable = true;

    public ButtonWrapper2(String texture) {
        group.setTransform(false);
        group.addActor(touchActor);

        touchActor.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (enable) {
                    if (touchDown != null) {
                        touchDown.run();
                    }
                    if (touchDownSound != null) {
                        SoundPlaying.playSound(touchDownSound);
                    }
                }
                // The ClickListener's own press tracking runs even when disabled; enable only
                // gates the callback and sound.
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

            }
        });
        // The sprite is made after the listener, and the touch actor was added first so it sits
        // below the sprite in the group.
        initializeSprite(texture, 1);
    }

    public ButtonWrapper2(String texture, float scale) {
        group.setTransform(false);
        group.addActor(touchActor);

        touchActor.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (enable) {
                    if (touchDown != null) {
                        touchDown.run();
                    }
                    if (touchDownSound != null) {
                        SoundPlaying.playSound(touchDownSound);
                    }
                }
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
            }
        });
        initializeSprite(texture, scale);
    }


    private void initializeSprite(String texture, float scale) {
        group.setTransform(false);
        spriteActor = AssetManagerMaster.getInstance().getSpriteActor(texture);
        group.addActor(spriteActor);
        spriteActor.setScale(scale);
        spriteActor.setTouchable(Touchable.disabled);
        // Run again whenever the sprite's scale changes, or the press area will not match it.
        updateTouchable();
    }

    public void updateTouchable() {
        touchActor.setSize(spriteActor.getWidthScaled(), spriteActor.getHeightScaled());
    }

    /**
     * Copies unscaled size plus origin and scale, so the touch actor's own transform matches the
     * sprite's instead of baking scale into its size.
     */
    public void updateTouchable2() {
        touchActor.setSize(spriteActor.getWidth(), spriteActor.getHeight());
        touchActor.setOrigin(spriteActor.getOriginX(), spriteActor.getOriginY());
        touchActor.setScale(spriteActor.getScaleX(), spriteActor.getScaleY());
    }

    public void setSpriteActor(SpriteActor spriteActor) {
        // Only replaces the reference; the new actor is not added to the group and the touch area
        // is not resized.
        this.spriteActor = spriteActor;
    }

    public void setFontActor(FontActor fontActor) {
        group.addActor(fontActor);
        fontActor.setTouchable(Touchable.disabled);
        this.fontActor = fontActor;
    }


    public Group getGroup() {
        return group;
    }

    public SpriteActor getSpriteActor() {
        return spriteActor;
    }

    public void centerText() {
        fontActor.setAlignement(Align.center);
        float textHeight = fontActor.getTextHeight();
        // Y sits 1.4 text heights above the sprite's middle: a scaled height of 80 and a text
        // height of 20 give 40 + 28 = 68.
        fontActor.setPosition(spriteActor.getWidthScaled() / 2, spriteActor.getHeightScaled() / 2 + textHeight * 1.4f);
    }

    public void centerTextY() {
        float textHeight = fontActor.getTextHeight();
        fontActor.setPosition(spriteActor.getX(), spriteActor.getHeightScaled() / 2 + textHeight * 1.4f);
    }

    public void setText(String string) {
        fontActor.getText().eraseCompletely();
        fontActor.setText(string);
    }

    public Color getTextColor() {
        return fontActor.getColor();
    }

    public void setTouchDown(Runnable touchDown) {
        this.touchDown = touchDown;
    }

    public Actor getActor(String name) {
        return group.findActor(name);
    }

    public void enable(boolean canUse) {
        enable = canUse;
        if (enable) {
            spriteActor.setColor(1, 1, 1, 1);
        } else {
            // Greys the sprite to 40% brightness while disabled.
            spriteActor.setColor(0.4f, 0.4f, 0.4f, 1);
        }
    }

    public void setVisible(boolean b) {
        group.setVisible(b);
    }

    public void setTouchDownSound(String sound) {
        touchDownSound = sound;
    }

    public void buttonPressFake() {
        // Runs the callback regardless of enable and plays no sound.
        if (touchDown != null) {
            touchDown.run();
        }
    }

    public void setPosition(float x, float y) {
        group.setPosition(x, y);
    }

    public void scaleTouchActor(float factor) {
        // setScale(float) sets both axes from the current X scale: scales of 1 and 2 with factor
        // 1.5 both become 1.5.
        touchActor.setScale(touchActor.getScaleX() * factor);
    }

    public FontActor getFontActor() {
        return fontActor;
    }
}
