/*
 * Switches GameConfig.shakeEnabled on each click. It swaps shakeIcon to the on or off drawable and
 * shows settingLabels[4] when enabling or settingLabels[5] when disabling.
 */
package app.ui.screens;

import app.game.GameConfig;
import app.game.data.Platform;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ShakeToggleListener extends ClickListener {
	final SettingsPanel panel;

	ShakeToggleListener(SettingsPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		if (GameConfig.shakeEnabled) {
			GameConfig.shakeEnabled = false;
			panel.shakeIcon.setDrawable(panel.shakeOffDrawable);
			
			Platform.service.showToast(panel.r.settingLabels[5]);
		} else {
			GameConfig.shakeEnabled = true;
			// The device vibrates only when shake is being turned on, right after the flag becomes
			// true.
			Platform.vibrate(100);
			panel.shakeIcon.setDrawable(panel.shakeOnDrawable);
			
			Platform.service.showToast(panel.r.settingLabels[4]);
		}
	}
}
