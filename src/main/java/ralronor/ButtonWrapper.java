/*
 * Adds click sounds to a scene2d button: one sound when it is clicked while enabled and another
 * while disabled, with either left out when its name is null and both muted by disableSound(true).
 */
package ralronor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import reusable.experimental.SoundPlaying;

public class ButtonWrapper {
    String goodSound;
    private String disabledSound;
    private boolean noSound;
    private Button button;

    public ButtonWrapper(final Button button) {
        this.button = button;
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!noSound){
                    if (goodSound != null && !button.isDisabled()) {
                        SoundPlaying.playSound(goodSound);
                    }
                    // Only one of the two branches can run per click, since both read the same
                    // disabled state.
                    if (disabledSound != null && button.isDisabled()) {
                        SoundPlaying.playSound(disabledSound);
                    }
                    super.clicked(event, x, y);
                }
            }
        });
    }

    public void setGoodSound(String goodSound) {
        this.goodSound = goodSound;
    }

    public void setDisabledSound(String disabledSound) {
        this.disabledSound = disabledSound;
    }

    public Button getButton() {
        return button;
    }


    /**
     * Throws ClassCastException unless the wrapped button is a TextButton.
     */
    public TextButton getTextButton() {
        return (TextButton) button;
    }

    public void disableSound(boolean state) {
        this.noSound = state;
    }

    /**
     * Disabling does not remove the listener; later clicks play disabledSound instead.
     */
    public void disableButton(boolean b) {
        button.setDisabled(b);
    }
}
