/*
 * Static slots for a Shield, a Cannon, an atlas, and flag and time arrays, all null until
 * assigned.
 */
package app.assets;

import app.game.player.Cannon;
import app.game.player.Shield;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * Resource
 */
public final class ResourceHolder {

	public static Shield skin;
	public static Cannon stage;

	public static TextureAtlas atlas;


	public static boolean[] flags;
	
	public static long[] times;
}
