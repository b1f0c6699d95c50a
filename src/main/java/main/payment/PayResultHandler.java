/*
 * Turns the Unicom pay code into a pack index and grants that pack through
 * ProductCodeReward.grant.
 */
package main.payment;

import app.game.data.Platform;

import com.unicom.dcLoader.Utils;

/** The China Unicom payment result: a paid pack ("006" to "009") is granted, else it says it failed. */
public final class PayResultHandler implements Utils.PayResultListener {
	@Override
	public void onPayResult(String payCode, int result, String message) {
		if (result == Utils.SUCCESS) {
			// "006" parses to 6 and gives pack 0, and "009" gives pack 3; a code that is not a
			// number throws NumberFormatException here.
			ProductCodeReward.grant(UnicomSdkInit.diamondPrices, Integer.parseInt(payCode) - 6);
		} else {
			Platform.service.showToast("支付失败");
		}
	}
}
