/*
 * Default factory that creates no effects and reports a maximum id of zero.
 */
package graphical.graphicaleffects;

public class EffectCreator {

	public Effect get(int id) {
		return null;
	}

	public int getMaxId() {
		return 0;
	}
	
}
