/*
 * Empty base that RecoilData.recoil calls with each recoil's time and type.
 */
package prinonia;

public class RecoilDataListener {
	public void newRecoil(float time, int type) {
	}
}
