/*
 * Handles a click on the settings panel's close control: it plays the click sound, saves the
 * settings through GamePrefs, and then hides the panel so that the owner's panel shows again.
 */
package app.ui.screens;

import app.game.GamePrefs;
import app.game.data.AudioManager;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class CloseListener extends ClickListener {
	final SettingsPanel panel;

	CloseListener(SettingsPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		AudioManager.playSound(panel.r.clickSound);
		GamePrefs.saveSettings();
		panel.setActive(false);
	}
}
