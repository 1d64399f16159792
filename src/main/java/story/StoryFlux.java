/*
 * Plays a tree of story units. Each unit is first offered to every registered forker and then
 * handled by type, while IteratorStack moves through the units and pops out of finished nested
 * scenes. SCENE units push their children and play the first one. DELAY units schedule a tween
 * that calls advance, and other units advance at once. Listeners get noMoreUnits when the
 * outermost scene runs out; newScene starts playback.
 */
package story;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.utils.Array;

import reusable.experimental.TweenModule;

public class StoryFlux {
	private Array<StoryFluxLis> listeners = new Array<StoryFlux.StoryFluxLis>();
	TweenCallback advanceTw = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			advance();
		}
	};
	Array<StoryFluxForker> forkers = new Array<StoryFlux.StoryFluxForker>();
	public enum ForkerReturn {
		FORKEDNOADVANCE,FORKEDADVANCE,NOFORK;
	}
	public static class StoryFluxForker {
		public ForkerReturn tryFork(StoryUnit u) {
			return null;
		}
	}

	IteratorStack arrayIterator = new IteratorStack();

	public StoryFlux() {
		super();
	}

	public static class StoryFluxLis {
		public void noMoreUnits() {

		}
	}

	public void addListener(StoryFluxLis lis) {
		listeners.add(lis);
	}

	private boolean process(StoryUnit u) {
		// Every forker is still called, but one FORKEDNOADVANCE skips the built-in handling, and
		// that forker then owns the next advance.
		boolean advance = true;
		for(int i = 0; i < forkers.size; i++) {
			StoryFluxForker fork = forkers.get(i);
			ForkerReturn r = fork.tryFork(u);
			if(r == ForkerReturn.FORKEDNOADVANCE) {
				advance = false;
			}
		}
		if(advance) {
			int type = u.getTypeInt();
			// Ordinal lookup; a type outside StoryUnitTypes throws.
			StoryUnitTypes storyUnitTypes = StoryUnitTypes.values()[type];
			if(storyUnitTypes == StoryUnitTypes.SCENE) {
				arrayIterator.showScene(u.getStoryUnits());
				// Plays the first child at once; getCurrentUnit pops out of the new level if it is
				// already exhausted.
				process(getCurrentUnit());
			} else if(storyUnitTypes == StoryUnitTypes.DELAY) {
				delayedAdvance(u.getFloatValues().get(0));
			} else {
				advance();
			}
		}
		return false;
	}

	public void advance() {
		arrayIterator.advance();
		// Processing can recurse into further advance calls through every unit that forkers do not
		// hold.
		StoryUnit currentUnit = getCurrentUnit();
		if(currentUnit != null) {
			process(currentUnit);
		} else {
			for (int i = 0; i < listeners.size; i++) {
				listeners.get(i).noMoreUnits();
			}
		}
	}

	private StoryUnit getCurrentUnit() {
		StoryUnit currentUnit = arrayIterator.getCurrentUnit();
		if(currentUnit == null) {
			// The current level is exhausted, so it pops (with autoAdvance, also stepping the
			// parent past its scene unit) and reads the unit there.
			boolean completedScene = arrayIterator.completedScene();
			if(completedScene) {
				currentUnit = arrayIterator.getCurrentUnit();	
			}
		}
		return currentUnit;
	}

	public void addForker(StoryFluxForker value) {
		forkers.add(value);
	}

	public void delayedAdvance(float delay) {
		// Calls advance after the delay, measured in the shared tween manager's time units.
		Tween.call(advanceTw).delay(delay).start(TweenModule.getManager());
	}

	public void newScene(StoryUnit u) {
		process(u);
	}
}
