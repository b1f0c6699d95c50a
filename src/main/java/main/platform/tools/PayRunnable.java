/*
 * Starts a pay request for one product code through the dcLoader Utils instance, then stores that
 * code in the static UnicomSdkInit.productCode after the pay call returns;
 * PlatformService.payOnUiThread posts it to the UI thread.
 */
package main.platform.tools;

import com.unicom.dcLoader.Utils;

import main.fm.cs.en.MainActivity;
import main.payment.PayResultHandler;
import main.payment.UnicomSdkInit;

final class PayRunnable implements Runnable {
	final PlatformService platformService;
	private final String productCode;

	PayRunnable(PlatformService platformService, String productCode) {
		super();
		this.platformService = platformService;
		this.productCode = productCode;
	}

	@Override
	public final void run() {
		Utils.getInstances().pay(MainActivity.currentActivity,
				this.productCode, new PayResultHandler());
		UnicomSdkInit.productCode = this.productCode;
	}
}
