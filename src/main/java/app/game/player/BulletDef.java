/*
 * Bullets are cloned from GameState2.bulletMap templates and keep a fixed velocity set from the
 * firing angle. update moves them, advances the animation and clears alive at the range or map
 * limit; the caller reads slot, type and explosion on impact and calls hit for the extra effects.
 */
package app.game.player;

import app.game.GameScreen;
import app.game.GameState2;
import app.game.actor.FireEffect;
import app.game.data.AudioManager;
import app.game.data.ScaleHelper;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * A bullet from the templates "bullet1" to "bullet6". It flies at angle a along (sin a, -cos a),
 * 270 to the left and 90 to the right, until it hits, leaves the map or, for the shotgun
 * classes 2 and 3, passes the weapon's fireInterval.
 */
public class BulletDef extends FireEffect {
	/** The firing class of the weapon (its speedClass); class 4 bursts on impact. */
	public int power;
	/** The shooter. */
	public PlayerActor slot;
	/** The shooter's direction, which is the way a hit pushes. */
	public int type;
	/** The weapon that fired it. */
	public Turret explosion;
	/**
	 * Fixed at creation; there is no gravity or drag.
	 */
	private float speedX;
	private float speedY;
	private float travelled;

	public BulletDef(TextureAtlas atlas, String dataDir, String spriteName) {
		super(atlas, dataDir, spriteName);
	}

	public BulletDef(BulletDef source) {
		super(source);
	}

	@Override
	public Object clone() {
		return new BulletDef(this);
	}

	public static BulletDef create(String name, float x, float y, int angle, int direction, Turret source, boolean ally,
			int type, PlayerActor owner) {
		BulletDef bullet = (BulletDef) ((BulletDef) GameState2.bulletMap.get(name)).clone();
		bullet.initialize();
		bullet.placeAt(x, y);
		bullet.flip = direction == 1 ? MIRROR : 0;
		bullet.power = type;
		bullet.slot = owner;
		bullet.type = direction;
		bullet.explosion = source;
		// Speed is 20 design units per update, scaled: angle 90 gives speedX = speed and speedY
		// about 0, and angle 270 gives the negative of that.
		float speed = ScaleHelper.scaleWidth(20f);
		bullet.speedX = (float) Math.sin(Math.toRadians(angle)) * speed;
		bullet.speedY = (float) -Math.cos(Math.toRadians(angle)) * speed;
		return bullet;
	}

	public void update(GameScreen world) {
		moveBy(speedX, speedY);
		// Distance is summed as |dx| + |dy| per step, which is compared with the weapon's
		// fireInterval for classes 2 and 3.
		travelled += Math.abs(speedX) + Math.abs(speedY);
		refresh();
		if ((power == 2 || power == 3) && travelled > explosion.fireInterval) {
			alive = false;
		}
		// The bullet dies once it is more than one design width beyond either limit read from
		// world.
		if (getX() < world.minY - GameState2.designWidth || getX() > world.maxY + GameState2.designWidth) {
			alive = false;
		}
	}

	/** What the impact does beyond the push: a class 4 round bursts and shakes the screen. */
	public void hit(GameScreen world, int power, PlayerActor owner) {
		if (power == 4) {
			world.shake(3, 8);
			AudioManager.playSound((Sound) GameState2.gunMap.get("explode.mp3"));
		}
	}
}
