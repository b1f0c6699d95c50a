/* Stand-in for the China Unicom payment SDK, which no registry serves: every payment answers unpaid unless a test sets answerPaid. */
package com.unicom.dcLoader;

import android.content.Context;

public class Utils {
	public static final int SUCCESS = 1;
	public static final int FAILED = 2;
	/** Only a test sets this: the operator then answers that the payment was made. */
	public static boolean answerPaid;
	private static final Utils instance = new Utils();

	public interface PayResultListener {
		void onPayResult(String payCode, int result, String message);
	}

	public static Utils getInstances() {
		return instance;
	}

	public void pay(Context context, String payCode, PayResultListener listener) {
		if (answerPaid) {
			listener.onPayResult(payCode, SUCCESS, "paid");
		} else {
			listener.onPayResult(payCode, FAILED, "not paid");
		}
	}
}
