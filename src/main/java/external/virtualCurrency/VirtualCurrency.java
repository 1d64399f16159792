/*
 * Lazily created single holder of a currency balance and a list of buyable amounts. addCurrency
 * and spendCurrency change the balance locally. requestBuy, purchaseComplete and purchaseFailed
 * only pass the amount to listeners, in the order they were added, and never touch the balance.
 */
package external.virtualCurrency;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;

public class VirtualCurrency {
   IntArray buyables = new IntArray();
   int currentCurrency = 0;
    
    Array<VirtualCurrencyListener> listeners =  new Array<VirtualCurrencyListener>();
    
   public IntArray getBuyables() {
       return buyables;
    }
   
     private VirtualCurrency(){}
     private static VirtualCurrency instance;
    
    /**
     * Not synchronized: the first caller creates the instance.
     */
    public static VirtualCurrency getInstance() {
        if(instance == null)
            instance = new VirtualCurrency();
        return instance;
    }

    public void addListener(VirtualCurrencyListener value) {
        listeners.add(value);
    }

    public int getCurrentCurrency() {
        return currentCurrency;
    }
    
    public void addCurrency(int c){
        currentCurrency += c;
    }
    
    /**
     * Deducts only when the balance covers the cost. For example, with a balance of 5, spending 7
     * returns false and keeps 5, while spending 5 returns true and leaves 0.
     */
    public boolean spendCurrency(int c){
        if(currentCurrency >= c){
            currentCurrency -= c;
            return true;
        }
        else
            return false;
    }
    
    public boolean canBuy(int price){
    	return currentCurrency >= price;
    }
    
    public void requestBuy(int amount){
    	for (int i = 0; i < listeners.size; i++) {
			listeners.get(i).wannaPurchase(amount);
		}
    }
    
    public void purchaseComplete(int amount){
    	for (int i = 0; i < listeners.size; i++) {
			listeners.get(i).purchaseComplete(amount);
		}
    }
    
    public void purchaseFailed(int amount){
    	for (int i = 0; i < listeners.size; i++) {
			listeners.get(i).purchaseFail(amount);
		}
    }

}
