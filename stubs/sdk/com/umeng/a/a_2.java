/* Stand-in for the analytics SDK, which no registry serves: it records nothing. */
package com.umeng.a;

import android.content.Context;

public class a_2 {
	public static void a(Context context) {
	}

	public static void b(Context context) {
	}

	public static void a(Context context, String eventId) {
	}
}
