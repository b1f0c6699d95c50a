/*
 * Back key on the user name dialog: closes the dialog when the key is released and consumes that
 * event; every other key goes on to the dialog.
 */
package com.eltedor.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** Back closes the user name dialog without saving. */
class UsernameKeyListener implements DialogInterface.OnKeyListener {
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Acting only on ACTION_UP means one press dismisses once, not on both down and up.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			dialog.dismiss();
			return true;
		}
		return false;
	}
}
