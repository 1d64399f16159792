/*
 * Allows one in-app purchase at a time. wannaBuy records the id, marks a purchase as pending and
 * forwards the id to the outside handler. buySucceed or buyFailed notify the inside handler and
 * clear the pending flag. buyAdvance only notifies and leaves the flag set. Either handler may be
 * unset, and is then skipped.
 */
package external;

public class InAppPurchase {

	private int currentBuying;
	private boolean tryingBuy;
	
	public boolean wannaBuy(int id){
		// Returns false without forwarding while an earlier request still waits for buySucceed or
		// buyFailed.
		if(tryingBuy){
			return false;
		}
		currentBuying = id;
		tryingBuy = true;
		if(inAppPurchaseOutside != null)
			inAppPurchaseOutside.wannaBuy(id);
		return true;
	}
	
	public void buySucceed(){
		if(inAppPurchaseInside != null)
			inAppPurchaseInside.buySucceed();
		tryingBuy = false;
	}
	
	public void buyFailed(){
		if(inAppPurchaseInside != null)
			inAppPurchaseInside.buyFailed();
		tryingBuy = false;
	}
	
	public void buyAdvance(){
		if(inAppPurchaseInside != null)
			inAppPurchaseInside.buyAdvance();
	}

	InAppPurchaseOutside inAppPurchaseOutside;
	InAppPurchaseInside inAppPurchaseInside;
	
	public void setInAppPurchaseOutside(InAppPurchaseOutside inAppPurchaseOutside) {
		this.inAppPurchaseOutside = inAppPurchaseOutside;
	}
	
	public void setInAppPurchaseInside(InAppPurchaseInside inAppPurchaseInside) {
		this.inAppPurchaseInside = inAppPurchaseInside;
	}
	
	public static class InAppPurchaseInside{
		public void buySucceed(){
			
		}
		public void buyFailed(){
			
		}
		public void buyAdvance(){
			
		}
	}
	
	public static class InAppPurchaseOutside{
		public void wannaBuy(int id){
			
		}
	}
	
}
