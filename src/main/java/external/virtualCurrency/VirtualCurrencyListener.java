/*
 * Listener base with empty callbacks, so subclasses override only the purchase events they need.
 */
package external.virtualCurrency;

public class VirtualCurrencyListener {
	
	public void purchaseComplete(int amount){
		
	}

	public void purchaseFail(int amount) {
		
	}

	public void wannaPurchase(int amount) {
		
	}
	
}
