/*
 * Switches AudioManager.soundVolume between 0f and 0.8f on each click. It updates soundIcon's
 * drawable to match and shows settingLabels[2] when turning on or settingLabels[3] when turning
 * off. In SettingsPanel this listener is attached to soundIcon.
 */
package app.ui.screens;

import app.game.data.AudioManager;
import app.game.data.Platform;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class MusicToggleListener extends ClickListener {
	final SettingsPanel panel;

	MusicToggleListener(SettingsPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		// Only an exact 0f counts as off. Any nonzero volume, such as 0.3f, is treated as on and
		// is muted.
		if (AudioManager.soundVolume == 0f) {
			AudioManager.soundVolume = 0.8f;
			panel.soundIcon.setDrawable(panel.soundOnDrawable);
			// The click sound is played only on this branch, after soundVolume has been set to
			// 0.8f.
			AudioManager.playSound(panel.r.clickSound);

			Platform.service.showToast(panel.r.settingLabels[2]);
		} else {
			AudioManager.soundVolume = 0f;
			panel.soundIcon.setDrawable(panel.soundOffDrawable);

			Platform.service.showToast(panel.r.settingLabels[3]);
		}
	}
}
