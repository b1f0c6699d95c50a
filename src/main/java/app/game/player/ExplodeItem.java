/*
 * A held grenade only redraws at its fighter through attachTo. A thrown one is launched with world
 * and owner, then update applies gravity until it crosses the top of a platform it is above. The
 * fuse counts down from launch, the explosion plays once with a screen shake, and the grenade dies
 * when that animation ends. Other code reads ownerId to spare the thrower's side.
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
 * The grenade. The held one follows its fighter (animations 0 idle, 1 charge, 2 charge-run,
 * 3 throw). A thrown copy flies in an arc, lands on the map, and after its fuse explodes
 * (animation 4): while exploding it pushes the fighters it touches, then it is gone.
 */
public final class ExplodeItem extends FireEffect {
	public static final int EXPLODING = 4;
	public boolean hasOwner;
	/** The thrower's side, which the explosion spares. */
	public boolean ownerId;
	public PlayerActor owner;
	private GameScreen world;
	private float speedX;
	private float speedY;
	private boolean flying;
	private int fuse;

	public ExplodeItem(TextureAtlas atlas, String dataDir, String spriteName) {
		super(atlas, dataDir, spriteName);
	}

	public ExplodeItem(ExplodeItem source) {
		super(source);
	}

	@Override
	public Object clone() {
		return new ExplodeItem(this);
	}

	/** Draws the held grenade at its fighter. */
	public void attachTo(float x, float y) {
		placeAt(x, y);
		// Draws immediately on the main screen's batch, so this must be called during rendering.
		drawAt(GameState2.mainScreen, x, y);
		refresh();
	}

	public void launch(float x, float y, float power, int direction, GameScreen world, PlayerActor owner) {
		initialize();
		// The grenade starts 30 design units above the given point.
		placeAt(x, y + ScaleHelper.scaleHeight(30f));
		flip = direction == 1 ? MIRROR : 0;
		this.world = world;
		this.owner = owner;
		hasOwner = true;
		ownerId = owner.ally;
		// power becomes the horizontal speed, and its sign follows direction.
		speedX = direction == 1 ? power : -power;
		speedY = ScaleHelper.scaleHeight(8f);
		flying = true;
		// Counted in updates from the throw, so a long flight can explode before landing.
		fuse = 40;
		AudioManager.playSound((Sound) GameState2.gunMap.get("bomb.mp3"));
	}

	@Override
	public void update() {
		if (flying) {
			speedY -= ScaleHelper.scaleHeight(0.8f);
			moveBy(speedX, speedY);
			// Landing is tested only while falling: it lands when the previous y was at or above a
			// platform's top and the new y is at or below it, and then it snaps onto the top.
			for (int i = 0; speedY < 0 && i < world.mapLayer.getCount(); i++) {
				float top = world.mapLayer.getRect(i).getTop();
				if (isAbove(world.mapLayer, i) && getY() <= top && getY() - speedY >= top) {
					setY(top);
					flying = false;
				}
			}
		}
		// The state check makes the explosion start only once.
		if (state != EXPLODING && --fuse <= 0) {
			setAnimation(EXPLODING, 1);
			world.shake(4, 10);
			AudioManager.playSound((Sound) GameState2.gunMap.get("explode.mp3"));
		}
		refresh();
		// Dies when the explosion animation completes or when it has fallen a design height below
		// the map.
		if ((state == EXPLODING && timerDone()) || getY() < -GameState2.designHeight) {
			alive = false;
		}
	}
}
