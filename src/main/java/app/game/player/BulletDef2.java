/*
 * Adds nothing to BulletDef; the distinct type marks bullets of the spare pool.
 */
package app.game.player;

/** The bullets of the spare pool GameState2.spareBulletPool. */
public final class BulletDef2 extends BulletDef {
	public BulletDef2(BulletDef source) {
		super(source);
	}
}
