package reusable.experimental;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/** Assisting class for decorator actions, for actions directed only one actor */
public class ActionsMisc{
	
	/** allows use of interpolations into already constructed {@link TemporalAction}*/
	public static Action interpolation(TemporalAction a, Interpolation interpolation){
		// Changes and returns the same action instance, so it can be wrapped inline in a sequence.
		a.setInterpolation(interpolation);
		return a;
	}
	
}
