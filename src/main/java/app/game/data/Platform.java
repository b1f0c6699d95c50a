/*
 * Static bridge between the game code and the device. MainActivity fills the three service fields;
 * the helpers supply random numbers, frame timing, logging, geometry, text checks for names and
 * codes, and screenshots. The angle helpers use two conventions: angleBetween gives the bullet
 * heading, and angleTo gives an image rotation.
 */
package app.game.data;


import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import main.fm.cs.en.GameListener;
import main.fm.cs.en.MainActivity;

/**
 * The game's way to the platform: MainActivity fills the three services, and the static helpers
 * serve the game code on every platform.
 */
public final class Platform {
	public static GameConfig service;
	public static Preferences2 bridge;
	public static PlayerController bluetooth;

	private static final Random random = new Random();
	/** Words that a player name may not contain. */
	private static final String[] bannedWords = {"admin", "fuck", "shit", "管理员", "系统", "客服"};

	private Platform() {
	}

	/** A uniform int from a to b, both included; the bounds may come in either order. */
	public static int randomInt(int a, int b) {
		if (a > b) {
			int t = a;
			a = b;
			b = t;
		}
		// Bounds in reverse order are swapped first, so randomInt(3, 1) becomes 1 + nextInt(3),
		// which is 1..3.
		return a + random.nextInt(b - a + 1);
	}

	/** True with a chance of n percent. */
	public static boolean chance(int n) {
		// chance(0) is never true and chance(100) is always true.
		return random.nextInt(100) < n;
	}

	/** True on every n-th frame. */
	public static boolean isDue(int n) {
		// n must not be zero, and a frameCount of 0 counts as due.
		return GameListener.frameCount % n == 0;
	}

	/** Loads dir + name + ".atlas"; textImages marks the atlases whose images carry text. */
	public static TextureAtlas loadAtlas(String dir, String name, boolean textImages) {
		return new TextureAtlas(Gdx.files.internal(dir + name + ".atlas"));
	}

	public static void log(String msg) {
		log("game", msg);
	}

	public static void log(String tag, String msg) {
		if (app.game.GameConfig.debugLog) {
			System.out.println(tag + ": " + msg);
		}
	}

	/** Splits at each occurrence of sep, taken literally; null gives null. */
	public static String[] split(String s, String sep) {
		if (s == null) {
			return null;
		}
		ArrayList<String> parts = new ArrayList<String>();
		int start = 0;
		// Consecutive separators give empty parts: "a,,b" yields "a", "", "b". sep must not be
		// empty, or start never advances.
		for (int i; (i = s.indexOf(sep, start)) >= 0; start = i + sep.length()) {
			parts.add(s.substring(start, i));
		}
		parts.add(s.substring(start));
		return parts.toArray(new String[0]);
	}

	/** An ascending sorted copy. */
	public static float[] sortValues(float[] values) {
		float[] sorted = values.clone();
		Arrays.sort(sorted);
		return sorted;
	}

	/**
	 * The angle a in degrees (0..359) of the direction from (x2, y2) to (x1, y1), where a moves by
	 * (sin a, -cos a): 0 is down, 90 right, 180 up and 270 left.
	 */
	public static int angleBetween(float x1, float y1, float x2, float y2) {
		// atan2 of (dx, -dy): a target to the right gives atan2(1, 0) = 90. Adding 360 and taking
		// the remainder folds negative results into 0..359.
		return (int) ((Math.toDegrees(Math.atan2(x1 - x2, y2 - y1)) + 360) % 360);
	}

	/** The rotation that turns an upward-pointing image at (x1, y1) towards (x2, y2). */
	public static float angleTo(float x1, float y1, float x2, float y2) {
		// atan2 gives 90 for a target straight above, so subtracting 90 leaves an upright image
		// unrotated.
		return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1)) - 90f;
	}

	/** Rounds a time that adds up in frame steps to hundredths. */
	public static float adjust(float t) {
		// For example, 1.2300001 becomes 1.23, which hides float drift from repeated frame
		// additions.
		return Math.round(t * 100f) / 100f;
	}

	/** Vibrates for ms milliseconds while vibration is on in the settings. */
	public static void vibrate(int ms) {
		if (app.game.GameConfig.shakeEnabled) {
			Gdx.input.vibrate(ms);
		}
	}

	/** True when the name contains a forbidden word. */
	public static boolean isBanned(String name) {
		// The check is case-insensitive, because the name is lowered before each substring test.
		String lower = name.toLowerCase();
		for (String word : bannedWords) {
			if (lower.contains(word)) {
				return true;
			}
		}
		return false;
	}

	/** The length as shown: a character beyond ASCII counts twice. */
	public static int lengthOf(String s) {
		int length = 0;
		for (int i = 0; i < s.length(); i++) {
			// "ab" plus one CJK character gives 4.
			length += s.charAt(i) < 128 ? 1 : 2;
		}
		return length;
	}

	/** An activation code is 4 to 32 letters and digits. */
	public static boolean isValidName(String code) {
		return code.matches("[A-Za-z0-9]{4,32}");
	}

	/** N of an activation result "money&lt;N&gt;". */
	public static int parseAmount(String code) {
		// "money 50" gives 50 after trimming; text that is not a number throws
		// NumberFormatException.
		return Integer.parseInt(code.substring("money".length()).trim());
	}

	/** Saves the screen as a PNG that other apps can read and returns its path. */
	public static String captureScreenshot() {
		int width = Gdx.graphics.getBackBufferWidth();
		int height = Gdx.graphics.getBackBufferHeight();
		// Reads the back buffer, so this must run on the rendering thread.
		Pixmap pixmap = Pixmap.createFromFrameBuffer(0, 0, width, height);
		File file = new File(MainActivity.currentActivity.getExternalFilesDir(null), "screenshot.png");
		// Rows are flipped because the framebuffer is read bottom-up. The file is written to the
		// app's external files directory and replaces the previous screenshot.
		PixmapIO.writePNG(Gdx.files.absolute(file.getAbsolutePath()), pixmap, -1, true);
		pixmap.dispose();
		return file.getAbsolutePath();
	}
}
