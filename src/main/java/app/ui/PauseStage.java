/*
 * A stage stretched to the given size and owned by a GameHud, where releasing the Back key asks
 * the platform service to exit.
 */
package app.ui;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.scenes.scene2d.Stage;

final class PauseStage extends Stage {
	final GameHud owner;
	PauseStage(GameHud source,float width,float height) {
		super(new StretchViewport(width, height));
		this.owner = source;
	}

	@Override
	public final boolean keyUp(int keyCode) {
		// Normal stage dispatch to actors runs first, its result is ignored, and false is returned
		// for every key.
		super.keyUp(keyCode);
		switch (keyCode) {
		case Input.Keys.BACK: app.game.data.Platform.service.requestExit(); break;
		}
		return false;
	}
}
