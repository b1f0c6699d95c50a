/*
 * Click handler that flips the global shake setting. It updates the settings screen's shake icon
 * and shows the matching setting label as a toast.
 */
package app.game.menu;

import app.game.GameConfig;
import app.game.data.Platform;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ShakeToggleListener extends ClickListener {
    final SettingsScreen owner;

    ShakeToggleListener(SettingsScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        if (GameConfig.shakeEnabled) {
            GameConfig.shakeEnabled = false;
            this.owner.shakeButton.setDrawable(this.owner.shakeOffIcon);
            Platform.service.showToast(this.owner.assets.settingLabels[5]);
        } else {
            GameConfig.shakeEnabled = true;
            // The 100 passed to Platform.vibrate is used only on the enabling branch; turning
            // shake off does not vibrate.
            Platform.vibrate(100);
            this.owner.shakeButton.setDrawable(this.owner.shakeOnIcon);
            Platform.service.showToast(this.owner.assets.settingLabels[4]);
        }

    }
}
