/*
 * Base for a timed, reusable effect driven by a stage updatable. bind registers the updatable,
 * restarts the countdown from duration and may play a delayed sound. Each update copies the
 * followed body's position. When the countdown reaches zero, remove hands the effect back to its
 * manager and unregisters the updatable, so setEffectManager must have been called by then.
 */
package graphical.graphicaleffects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import reusable.experimental.DelayedSounds;
import reusable.experimental.StageController;
import reusable.logic.BodyData;
import reusable.logic.Updatable;

public class Effect  {
	Updatable u = new Updatable(){
		@Override
		public void update(float delta) {
			if(follow != null){
				setPosition(follow.getPosition());
			}
			durationCurrent -= delta;
			if(durationCurrent <= 0){
				Effect.this.remove();
			}
		}
	};
	private StageController controller;
	private EffectManager effectManager;
	float duration;
	float durationCurrent;
	String soundEffect;
	BodyData follow;
	float soundDelay;
	
	public void setEffectManager(EffectManager effectManager){
		this.effectManager = effectManager;
	}
	
	public void remove(){
	effectManager.free(this);	
	controller.removeUpdatable(u);
	}

	public void setPosition(Vector2 vector2) {
		
	}

	public void setHorizontalFlip(boolean b) {

	}
	
	public void setDuration(float duration){
		this.duration = duration;
		durationCurrent = duration;
	}
	
	/**
	 * The controller is kept so that remove unregisters from the same controller that bind
	 * registered with.
	 */
	public void bind(StageController controller){
		this.controller = controller;
		reset();
		controller.addUpdatable(u);
		if(soundEffect != null){
			DelayedSounds.play(soundEffect, soundDelay, controller.getStage().getRoot());
		}
	}

	private void reset() {
		durationCurrent = duration;
	}
	
	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setSoundEffect(String soundEffect) {
		this.soundEffect = soundEffect;
	}

	public void setBodyFollow(BodyData follow) {
		this.follow = follow;
	}

	public void setSoundDelay(float soundDelay) {
		this.soundDelay = soundDelay;
	}

	/**
	 * Returns the wrapped actor only for an EffectActor; any other effect gives null.
	 */
	public Actor getActor() {
		if(this instanceof EffectActor){
			EffectActor e = (EffectActor) this;
			return e.getActor();
		}else{
			return null;
		}
	}
	
	
	
}
