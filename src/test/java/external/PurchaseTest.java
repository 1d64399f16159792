/*
 * Checks the shared VirtualCurrency balance and its purchase notices, and that InAppPurchase
 * allows only one purchase at a time until a success or a failure ends it.
 */
package external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import external.virtualCurrency.VirtualCurrency;
import external.virtualCurrency.VirtualCurrencyListener;

public class PurchaseTest {

	@Test
	public void balanceSpendCanBuyAndNotices() {
		// The asserts expect a zero balance at the start, since adding 3 gives exactly 3.
		VirtualCurrency currency = VirtualCurrency.getInstance();
		StringBuilder notices = new StringBuilder();
		currency.addListener(new VirtualCurrencyListener() {
			@Override
			public void wannaPurchase(int amount) {
				notices.append("want " + amount + ";");
			}

			@Override
			public void purchaseComplete(int amount) {
				notices.append("done " + amount + ";");
				// The listener credits the amount itself, which is how a completed purchase takes
				// the balance from 1 to 51.
				currency.addCurrency(amount);
			}

			@Override
			public void purchaseFail(int amount) {
				notices.append("fail " + amount + ";");
			}
		});
		currency.addCurrency(3);
		assertTrue(currency.canBuy(3));
		assertFalse(currency.canBuy(4));
		// A spend above the balance returns false and leaves it at 3.
		assertFalse(currency.spendCurrency(5));
		assertEquals(3, currency.getCurrentCurrency());
		assertTrue(currency.spendCurrency(2));
		assertEquals(1, currency.getCurrentCurrency());

		// A request only notifies listeners; the balance stays at 1.
		currency.requestBuy(50);
		assertEquals(1, currency.getCurrentCurrency());
		currency.purchaseFailed(50);
		assertEquals(1, currency.getCurrentCurrency());
		currency.purchaseComplete(50);
		assertEquals(51, currency.getCurrentCurrency());
		assertEquals("want 50;fail 50;done 50;", notices.toString());
	}

	@Test
	public void oneInAppPurchaseAtATime() {
		InAppPurchase purchase = new InAppPurchase();
		StringBuilder seen = new StringBuilder();
		purchase.setInAppPurchaseOutside(new InAppPurchase.InAppPurchaseOutside() {
			@Override
			public void wannaBuy(int id) {
				seen.append("buy " + id + ";");
			}
		});
		purchase.setInAppPurchaseInside(new InAppPurchase.InAppPurchaseInside() {
			@Override
			public void buySucceed() {
				seen.append("succeed;");
			}

			@Override
			public void buyFailed() {
				seen.append("failed;");
			}

			@Override
			public void buyAdvance() {
				seen.append("advance;");
			}
		});
		assertTrue(purchase.wannaBuy(7));
		// Purchase 7 is still open, so 8 is refused, and still refused after buyAdvance.
		assertFalse(purchase.wannaBuy(8));
		purchase.buyAdvance();
		assertFalse(purchase.wannaBuy(8));
		purchase.buyFailed();
		// A failure ends the open purchase, so 8 is now accepted; a success likewise frees the way
		// for 9.
		assertTrue(purchase.wannaBuy(8));
		purchase.buySucceed();
		assertTrue(purchase.wannaBuy(9));
		assertEquals("buy 7;advance;failed;buy 8;succeed;buy 9;", seen.toString());
	}
}
