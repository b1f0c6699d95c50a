/*
 * Keeps the player's user name in the "gameunit" SharedPreferences and adds helpers for URL
 * encoding, logging, the language code and a dialog that edits the name. Utils.init must have run
 * first, because every preference access goes through Utils.context.
 */
package com.eltedor.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.EditText;

import com.android.tiger.util.Utils;

import java.net.URLEncoder;
import java.util.Locale;
import java.util.Random;

/** The player's user name for the web service, kept on the device, and small helpers. */
public class MyUtils {
	private static final String PREFS = "gameunit";
	private static final String USER_NAME = "username";

	/** The saved user name; a first call makes one up and saves it. */
	public static String getUserName() {
		SharedPreferences prefs = Utils.context.getSharedPreferences(PREFS, 0);
		String name = prefs.getString(USER_NAME, null);
		if (name == null) {
			// 1000 + nextInt(9000) ranges from 1000 to 9999, so a generated name runs from
			// player1000 to player9999, and two devices can end up with the same name.
			name = "player" + (1000 + new Random().nextInt(9000));
			setUserName(name);
		}
		return name;
	}

	public static void setUserName(String name) {
		// commit writes to disk synchronously, and its boolean result is not used.
		Utils.context.getSharedPreferences(PREFS, 0).edit().putString(USER_NAME, name).commit();
	}

	public static String Utf8URLencode(String text) {
		try {
			// Spaces become "+" and other non-ASCII text becomes percent-escaped UTF-8 bytes.
			return URLEncoder.encode(text, "UTF-8");
		} catch (Exception e) {
			return text;
		}
	}

	public static void Log(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

	/** Shows a dialog that edits the user name; its text field has the id android.R.id.edit. */
	public static AlertDialog createUsernameAlertDialog(Activity activity, DialogInterface.OnClickListener ok,
			DialogInterface.OnClickListener cancel) {
		EditText edit = new EditText(activity);
		// The fixed id lets the ok listener find the field with findViewById(android.R.id.edit)
		// and read the new name.
		edit.setId(android.R.id.edit);
		// getUserName may create and save a name here when none exists yet.
		edit.setText(getUserName());
		// Only the language code "zh" gets Chinese labels, and every other language gets English.
		boolean zh = "zh".equals(getLanguage());
		AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(zh ? "请输入用户名" : "User name").setView(edit)
				.setPositiveButton(zh ? "确定" : "OK", ok).setNegativeButton(zh ? "取消" : "Cancel", cancel).create();
		dialog.show();
		return dialog;
	}
}
