/*
 * Effect that shows one scene2d actor. bind runs the optional runOnBind hook, attaches and shows
 * the actor, restarts its action, binds a bone actor or resets a particle actor, and then starts
 * the base countdown. remove detaches the actor, notifies removal listeners once and then clears
 * them, so a reused instance starts with no listeners.
 */
package graphical.graphicaleffects;

import belviTo.BoneActor;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

import reusable.experimental.FontActor;
import reusable.experimental.ParticleActor;
import reusable.experimental.StageController;
import reusable.logic.StringNumber;

public class EffectActor extends Effect {

	Actor actor;
	Action action;
	private boolean positionFixed;
	Runnable runOnBind;
	
	public static class EffectActorLis{
		public void removed(EffectActor effectActor){
			
		}
	}
	
	private Array<EffectActorLis> listeners = new Array<EffectActorLis>();
	
	public void addListener(EffectActorLis lis){
		listeners.add(lis);
	}
	
	@Override
	public void setHorizontalFlip(boolean b) {
		if(actor instanceof ParticleActor){
			ParticleActor p = (ParticleActor) actor;
			p.horizontalFlip(b);
		}
		super.setHorizontalFlip(b);
	}

	@Override
	public Actor getActor() {
		return actor;
	}

	@Override
	public void setPosition(Vector2 vector2) {
		// With a fixed position, the actor ignores both the summon position and the followed body.
		if(!positionFixed)
		actor.setPosition(vector2.x, vector2.y);
		super.setPosition(vector2);
	}

	public void setActor(Actor actor) {
		this.actor = actor;
	}
	
	@Override
	public void bind(StageController controller) {
		if(runOnBind != null)
			runOnBind.run();
		controller.addActor(actor);
		actor.setVisible(true);
		// The action is attached only while it has no actor, which is on the first bind. Later
		// binds just restart it, so it is never added to the actor twice.
		if(action != null && action.getActor() == null)
			actor.addAction(action);
		if(action != null)
			action.restart();
		if(actor instanceof BoneActor){
			BoneActor b = (BoneActor) actor;
			b.bind(controller);
		}
		if(actor instanceof ParticleActor){
			ParticleActor p = (ParticleActor) actor;
			p.reset();
		}
		super.bind(controller);
	}
	
	@Override
	public void remove() {
		if(actor instanceof ParticleActor){
			ParticleActor p = (ParticleActor) actor;
			p.reset();
		}
		actor.remove();
		for (int i = 0; i < listeners.size; i++) {
			listeners.get(i).removed(this);
		}
		listeners.clear();
		super.remove();
	}

	public void setAction(Action action) {
		this.action = action;
	}

	public void setPositionFixed(boolean b) {
		this.positionFixed = b;
	}

	public StringNumber getText() {
		return actor instanceof FontActor? ((FontActor)actor).getText() : null;
	}

	/**
	 * EffectManager calls this after bind has already added the actor to the controller. When the
	 * manager has a parent group, the actor is moved under that group.
	 */
	@Override
	public void setEffectManager(EffectManager effectManager) {
		super.setEffectManager(effectManager);
		Group parent = effectManager.getParent();
		if(parent != null){
			actor.remove();
			parent.addActor(actor);
		}
	}

	public void setRunOnBind(Runnable runOnBind) {
		this.runOnBind = runOnBind;
	}

}
