/*
 * Ties a drawn actor to a game object's lifecycle. hook stores the object's main logic data, adds
 * the actor to the stage when the object enters the screen, and removes it when the object leaves.
 */
package reusable.experimental;

import prinonia.BattleActor;

import belviTo.BoneActor;

import com.badlogic.gdx.scenes.scene2d.Actor;

import reusable.logic.GameObjectData;

public class CharaControl {

	BattleActor actorData;
	BoneActor boneActor;
	StageController control;


	public void setActorData(BattleActor actorData) {
		this.actorData = actorData;
	}

	public void setControl(StageController control) {
		this.control = control;
	}
	public void setBoneActor(BoneActor boneActor) {
		this.boneActor = boneActor;
	}

	/**
	 * The control and actor setters must have run before either message arrives.
	 */
	public void hook(GameObjectData obj) {
		actorData = (BattleActor) obj.getData(GameObjectData.Datas.MAINLOGIC);
		obj.addStateMessageListener(new GameObjectData.StateMessageListener() {

			@Override
			public void message(GameObjectData.StateMessage m) {
				switch (m) {
				case ENTEREDSCREEN:
					control.addActor(boneActor);
					break;
				case LEFT:
					boneActor.remove();
					break;
				default:
					break;
				}
				super.message(m);
			}
		});

	}

	public Actor getActor() {
		return boneActor;
	}


}
