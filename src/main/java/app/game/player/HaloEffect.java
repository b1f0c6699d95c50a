/*
 * An AnimatedActor for a halo ring. The copy constructor backs clone(), so a loaded template can
 * be duplicated into fresh halo instances.
 */
package app.game.player;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/** The ring shown under a fighter's air jump; actions fade and shrink it. */
public final class HaloEffect extends AnimatedActor {
	public HaloEffect(TextureAtlas atlas, String dataDir, String spriteName) {
		super(atlas, dataDir, spriteName);
	}

	public HaloEffect(HaloEffect source) {
		super(source);
	}

	@Override
	public Object clone() {
		return new HaloEffect(this);
	}
}
