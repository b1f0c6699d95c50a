/*
 * Confirm button of the user name dialog: reads the dialog's text field, trims it, and either
 * stores it through GameUnit.setUserName or shows a toast naming the GameUnit.maxLength limit.
 */
package com.eltedor.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

/** Saves the name typed in the user name dialog, unless it is longer than GameUnit.maxLength. */
class UsernameConfirmListener implements DialogInterface.OnClickListener {
	private final Activity activity;

	UsernameConfirmListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The field is the dialog's view with id android.R.id.edit; trimming first means leading
		// and trailing spaces never count against the limit, and an empty name passes the check.
		String name = ((EditText) ((AlertDialog) dialog).findViewById(android.R.id.edit)).getText().toString().trim();
		if (name.length() > GameUnit.maxLength) {
			Toast.makeText(activity, "用户名不能超过" + GameUnit.maxLength + "个字符", Toast.LENGTH_SHORT).show();
		} else {
			GameUnit.setUserName(name);
		}
	}
}
