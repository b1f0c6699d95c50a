/*
 * An AnimatedActor for flame puffs. spawnAt copies the template registered under "flame" and
 * starts the copy at the given point.
 */
package app.game.player;

import app.game.GameState2;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/** A puff of the jetpack's flame. */
public final class RoleDef extends AnimatedActor {
	public RoleDef(TextureAtlas atlas, String dataDir, String spriteName) {
		super(atlas, dataDir, spriteName);
	}

	public RoleDef(RoleDef source) {
		super(source);
	}

	@Override
	public Object clone() {
		return new RoleDef(this);
	}

	public static RoleDef spawnAt(float x, float y) {
		// The "flame" entry must exist and be a RoleDef, or the cast fails. Each call builds a new
		// RoleDef, so only the copy is started and the template stays as it was.
		RoleDef puff = (RoleDef) ((RoleDef) GameState2.itemMap.get("flame")).clone();
		puff.start(x, y, 0);
		return puff;
	}
}
