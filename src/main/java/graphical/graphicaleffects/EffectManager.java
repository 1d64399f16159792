/*
 * Lazily created singleton that pools effects by id and tracks the active ones. Summoning reuses a
 * pooled effect for the id or asks the creator for a new one, binds it to the controller, and then
 * sets its manager, position and id. free puts the effect back in the pool under its id, drops it
 * from the active list and notifies listeners. setCreator and setController must be called before
 * anything is summoned.
 */
package graphical.graphicaleffects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

import reusable.experimental.SoundPlaying;
import reusable.experimental.StageController;
import reusable.logic.Reutilisables;

public class EffectManager {
	
	Reutilisables reutilisables = new Reutilisables();
	Array<Effect> activeEffects = new Array<Effect>();
	
	private EffectManager(){
		
	}
	
	public static class EffectManagerLis{
		public void freeEffect(Effect e){
			
		}
	}
	
	private Array<EffectManagerLis> listeners = new Array<EffectManagerLis>();
	
	public void addListener(EffectManagerLis lis){
		listeners.add(lis);
	}
	
	Group parent;

	public void setParent(Group parent) {
		this.parent = parent;
	}
	
	public Group getParent() {
		return parent;
	}

	StageController controller;
	public void setController(StageController controller){
		this.controller = controller;
	}
	
	private static EffectManager instance;
	
	public static EffectManager getInstance() {
		if(instance == null)
			instance = new EffectManager();
		return instance;
	}
	
	EffectCreator creator;
	
	public void setCreator(EffectCreator creator) {
		this.creator = creator;
	}

	Vector2 tempVector = new Vector2();
	
	public Effect summonEffectAtPosition(int id, float x, float y){
		tempVector.set(x,y);
		return summonEffectAtPosition(id, tempVector);
	}
	
	public Effect summonEffectAtPosition(Enum effect,Vector2 position){
		return summonEffectAtPosition(effect.ordinal(), position);
	}
	
	public Effect summonEffectAtPosition(int id,Vector2 position){
		// A negative id summons nothing and returns null. This is how StandardEffectBattleActor's
		// default move effect of -1 produces no effect.
		if(id < 0){
			return null;
		}
		Effect e;
		Object object = reutilisables.get(0,id);
		if(object == null){
			e = creator.get(id);
		}else
			e = (Effect) object;
		activeEffects.add(e);
		e.bind(controller);
		e.setEffectManager(this);
		if(position != null){
		e.setPosition(position);
		}
		e.setId(id);
		return e;
	}

	public void free(Effect e) {
		reutilisables.insert(0,e.getId(),e);
		activeEffects.removeValue(e, true);
		for (int i = 0; i <listeners.size; i++) {
		listeners.get(i).freeEffect(e);	
		}
	}
	
	public void summonAndRelease(){
		summonAndRelease(8);
	}
	
	/**
	 * Prewarms the pool while muted: it summons the given number of copies of every id from 0 to
	 * getMaxId inclusive, removes them all so they return to the pool, and restores the earlier
	 * mute state. For example, a max id of 2 with 8 copies creates 24 effects.
	 */
	public void summonAndRelease(int copies){
		boolean wasMute = SoundPlaying.isMute();
		SoundPlaying.setMute(true);
		for (int i = 0; i <= creator.getMaxId(); i++) {
			for (int j = 0; j < copies; j++) {
				summonEffectAtPosition(i, null);
			}
		}
		removeAll();
		SoundPlaying.setMute(wasMute);
	}

	public void removeAll(){
		// Each remove calls free, which takes the effect out of activeEffects, so the loop ends
		// once the list is empty.
		while (activeEffects.size!=  0) {
			Effect effect = activeEffects.first();
			effect.remove();
		}
	}

	public Effect summonEffectAtPosition(Enum e, float x, float y) {
		return summonEffectAtPosition(e.ordinal(), x, y);
	}

	public StageController getController() {
		return controller;
	}
	
}
