/*
 * Until enable() runs, values pass through unchanged. Afterwards widths scale by 0.6 and heights
 * by 2/3, so scaleWidth(100) gives 60.
 */
package app.game.data;

/**
 * 缩放 坐标专员...
 */
public final class ScaleHelper {
	public static boolean enabled = false;
	private static float widthScale = 1.0F;
	private static float heightScale = 1.0F;

	public static float scaleWidth(float x) {
		return enabled ? x * widthScale : x;
	}

	public static float scaleHeight(float y) {
		return enabled ? y * heightScale : y;
	}

	public static void enable() {
		enabled = true;
		widthScale = 0.6F;
		heightScale = 2f / 3;
	}
}
