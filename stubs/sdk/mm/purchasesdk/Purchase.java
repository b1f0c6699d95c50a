/* Stand-in for the China Mobile MM payment SDK, which no registry serves: init succeeds; every order answers unpaid unless a test sets answerPaid. */
package mm.purchasesdk;

import android.content.Context;

public class Purchase {
	public static final int INIT_OK = 100;
	public static final int ORDER_OK = 102;
	public static final int ORDER_FAILED = 401;
	/** Only a test sets this: the operator then answers that the order was paid. */
	public static boolean answerPaid;
	private static final Purchase instance = new Purchase();

	public interface Listener {
		void onInitFinish(int code);

		void onBillingFinish(int code, String payCode);
	}

	public static Purchase getInstance() {
		return instance;
	}

	public void init(Context context, Listener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public void order(Context context, String payCode, Listener listener) {
		listener.onBillingFinish(answerPaid ? ORDER_OK : ORDER_FAILED, payCode);
	}
}
