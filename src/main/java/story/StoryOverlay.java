/*
 * Plays overlay animations for OVERLAY story units and holds the story until they end. The forker
 * gives the controller a sequence of the unit's provided action followed by a run action that
 * advances the flux. The next unit therefore starts only after the overlay action finishes.
 */
package story;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import reusable.experimental.StageController;
import story.StoryFlux.ForkerReturn;
import story.StoryFlux.StoryFluxForker;

public class StoryOverlay {
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			flux.advance();
		}
	};
	StoryFluxForker storyFluxForker = new StoryFluxForker() {
		@Override
		public ForkerReturn tryFork(
				StoryUnit u) {
			ForkerReturn fr;
			if(u.getType() == StoryUnitTypes.OVERLAY) {
				// Every OVERLAY unit needs an ActionProvider here.
				control.actionOnOverlay(Actions.sequence(u.getActionProvider().getAction(),
						Actions.run(runnable)));
				fr = ForkerReturn.FORKEDNOADVANCE;
			} else {
				// Other types fall to the base forker, which returns null; StoryFlux treats that
				// like NOFORK.
				fr = super.tryFork(u);
			}
			return fr;
		}
	};
	StageController control;
	private final StoryFlux flux;
	public StoryOverlay(StageController control, StoryFlux flux) {
		super();
		this.control = control;
		this.flux = flux;
		flux.addForker(storyFluxForker);
	}
}
