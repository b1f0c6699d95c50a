/*
 * Loads the stage-effect atlas once and adds 24 particles that share it to GameState2.sensorLayer.
 * release() disposes that atlas, so the particles must be gone before it is called.
 */
package app.game.sensor;

import app.game.GameState2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/** A stage's ambience: particles of kind sensorType (sprite "sensor" + type) over the whole screen. */
public final class SensorHelper {
	private static final int COUNT = 24;
	private final TextureAtlas atlas;

	public SensorHelper(int sensorType) {
		atlas = new TextureAtlas(Gdx.files.internal(GameState2.stageEffectPath + "stageEffect.atlas"));
		for (int i = 0; i < COUNT; i++) {
			// Each particle picks its own random speed, start point and alpha in its constructor.
			GameState2.sensorLayer.addActor(new SensorOverlay(atlas, "sensor" + sensorType));
		}
	}

	public void release() {
		atlas.dispose();
	}
}
