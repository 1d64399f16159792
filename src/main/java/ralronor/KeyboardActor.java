/*
 * Actor that, once given keyboard focus with active, passes each key-down and key-up event to
 * every registered KeyLis in order of registration. pressedKeys records held keys so keyDownOnce
 * fires only on the first down of a key. A listener can call cancelCurrentEvent to cancel the
 * stage event and stop the rest of the listeners, and the handler then reports the event as
 * handled.
 */
package ralronor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;

/**
 * Forwards keyboard events to registered key listeners while it has keyboard focus.
 */
public class KeyboardActor extends Actor {
    Array<KeyLis> keys = new Array<KeyLis>();
    IntArray pressedKeys = new IntArray();
    private Event currentEvent;
    private boolean canceled;
    private boolean pause;

    public KeyboardActor() {
        addListener(new EventListener() {
            @Override
            public boolean handle(Event event) {
                boolean handled = true;
                currentEvent = event;
                if (event instanceof InputEvent) {
                    InputEvent e = ((InputEvent) event);
                    int keyCode = e.getKeyCode();
                    if (e.getType() == InputEvent.Type.keyDown) {
                        boolean keydown = keydown(keyCode);
                        if (keydown) return handled;
                    }
                    if (e.getType() == InputEvent.Type.keyUp) {
                        boolean keyUp = keyUp(keyCode);
                        if (keyUp) return handled;

                    }
                }

                // Uncanceled key events and all other events return false, so they count as not
                // handled.
                return false;
            }
        });
    }

    public boolean keyUp(int keyCode) {
        for (int i = 0; i < keys.size; i++) {
            // Checked before each listener so a cancel by one skips the rest; the flag is cleared
            // on the way out.
            if (canceled) {
                canceled = false;
                return true;
            }
            keys.get(i).keyUp(keyCode);
        }
        if (canceled) {
            canceled = false;
            return true;
        }
        // A canceled key-up leaves the key in pressedKeys, so its next key-down will not trigger
        // keyDownOnce.
        pressedKeys.removeValue(keyCode);
        return false;
    }

    public boolean keydown(int keyCode) {
        for (int i = 0; i < keys.size; i++) {
            if (canceled) {
                canceled = false;
                return true;
            }
            keys.get(i).keyDown(keyCode);
            // The key is added only after the loop, so each listener sees the same first-press
            // state.
            if (!pressedKeys.contains(keyCode))
                keys.get(i).keyDownOnce(keyCode);
        }
        if (canceled) {
            canceled = false;
            return true;
        }
        if (!pressedKeys.contains(keyCode)) {
            pressedKeys.add(keyCode);
        }
        return false;
    }


    public void active() {
        // Requires the actor to be on a stage.
        getStage().setKeyboardFocus(this);
    }

    public void addKeyLis(KeyLis value) {
        keys.add(value);
    }

    public boolean removeLis(KeyLis value) {
        return keys.removeValue(value, true);
    }

    public Event getCurrentEvent() {
        return currentEvent;
    }

    public void cancelCurrentEvent() {
        canceled = true;
        currentEvent.cancel();
    }

    public IntArray getPressedKeys() {
        return pressedKeys;
    }

}
