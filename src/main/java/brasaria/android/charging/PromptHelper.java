/*
 * Keeps at most one confirm dialog on screen, because each new prompt dismisses the previous one
 * first. A yes click acts only when the id is 3, and no just closes the dialog.
 */
package brasaria.android.charging;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/** The charging screen's yes/no prompts. Prompt 3 is "cancel the payment?": yes leaves the screen. */
final class PromptHelper {
	static boolean netSettingAvailable = true;
	private static AlertDialog shown;

	private PromptHelper() {
	}

	static void showConfirmDialog(final Activity activity, String title, String message, String yes, String no,
			final int id) {
		// A second failure broadcast replaces the open prompt instead of stacking a new dialog on
		// top of it.
		release();
		shown = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
				.setPositiveButton(yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (id == 3) {
							activity.finish();
						}
					}
				}).setNegativeButton(no, null).create();
		shown.show();
	}

	static void release() {
		if (shown != null && shown.isShowing()) {
			shown.dismiss();
		}
		// The reference is cleared even when the dialog was already hidden, so a later release has
		// nothing left to dismiss.
		shown = null;
	}
}
