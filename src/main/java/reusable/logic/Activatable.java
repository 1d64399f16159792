/*
 * Holds an on/off flag that starts active; activate stores the new value and passes it to every
 * added listener in the order added, even when the value is unchanged.
 */
package reusable.logic;

import com.badlogic.gdx.utils.Array;

public class Activatable {
	private boolean active = true;
	Array<ActivatableListener> listeners = new Array<ActivatableListener>();

	public void activate(boolean activate) {
		this.active = activate;
		for (int i = 0; i < listeners.size; i++) {
			listeners.get(i).activate(activate);
		}
	}

	public boolean isActivated() {
		return active;
	}

	public boolean isNotActivated() {
		return !active;
	}

	public void addListener(ActivatableListener value) {
		listeners.add(value);
	}
	
	public static class ActivatableListener{
		public void activate(boolean activate) {

		}
	}
}
