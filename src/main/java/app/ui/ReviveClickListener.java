/*
 * Handles the result dialog's share icon. While the bonus banner shows, a click hides it, turns
 * sharing off, saves settings and adds 500 coins, then saves the new total. Every click then asks
 * the platform service to share a screenshot.
 */
package app.ui;

import app.game.GameConfig;
import app.game.GamePrefs;
import app.game.PersistenceStore;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ReviveClickListener extends ClickListener {
	final ResultDialog owner;
	ReviveClickListener(ResultDialog source) {
		this.owner = source;
	}
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		if (owner.bonusBanner != null && owner.bonusBanner.isVisible()) {
			owner.bonusBanner.setVisible(false);
			GameConfig.shareEnabled = false;
			GamePrefs.saveSettings();
			PersistenceStore.coins.setValue(PersistenceStore.coins.readValue() + 500);
			// The total is read again after setValue, so the saved number is the one just stored.
			PersistenceStore.saveCoins(PersistenceStore.coins.readValue());
		}

		app.game.data.Platform.service.shareScreenshot();
	}
}
