/*
 * Click handler on the settings screen that flips the shared UI scale between 1.0 and 1.5. It
 * swaps the control button's icon to match and shows the setting label for the new state as a
 * toast.
 */
package app.game.menu;

import app.game.GameState2;
import app.game.data.Platform;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ControlToggleListener extends ClickListener {
    final SettingsScreen owner;

    ControlToggleListener(SettingsScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // switches between the phone layout (1.0) and the pad layout (1.5)
        if (GameState2.uiScale == 1.0F) {
            GameState2.uiScale = 1.5F;
            this.owner.controlButton.setDrawable(this.owner.padIcon);
            Platform.service.showToast(this.owner.assets.settingLabels[7]);
        } else {
            // Any scale other than exactly 1.0 lands here, so an unexpected value such as 1.25 is
            // reset to 1.0 with the phone icon.
            GameState2.uiScale = 1.0F;
            this.owner.controlButton.setDrawable(this.owner.phoneIcon);
            Platform.service.showToast(this.owner.assets.settingLabels[6]);
        }

    }
}
