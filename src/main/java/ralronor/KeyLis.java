package ralronor;

/**
 * Empty defaults; subclasses override only the events they need.
 */
public class KeyLis {
    /** called for every key down event */
    public void keyDown(int keycode) {
    }

    /** called for every key up event */
    public void keyUp(int keycode) {
    }

    /** called on key down only if the key was not already held */
    public void keyDownOnce(int keycode) {
    }

}
