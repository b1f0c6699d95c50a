/*
 * Static holder for a single TextureAtlas, null until assigned.
 */
package app.assets;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * 主界面图集
 */
public final class MainAtlas {
	public static TextureAtlas atlas;
}
