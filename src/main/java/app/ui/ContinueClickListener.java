/*
 * Handles the result dialog's OK button by posting a false status to the platform service and then
 * moving the owning screen to its next screen.
 */
package app.ui;

import app.game.GameConfig;
import app.game.GamePrefs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ContinueClickListener extends ClickListener {
	final ResultDialog owner;
	ContinueClickListener(ResultDialog source) {
		this.owner = source;
	}
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		app.game.data.Platform.service.postStatus(false);
		owner.state.goNextScreen();

		// Continuing also drops an unclaimed share offer: the banner is hidden and sharing is
		// switched off and saved, so later result dialogs skip creating it.
		if (owner.bonusBanner != null && owner.bonusBanner.isVisible()) {
			owner.bonusBanner.setVisible(false);
			GameConfig.shareEnabled = false;
			GamePrefs.saveSettings();
		}

	}
}
