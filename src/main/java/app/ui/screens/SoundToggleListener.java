/*
 * Switches music volume between 0f and 0.8f on each click. It updates musicIcon's drawable and
 * shows settingLabels[0] when turning on or settingLabels[1] when turning off. In SettingsPanel
 * this listener is attached to musicIcon.
 */
package app.ui.screens;

import app.game.data.AudioManager;
import app.game.data.Platform;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class SoundToggleListener extends ClickListener {
	final SettingsPanel panel;

	SoundToggleListener(SettingsPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		if (AudioManager.musicVolume == 0f) {
			// Music volume goes through AudioManager.setMusicVolume rather than a direct field
			// write, and only an exact 0f counts as off.
			AudioManager.setMusicVolume(0.8f);
			panel.musicIcon.setDrawable(panel.musicOnDrawable);

			Platform.service.showToast(panel.r.settingLabels[0]);
		} else {
			AudioManager.setMusicVolume(0f);
			panel.musicIcon.setDrawable(panel.musicOffDrawable);

			Platform.service.showToast(panel.r.settingLabels[1]);
		}
	}
}
