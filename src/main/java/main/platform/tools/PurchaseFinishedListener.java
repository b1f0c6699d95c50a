/*
 * Handles the result of a launchPurchase flow. On failure it toasts the result and stops; on a
 * known SKU it adds coins, saves them, consumes the purchase and toasts the amount. The rewards
 * are 10000 coins for gold_01, 40000 for gold_02, 150000 for gold_03 and 350000 for gold_04.
 */
package main.platform.tools;

import app.game.PersistenceStore;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Purchase;

final class PurchaseFinishedListener implements IabHelper.OnIabPurchaseFinishedListener {
		final PlatformService platformService;
		
		PurchaseFinishedListener(PlatformService platformService) {
			super();
			this.platformService = platformService;
		}

		@Override
		public final void onIabPurchaseFinished(IabResult result,
				Purchase purchase) {
			// The failure path returns before purchase is read.
			if (result.isFailure()) {
				this.platformService.showToast("Error purchasing: " + result);
				return;
			} else if (purchase.getSku().equals("gold_01")) {
				PersistenceStore.coins.setValue(
						PersistenceStore.coins.readValue() + 10000);
				PersistenceStore.saveCoins(PersistenceStore.coins.readValue());
				// Coins are saved before consumeAsync, and the null listener means no completion
				// callback is given.
				PlatformService.billingHelper.consumeAsync(purchase, null);
				this.platformService.showToast("You got gold" + "\u00D7" + 10000);
			} else if (purchase.getSku().equals("gold_02")) {
				PersistenceStore.coins.setValue(
						PersistenceStore.coins.readValue() + 40000);
				PersistenceStore.saveCoins(PersistenceStore.coins.readValue());
				PlatformService.billingHelper.consumeAsync(purchase, null);
				this.platformService.showToast("You got gold" + "\u00D7" + 40000);
			} else if (purchase.getSku().equals("gold_03")) {
				PersistenceStore.coins.setValue(
						PersistenceStore.coins.readValue() + 150000);
				PersistenceStore.saveCoins(PersistenceStore.coins.readValue());
				PlatformService.billingHelper.consumeAsync(purchase, null);
				this.platformService.showToast("You got gold" + "\u00D7" + 150000);
			} else if (purchase.getSku().equals("gold_04")) {
				PersistenceStore.coins.setValue(
						PersistenceStore.coins.readValue() + 350000);
				PersistenceStore.saveCoins(PersistenceStore.coins.readValue());
				PlatformService.billingHelper.consumeAsync(purchase, null);
				this.platformService.showToast("You got gold" + "\u00D7" + 350000);
			}
			
		}
	}
