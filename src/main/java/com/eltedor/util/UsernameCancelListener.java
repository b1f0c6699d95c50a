/*
 * Cancel button of the user name dialog: dismisses the dialog and leaves the stored name as it
 * was.
 */
package com.eltedor.util;

import android.content.DialogInterface;

/** Closes the user name dialog without saving. */
class UsernameCancelListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
