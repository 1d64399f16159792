/*
 * create attaches the data to a game object and hands its countdown's updatable to the stage
 * controller. recoil restarts that countdown and tells every listener the time and type.
 */
package prinonia;

import com.badlogic.gdx.utils.Array;

import reusable.experimental.StageController;
import reusable.logic.Countdown;
import reusable.logic.GameObjectData;

/**
 * 
 * Keeps a timed recoil state and notifies listeners when a new recoil starts.
 *
 */
public class RecoilData {
	/**
	 * Type codes passed through to listeners, which recoil itself does not check.
	 */
	public final static int IMPACTRECOIL = 0;
	public final static int SKILLUSE = 1;

	Array<RecoilDataListener> dataListeners = new Array<RecoilDataListener>();
	Countdown recoilCountDown = new Countdown();

	public static RecoilData create(GameObjectData obj, StageController control) {
		RecoilData recoilData = new RecoilData();
		obj.addData(RecoilData.class, recoilData);
		control.addUpdatable(recoilData.recoilCountDown.getU());
		return recoilData;
	}

	public void recoil(float time, int type) {
		// Replaces any remaining time rather than adding to it.
		recoilCountDown.setTime(time);

		for (int i = 0; i < dataListeners.size; i++) {
			RecoilDataListener recoilDataListener = dataListeners.get(i);
			recoilDataListener.newRecoil(time, type);
		}
	}

	public boolean isRecoil() {
		return recoilCountDown.getTime() >= 0;
	}

	public static RecoilData get(GameObjectData obj) {
		return obj.getData(RecoilData.class);
	}

	public void add(RecoilDataListener value) {
		dataListeners.add(value);
	}

}
