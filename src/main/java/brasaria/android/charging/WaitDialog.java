/*
 * A progress dialog that the back key and outside taps cannot cancel, so only close() or dismiss()
 * ends it.
 */
package brasaria.android.charging;

import android.app.ProgressDialog;
import android.content.Context;

/** The "please wait" dialog shown while the operator's charging screen is busy. */
final class WaitDialog extends ProgressDialog {
	WaitDialog(Context context, String message) {
		super(context);
		setMessage(message);
		setCancelable(false);
	}

	void close() {
		dismiss();
	}
}
