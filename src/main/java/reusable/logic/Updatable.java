/*
 * Base per-tick callback that does nothing; subclasses override update.
 */
package reusable.logic;

public class Updatable {
	public void update(float deltaTime) {
		
	}
}
