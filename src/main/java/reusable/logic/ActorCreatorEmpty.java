package reusable.logic;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**Actor creator that creates no actor*/
public class ActorCreatorEmpty {
	/**
	 * Returns null, so callers must handle a missing actor.
	 */
	public Actor getActor(){
		return null;
	}
}
