/*
 * Caches the device id and a short operator tag in static fields. init must run before anything
 * else here, because both lookups use context.
 */
package com.android.tiger.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Device facts for the web service: the device id and the SIM's operator ("YD" China Mobile,
 * "LT" China Unicom, "DX" China Telecom, "" another or none).
 */
public class Utils {
	public static Context context;
	public static String operator = "";
	public static String imei = "";

	public static void init(Context ctx) {
		// Keeping the application context stops the static field from holding on to an activity.
		context = ctx.getApplicationContext();
		getNumFromTel();
	}

	public static void getNumFromTel() {
		imei = getDeviceId();
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// getSimOperator returns the operator's digit code, and a missing TelephonyManager or a
		// null code becomes "", which falls through to operator "".
		String sim = tm != null && tm.getSimOperator() != null ? tm.getSimOperator() : "";
		if (sim.equals("46000") || sim.equals("46002") || sim.equals("46007")) {
			operator = "YD";
		} else if (sim.equals("46001")) {
			operator = "LT";
		} else if (sim.equals("46003")) {
			operator = "DX";
		} else {
			operator = "";
		}
	}

	public static String getDeviceId() {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// A null id becomes "", so callers never receive null.
		return id != null ? id : "";
	}
}
