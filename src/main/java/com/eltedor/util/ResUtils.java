package com.eltedor.util;

import com.android.tiger.util.Utils;

/** Looks up the app's resources by name: type 2 is a layout, 3 a string and 5 an id. */
public class ResUtils {
	/**
	 * Indexes 0, 1 and 4 hold no type name, and an index above 5 is outside the array.
	 */
	private static final String[] TYPES = {null, null, "layout", "string", null, "id"};

	public static int getID(int type, String name) {
		// getIdentifier returns 0 when no resource of that name and type exists.
		return Utils.context.getResources().getIdentifier(name, TYPES[type], Utils.context.getPackageName());
	}
}
