/*
 * Score-service placeholder: sending and showing do nothing, and it reports itself as unavailable.
 */
package external;

public class ScoreSystem {

	public void sendScore(int score, int level){
		
	}

	public void showScore(int level) {
		
	}

	public boolean isAvailable() {
		return false;
	}
	
}
