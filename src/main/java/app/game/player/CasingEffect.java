/*
 * The shell is cloned from the "casing" template and thrown up and away from the facing. Each
 * update it falls under a fixed gravity and loses alpha, and it dies when the alpha reaches zero
 * or when the one-shot animation ends.
 */
package app.game.player;

import app.game.GameState2;
import app.game.data.ScaleHelper;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/** A spent shell: thrown back from the gun, it falls and fades. */
public final class CasingEffect extends AnimatedActor {
	private float speedX;
	private float speedY;

	public CasingEffect(TextureAtlas atlas, String dataDir, String spriteName) {
		super(atlas, dataDir, spriteName);
	}

	public CasingEffect(CasingEffect source) {
		super(source);
	}

	@Override
	public Object clone() {
		return new CasingEffect(this);
	}

	public static CasingEffect create(float x, float y, int direction) {
		CasingEffect casing = (CasingEffect) ((CasingEffect) GameState2.itemMap.get("casing")).clone();
		casing.start(x, y, direction);
		// Direction 1 throws it left and any other direction throws it right, opposite to how a
		// bullet's direction 1 mirrors it.
		casing.speedX = ScaleHelper.scaleWidth(direction == 1 ? -2f : 2f);
		casing.speedY = ScaleHelper.scaleHeight(4f);
		return casing;
	}

	@Override
	public void update() {
		moveBy(speedX, speedY);
		speedY -= ScaleHelper.scaleHeight(0.6f);
		// Alpha drops 0.04 per update, so a fully opaque shell is gone after 25 updates.
		getColor().a = Math.max(0f, getColor().a - 0.04f);
		// Calls AnimatedActor.update after the move, so the one-shot and off-map checks still
		// apply.
		super.update();
		if (getColor().a <= 0f) {
			alive = false;
		}
	}
}
