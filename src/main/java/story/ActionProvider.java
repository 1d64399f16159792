/*
 * Base supplier of a scene2d Action per call; returns null here.
 */
package story;

import com.badlogic.gdx.scenes.scene2d.Action;

public class ActionProvider {
	public Action getAction() {
		return null;
	}
}
