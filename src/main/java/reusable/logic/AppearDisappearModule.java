package reusable.logic;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import reusable.experimental.ActorToObject;

/**Makes an object fade in when it enters the screen and fade out and
 * disappear after a period of time.*/
public class AppearDisappearModule {
	private GameObjectData obj;
	boolean animationOnAppear=false;
	
	public static AppearDisappearModule get(GameObjectData obj){
		return obj.getData(AppearDisappearModule.class);
	}

	public static AppearDisappearModule create(GameObjectData obj) {
		AppearDisappearModule data  = new AppearDisappearModule();
		data.hook(obj);
		return data;
	}

	/**
	 * Registers under its own class, so a second hook replaces the earlier lookup entry but keeps
	 * both state listeners.
	 */
	public void hook(final GameObjectData obj) {
		this.obj = obj;
		obj.addData(AppearDisappearModule.class, this);
		obj.addStateMessageListener(new GameObjectData.StateMessageListener(){
			@Override
			public void message(GameObjectData.StateMessage m) {
				switch(m){
				case ENTEREDSCREEN:
					// The fade-in only applies when animationOnAppear is set before the object
					// enters the screen.
					if(animationOnAppear) ActorToObject.get(obj).getActorMain().addAction(Actions.fadeIn(0.3f));
					break;
				default:
					break;
				}
				super.message(m);
			}
		});
	}

	/**Make the enemy disappear after specified time*/
	public void requestDisappear(float time) {
		// The fade starts 0.21s before removal and lasts 0.2s, so it ends just before the object
		// goes; for time 1.0 it starts at 0.79 and ends at 0.99.
		ActorToObject.get(obj).getActorMain().addAction(Actions.sequence(Actions.delay(time-.21f), Actions.fadeOut(0.2f)));
		// Requires a RemovalControl on the object, or this throws.
		RemovalControl.get(obj).setTimeToDisappear(time);
	}

	/**When enabled, the object fades in when it enters the screen.*/
	public void setAnimationOnAppear(boolean animationOnAppear) {
		this.animationOnAppear = animationOnAppear;
	}

	
}
