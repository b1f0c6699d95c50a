/*
 * initPurchase has to run first: it creates the handler that onInitFinish posts to, shows a
 * progress dialog and starts the MM SDK with the one shared listener. onInitFinish passes the
 * SDK's result code on as message 10000 so the handler can close that dialog. onBillingFinish
 * turns a successful order into diamonds through ProductCodeReward.grant and otherwise shows a
 * failure toast.
 */
package main.payment;

import android.app.ProgressDialog;

import app.game.data.Platform;

import main.fm.cs.en.MainActivity;
import main.iap.IapMessageHandler;
import mm.purchasesdk.Purchase;

/** China Mobile (MM) payments: the diamond packs, the SDK's start-up and the orders. */
public final class PurchaseHelper implements Purchase.Listener {
	/** {price, diamonds} of the four packs. */
	public static float[][] diamondPrices = {{2, 20000}, {4, 60000}, {6, 100000}, {8, 160000}};
	private static final PurchaseHelper listener = new PurchaseHelper();
	private static IapMessageHandler handler;

	private PurchaseHelper() {
	}

	/** Starts the SDK behind a progress dialog, which the handler closes when it is ready. */
	public static void initPurchase() {
		MainActivity activity = (MainActivity) MainActivity.currentActivity;
		handler = new IapMessageHandler(activity);
		activity.showProgress(ProgressDialog.show(activity, "", "初始化"));
		Purchase.getInstance().init(activity, listener);
	}

	/** Orders pack YOUR_MM_PAYCODE_1 to 4. */
	public static void startOrder(String payCode) {
		Purchase.getInstance().order(MainActivity.currentActivity, payCode, listener);
	}

	@Override
	public void onInitFinish(int code) {
		// The result code travels as a string inside message 10000 and is handled on the handler's
		// thread.
		handler.obtainMessage(10000, String.valueOf(code)).sendToTarget();
	}

	@Override
	public void onBillingFinish(int code, String payCode) {
		if (code == Purchase.ORDER_OK) {
			// The pay code's last digit, counted from 1, picks the pack: a code ending in 4 grants
			// index 3, 160000 diamonds.
			ProductCodeReward.grant(diamondPrices, Integer.parseInt(payCode.substring(payCode.length() - 1)) - 1);
		} else {
			Platform.service.showToast("支付失败");
		}
	}
}
