/*
 * A FireEffect particle whose velocity is drawn once at construction. update() moves it by that
 * step on every call and sends it back to the top edge once it drops below y = 0.
 */
package app.game.sensor;

import app.game.GameState2;
import app.game.actor.FireEffect;
import app.game.data.Platform;
import app.game.data.ScaleHelper;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/** One particle of a stage's ambience: it drifts down and sideways and comes back in at the top. */
public final class SensorOverlay extends FireEffect {
	private final float speedX;
	private final float speedY;

	SensorOverlay(TextureAtlas atlas, String spriteName) {
		super(atlas, GameState2.stageEffectPath, spriteName);
		// A draw of 7 gives a sideways step of 0.7 before scaling. speedY comes from 5..20, so the
		// step is 0.5..2. It is subtracted in update, so the particle always falls.
		speedX = ScaleHelper.scaleWidth(Platform.randomInt(-10, 10) / 10f);
		speedY = ScaleHelper.scaleHeight(Platform.randomInt(5, 20) / 10f);
		placeAt(Platform.randomInt(0, GameState2.designWidth), Platform.randomInt(0, GameState2.designHeight));
		// The opacity is drawn once, e.g. a draw of 4 gives alpha 0.4.
		getColor().a = Platform.randomInt(4, 10) / 10f;
	}

	public void update() {
		moveBy(speedX, -speedY);
		if (getY() < 0) {
			// The particle re-enters at the top edge at a fresh random x, so it does not fall down
			// the same column each time.
			placeAt(Platform.randomInt(0, GameState2.designWidth), GameState2.designHeight);
		}
		refresh();
	}
}
