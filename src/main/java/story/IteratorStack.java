/*
 * Keeps one iterator per nesting level of scenes, so a nested scene can be walked and the parent
 * resumed afterwards. showScene pushes a level and reuses a stored iterator when one exists.
 * completedScene pops back to the parent and, when autoAdvance is on, steps it past the finished
 * scene unit.
 */
package story;

import com.badlogic.gdx.utils.Array;

public class IteratorStack {
	StoryUnitArrayIterator currentIterator;
	Array<StoryUnitArrayIterator> iterators = new Array<StoryUnitArrayIterator>();
	/**
	 * -1 means no scene is shown yet; the first showScene makes it 0.
	 */
	int currentStack = -1;
	private boolean autoAdvance = true;
	public void showScene(Array<StoryUnit> scene) {
		currentStack++;
		// Iterators are kept after popping and reused, so the array only grows to the deepest
		// nesting seen.
		while(iterators.size <= currentStack) {
			currentIterator = new StoryUnitArrayIterator();
			iterators.add(currentIterator);
		}
		currentIterator = iterators.get(currentStack);
		currentIterator.setCurrentScene(scene);
		currentIterator.resetIterator();
	}
	public void advance() {
		currentIterator.advance();
	}
	public StoryUnit getCurrentUnit() {
		return currentIterator.isDone() ? null : currentIterator.getCurrentUnit();
	}
	public boolean completedScene() {
		currentStack--;
		boolean hasScene;
		if(currentStack >= 0) {
			currentIterator = iterators.get(currentStack);
			if(autoAdvance) {
				currentIterator.advance();
				// If the parent is also exhausted, pops again recursively; the result is false
				// once level -1 is reached.
				hasScene = currentIterator.isDone() ? completedScene() : true;
			} else {
				hasScene = true;
			}
		} else {
			hasScene = false;
		}
		return hasScene;
	}
	public void reset() {
		// Goes back to the start of the outermost scene; showScene must have run at least once, or
		// get(0) fails.
		currentIterator = iterators.get(0);
		currentIterator.resetIterator();
		currentStack = 0;
	}
	public Array<StoryUnit> getScene() {
		return currentIterator.getCurrentScene();
	}
	public int getCurrentStack () {
		return currentStack;
	}
	public void setAutoAdvance(boolean autoAdvance) {
		this.autoAdvance = autoAdvance;
	}
}
