/*
 * Cursor over one scene's unit array: advance moves it forward, isDone checks the end, and
 * getCurrentUnit reads the unit at the cursor. The end is the scene size unless maxUnit set a
 * nonnegative cap.
 */
package story;

import com.badlogic.gdx.utils.Array;

public class StoryUnitArrayIterator {
	private int currentIndex;
	private Array<StoryUnit> currentScene;
	private int maxUnit = -1;

	public StoryUnitArrayIterator() {
		super();
	}
	public void advance() {
		currentIndex++;
	}
	public boolean isDone() {
		boolean done = true;
		// A cap of 3 on a 10-unit scene ends after index 2; the cap is not clamped to the size.
		if(maxUnit >= 0) {
			if(currentIndex < maxUnit) {
				done = false;
			}
		} else {
			if(currentIndex < currentScene.size) {
				done = false;
			}
		}
		return done;
	}
	public StoryUnit getCurrentUnit() {
		// Only valid while isDone is false.
		return currentScene.get(currentIndex);
	}
	public void setCurrentScene(Array<StoryUnit> currentScene) {
		this.currentScene = currentScene;
	}
	public void resetIterator() {
		currentIndex = 0;
	}

	public void maxUnit(int size) {
		this.maxUnit  = size;
	}
	public Array<StoryUnit> getCurrentScene() {
		return currentScene;
	}
}
