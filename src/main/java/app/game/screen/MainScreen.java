/*
 * Holds the Batch that sprites draw with. It stays null until setBatch is first called.
 */
package app.game.screen;

import com.badlogic.gdx.graphics.g2d.Batch;

/** What the sprites draw with: the batch of the stage that is showing. */
public final class MainScreen {
	private Batch batch;

	public void setBatch(Batch batch) {
		this.batch = batch;
	}

	public Batch getBatch() {
		return batch;
	}
}
