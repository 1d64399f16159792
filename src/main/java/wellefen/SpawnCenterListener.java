package wellefen;

/**
 * Callback base called at battle start; this version does nothing.
 */
public class SpawnCenterListener {
	public void startOfBattle() {
		
	}
}
