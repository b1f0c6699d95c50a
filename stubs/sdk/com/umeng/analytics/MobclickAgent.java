/*
 * Stand-in for the analytics SDK: Maven Central serves it (com.umeng.umsdk:common), but its classes
 * are built for Android's runtime and fail the JVM's bytecode check here. It records nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onEvent(Context context, String eventId) {
	}
}
