/*
 * Placeholder interstitial-ad hook whose only method returns at once without doing anything.
 */
package external;

public class AddShower {

	public void showInterstitial() {
		return;
	}
	
}
