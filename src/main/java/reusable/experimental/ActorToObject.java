package reusable.experimental;

import belviTo.BoneActor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

import reusable.logic.GameObjectData;

/** class that binds an actor to object, handling its adding outside of main stage and also handling bind manipulations */
public class ActorToObject{
	Array<ActorToObjectSingle> actors = new Array<ActorToObject.ActorToObjectSingle>();
	private Group parent;
	StageController control;
	private Actor mainActor;
	public ActorToObject(StageController control, Actor actor){
		this.control = control;
		// The default parent is the stage root.
		parent = control.getStage().getRoot();
		mainActor = actor;
		addActor(actor);
	}
	public ActorToObject(StageController control, Actor actor, Group parent){
		// Here control is still null when the parent is set, which is fine because setParent does
		// not read it.
		setParent(parent);
		this.control = control;
		mainActor = actor;
		addActor(actor);
	}
	/** allows user to send a special animation outside */
	public Actor getActorMain(){
		return mainActor;
	}
	
	public void hook(GameObjectData obj){
		obj.addData(ActorToObject.class, this);
		obj.addStateMessageListener(new GameObjectData.StateMessageListener(){
			@Override public void message (GameObjectData.StateMessage m) {
				for (int i = 0; i < actors.size; i++) {
					handleMessage(m,  actors.get(i));
				}
				// Every actor is handled before the base listener sees the message.
				super.message(m);
			}
			
			private void handleMessage (GameObjectData.StateMessage m, ActorToObjectSingle actorToObjectSingle) {
				Actor actor = actorToObjectSingle.actor;
				switch(m){
				case ENTEREDSCREEN: show(actorToObjectSingle, actor); break;
				case LEFT:
					// An actor leaving the screen is taken off its parent, and a bone actor also
					// stops being updated.
					actorToObjectSingle.remove();
					if(actor instanceof BoneActor){
						BoneActor boneActor = (BoneActor)actor;
						control.removeUpdatable(boneActor.getUpdatable());
					}
					
					break;
				default:
					break;
				}
			}
		});
	}
	
	public static ActorToObject get(GameObjectData obj){
		return obj.getData(ActorToObject.class);
	}
	
	/** adds an actor, that behaves the same as first actor that must be added while creating @link {@link ActorToObject} */
	public void addActor (Actor actor) {
		addActor(actor, parent);
	}
	
	public void addActor (Actor actor, Group parent){
		ActorToObjectSingle actorToObjectSingle = new ActorToObjectSingle();
		actorToObjectSingle.actor = actor;
		actorToObjectSingle.parent = parent;
		// Inserting at size appends, so this is the same as add.
		actors.insert(actors.size, actorToObjectSingle);
	}
	
	/**
	 * Despite the name this appends at the end, and addActorLast puts the actor at the front.
	 */
	public void addActorFirst  (Actor actor, Group parent){
		ActorToObjectSingle actorToObjectSingle = new ActorToObjectSingle();
		actorToObjectSingle.actor = actor;
		actorToObjectSingle.parent = parent;
		actors.add(actorToObjectSingle);
	}
	
	public void addActorLast (Actor actor){
		ActorToObjectSingle actorToObjectSingle = new ActorToObjectSingle();
		actorToObjectSingle.actor = actor;
		actorToObjectSingle.parent = parent;
		actors.insert(0, actorToObjectSingle);
	}
	
	
	/**
	 * Only actors added later get this parent; setParentAll also changes existing ones.
	 */
	public void setParent (Group parent) {
		this.parent = parent;
	}
	
	/** sets the parent group of all the actors already added and of the ones added later */
	public void setParentAll (Group parent) {
		for (int i = 0; i < actors.size; i++) {
			actors.get(i).parent = parent;
		}
		this.parent = parent;
	}
	
	/** show all actors to the group */
	public void showAllActors(){
		for (int i = 0; i < actors.size; i++) {
			show(actors.get(i), actors.get(i).actor);
		}
	}
	
	private void show(ActorToObjectSingle actorToObjectSingle, Actor actor){
		// The parent is read at show time, so setParentAll takes effect on the next show.
		actorToObjectSingle.addActor();
		if(actor instanceof BoneActor){
			BoneActor boneActor = (BoneActor)actor;
			control.addUpdatable(boneActor.getUpdatable());
		}
	}

	public static ActorToObject create (GameObjectData object, Actor a, StageController stageController) {
		ActorToObject actorToObject =  new ActorToObject(stageController, a);
		actorToObject.hook(object);
		return actorToObject;
	}

	/** class that holds info what actor to what group ads */
	class ActorToObjectSingle{
		Actor actor;
		Group parent;
		public void remove () {
			actor.remove();
		}
		public void addActor () {
			parent.addActor(actor);
		}
	}
}
