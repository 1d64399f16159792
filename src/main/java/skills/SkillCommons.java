package skills;

import prinonia.RecoilData;

import reusable.logic.GameObjectData;

/**
 * Contains standard methods, that all other skill commons can use without a change for over and over gain 
 *
 */
public class SkillCommons {

	/**
	 * recoilTime is not used; the recoil always runs with 0.1 and 1.
	 */
	public void recoil(float recoilTime, GameObjectData user) {
		RecoilData recoilData = RecoilData.get(user);
		recoilData.recoil(0.1f, 1);
	}

}
