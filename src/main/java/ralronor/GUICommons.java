/*
 * Lazily created singleton that builds scene2d buttons from one texture, with up, down and
 * disabled drawables all cut from it.
 */
package ralronor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;

import reusable.experimental.AssetManagerMaster;

public class GUICommons {
    private static GUICommons instance;
    private GUICommons(){

    }

    public static GUICommons getInstance() {
        if (instance == null) {
            instance = new GUICommons();
        }
        return instance;
    }


    /**
     * The drawable's min width and min height are divided by the given scale.
     */
    public Button getButton(String texture, float scale) {
        return getButton(texture, scale, false);
    }


    public Button getButton(String texture, float scale, boolean flipX) {
        Button.ButtonStyle style = new Button.ButtonStyle();
        // One pass per state; i selects up, down or disabled, and a sprite is fetched from the
        // asset manager on each pass.
        for (int i = 0; i < 3; i++) {
            Sprite sprite = AssetManagerMaster.getInstance().getSprite(texture);
            sprite.flip(flipX, false);
            SpriteDrawable spriteDrawable = new SpriteDrawable(sprite);
            // Dividing shrinks the layout size: a 128-pixel-wide sprite with scale 2 gives a min
            // width of 64.
            spriteDrawable.setMinWidth(spriteDrawable.getMinWidth() / scale);
            spriteDrawable.setMinHeight(spriteDrawable.getMinHeight() / scale);

            if (i == 0) {
                style.up = spriteDrawable;
            }
            if (i == 1) {
                style.down = spriteDrawable;
                // The pressed state draws 25% larger, scaled about the centre of the reduced min
                // size, and dimmed to 80%.
                spriteDrawable.getSprite().setScale(1.25f);
                spriteDrawable.getSprite().setOrigin(spriteDrawable.getMinWidth() / 2, spriteDrawable.getMinHeight() / 2);
                spriteDrawable.getSprite().setColor(new Color(0.8f, 0.8f, 0.8f, 1));
            }
            if (i == 2) {
                style.disabled = spriteDrawable;
                // Disabled is dimmed to 40%, the same grey ButtonWrapper2 uses.
                spriteDrawable.getSprite().setColor(new Color(0.4f, 0.4f, 0.4f, 1));
            }
        }
        return new Button(style);
    }




}
