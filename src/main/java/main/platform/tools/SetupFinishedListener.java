/*
 * Receives the asynchronous IabHelper setup result started by setupBilling and records it in
 * PlatformService.billingReady, the flag that launchPurchase and disposeBilling check.
 */
package main.platform.tools;

import android.util.Log;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;

final class SetupFinishedListener implements IabHelper.OnIabSetupFinishedListener {
	final PlatformService platformService;

	SetupFinishedListener(PlatformService platformService) {
		super();
		this.platformService = platformService;
	}

	@Override
	public final void onIabSetupFinished(IabResult result) {
		Log.d("iab", "Setup finished.");

		if(!result.isSuccess()) {
			Log.d("iab", "Problem setting up in-app billing: " + result);
			// Only a failure clears the flag, which starts out true.
			this.platformService.billingReady = false;
			return;
		}

		Log.d("iab", "Setup successful. Querying inventory.");
		this.platformService.billingReady = true;
	}
}
