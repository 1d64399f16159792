/*
 * Shows and animates a set of character actors for CHARABONE story units, hooked into a StoryFlux
 * through a forker. bind(StageController) puts the shared group on stage, and bind(StoryFlux)
 * registers the forker. Actors from setActors are attached to the group the first time a unit
 * targets them. A SCENE unit hides every character.
 */
package story;

import belviTo.BoneActor;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.FloatArray;
import com.esotericsoftware.spine.Animation;

import reusable.experimental.StageController;
import story.StoryFlux.ForkerReturn;

public class StoryBoneChara {
	Actor[] actors;
	private StageController control;
	private StoryFlux flux;
	Group group = new Group();
	/**
	 * Returns FORKEDNOADVANCE when the unit has a nonzero delay, because the delayed tween then
	 * advances the flux. It returns FORKEDADVANCE for other CHARABONE units and NOFORK for all
	 * other types.
	 */
	StoryFlux.StoryFluxForker storyFluxForker = new StoryFlux.StoryFluxForker() {
		@Override
		public ForkerReturn tryFork(
				StoryUnit u) {
			ForkerReturn fr;
			if(u.getType() == StoryUnitTypes.SCENE) {
				for(int i = 0; i < actors.length; i++) {
					if(actors[i] != null) {
						actors[i].setVisible(false);
					}
				}
			}
			if(u.getType() == StoryUnitTypes.CHARABONE) {
				Action action = u.getAction();
				ActionProvider actionProvider = u.getActionProvider();
				// Int value 0 selects the actor index; the float values must hold at least x, y
				// and delay.
				int i = u.getIntValue(0);
				Actor actor = actors[i];
				if(actor.getParent() == null) {
					// BoneActors attach through their own bind and get the stage controller, which
					// stays null until bind(StageController) is called.
					if(actor instanceof BoneActor) {
						((BoneActor) actor).bind(control, group);
					} else {
						group.addActor(actor);
					}
				}
				actor.setVisible(true);
				FloatArray f = u.getFloatValues();
				float x = f.get(0);
				float y = f.get(1);
				float delay = f.get(2);
				// -1 for both coordinates keeps the current position
				if(x != -1 || y != -1) {
					actor.setPosition(x, y);
				}
				String stringValue = u.getStringValue(0);
				if(stringValue != null && actor instanceof BoneActor) {
					BoneActor bActor = (BoneActor) actor;
					// Boolean 0 is the loop flag; a one-shot animation queues the previously
					// playing animation as a loop after it.
					boolean loop = u.getBooleanArray().get(0);
					Animation old = bActor.getAnimationCurrent();
					bActor.setAnimation(stringValue, loop);
					if(!loop && old != null) {
						bActor.addAnimation(old, true);
					}
				} 
				if(action != null) {
					actor.addAction(action);
				}
				if(actionProvider != null) {
					actor.addAction(actionProvider.getAction());
				}
				if(delay != 0) {
					flux.delayedAdvance(delay);
					fr = ForkerReturn.FORKEDNOADVANCE;
				} else {
					fr = ForkerReturn.FORKEDADVANCE;
				}
			} else {
				fr = ForkerReturn.NOFORK;
			}
			return fr;
		}
	};

	public StoryBoneChara() {
		super();
	}

	public void bind(StoryFlux flux) {
		this.flux = flux;
		flux.addForker(storyFluxForker);
	}

	public Actor[] getActors() {
		return actors;
	}

	public void setActors(Actor[] boneActors) {
		this.actors = boneActors;
	}

	public Group getGroup() {
		return group;
	}

	public void bind(StageController control) {
		this.control  = control;
			control.addActor(group);
	}
	public Actor getActor(int character) {
		return actors[character];
	}

	/**
	 * Tints every present actor to half brightness and keeps full alpha.
	 */
	public void darkAllCharas() {
		for(int i = 0; i < actors.length; i++) {
			if(actors[i] != null) {
				actors[i].setColor(0.5f, 0.5f, 0.5f, 1f);
			}
		}
		
	}
}
