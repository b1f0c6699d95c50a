/*
 * Switches the global UI scale between 1f and 1.5f on each click. It swaps deviceIcon to the
 * matching drawable and shows a toast made of two settingLabels entries.
 */
package app.ui.screens;

import app.game.GameState2;
import app.game.data.Platform;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class DeviceToggleListener extends ClickListener {
	final SettingsPanel panel;

	DeviceToggleListener(SettingsPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		// Only exactly 1f takes this branch. Any other value, such as 1.5f or 1.2f, falls to else
		// and is reset to 1f.
		if (GameState2.uiScale == 1f) {
			GameState2.uiScale = 1.5f;
			panel.deviceIcon.setDrawable(panel.devicePadDrawable);

			Platform.service.showToast(panel.r.settingLabels[7] + panel.r.settingLabels[8]);
		} else {
			GameState2.uiScale = 1f;
			panel.deviceIcon.setDrawable(panel.devicePhoneDrawable);

			Platform.service.showToast(panel.r.settingLabels[6] + panel.r.settingLabels[8]);
		}
	}
}
