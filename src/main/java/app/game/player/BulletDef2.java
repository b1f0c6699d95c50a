package app.game.player;

/** The bullets of the spare pool GameState2.bullets. */
public final class BulletDef2 extends BulletDef {
	public BulletDef2(BulletDef source) {
		super(source);
	}
}
