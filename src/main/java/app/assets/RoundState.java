/*
 * Static A/B flag and time arrays plus an atlas and a count, initially null or zero.
 */
package app.assets;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public final class RoundState {

	public static boolean[] flagsA;
	public static boolean[] flagsB;
	
	public static long[] timesA;
	public static long[] timesB;

	public static TextureAtlas atlas;

	public static int count;
	
}
