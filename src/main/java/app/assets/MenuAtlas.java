/*
 * Static holder for a TextureAtlas and a flag array, both null until assigned.
 */
package app.assets;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public final class MenuAtlas {
	public static TextureAtlas atlas;
	public static boolean[] flags;
}
