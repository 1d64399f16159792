/*
 * Tints an actor's drawing with a flat color for a set number of seconds. hook attaches a draw
 * listener that swaps in the shared color shader from ShaderMaster while effectTime is positive
 * and restores the batch's default shader after the draw. It also registers the instance as data
 * on the game object so get can find it, and adds an updatable that counts effectTime down each
 * frame. effect sets the color and restarts the timer.
 */
package graphical.shadersupport;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;

import reusable.experimental.ActorCustom;
import reusable.logic.GameObjectData;
import reusable.logic.Updatable;
import reusable.logic.UpdateCenter;

/**
 * Tints an actor with a solid color for a limited time.
 */
public class ColorChange {
    /**
     * Seconds of tint left; zero or negative means no tint, and update may leave it slightly below
     * zero.
     */
    float effectTime = 0;
    Color tint = new Color();

    public static ColorChange get(GameObjectData obj) {
        return obj.getData(ColorChange.class);
    }

    public static ColorChange create(GameObjectData obj, ActorCustom actor) {
        ColorChange data = new ColorChange();
        data.hook(obj, actor);
        return data;
    }

    public void hook(GameObjectData obj, ActorCustom actor) {
        actor.addListener(new ActorCustom.ActorCustomLis() {
            @Override
            public void beforeDraw(ActorCustom actorCustom, Batch batch, float parentAlpha) {
                if (effectTime > 0) {
                    ShaderMaster.getInstance().shaderColor(batch, tint);
                }
                super.beforeDraw(actorCustom, batch, parentAlpha);
            }

            @Override
            public void afterDraw(ActorCustom actorCustom, Batch batch, float parentAlpha) {
                if (effectTime > 0 && ShaderMaster.getInstance().isActive()) {
                    batch.setShader(null);
                }
                super.afterDraw(actorCustom, batch, parentAlpha);
            }
        });

        obj.addData(ColorChange.class, this);
        UpdateCenter.get(obj).add(new Updatable() {
            @Override
            public void update(float delta) {
                if (effectTime > 0) {
                    effectTime -= delta;
                }
                super.update(delta);
            }
        });
    }

    /**
     * Alpha of tint is left unchanged; the shader only reads red, green and blue.
     */
    public void effect(float r, float g, float b, float time) {
        tint.r = r;
        tint.g = g;
        tint.b = b;
        effectTime = time;
    }

    public void effect(Color color, float time) {
        tint.set(color);
        effectTime = time;
    }

}
