/*
 * Base hook that StandardExecuter asks for a pre-action delay; this one always returns zero.
 */
package briladex;

public class ActionAnimationRequest {

	public float getDelayBeforeAction(BattleActionInfo act) {
		return 0;
	}
	public void actionWillHappen(BattleActionInfo act) {
	}
}
