/*
 * Score and leaderboard calls whose bodies are empty, so each one does nothing.
 */
package reusable.experimental;

public class ScoreOutsideIntegration {

	public void sendScore(float score) {

	}

	public void sendScore(int score, int leaderBoardId) {

	}

	public void showLeaderboards() {

	}

	public void showLeaderboards(int leaderboardId) {

	}

}
