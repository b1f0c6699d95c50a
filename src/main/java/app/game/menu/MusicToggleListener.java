/*
 * Click handler that switches music between muted and a fixed volume of 0.8 through AudioManager.
 * It updates the settings screen's music icon and shows the matching setting label as a toast.
 */
package app.game.menu;

import app.game.data.AudioManager;
import app.game.data.Platform;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class MusicToggleListener extends ClickListener {
    final SettingsScreen owner;

    MusicToggleListener(SettingsScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        if (AudioManager.musicVolume == 0.0F) {
            AudioManager.setMusicVolume(0.8F);
            this.owner.musicButton.setDrawable(this.owner.musicOnIcon);
            Platform.service.showToast(this.owner.assets.settingLabels[0]);
        } else {
            // Every nonzero volume counts as on, so a click at a volume such as 0.5 mutes rather
            // than raising it to 0.8.
            AudioManager.setMusicVolume(0.0F);
            this.owner.musicButton.setDrawable(this.owner.musicOffIcon);
            Platform.service.showToast(this.owner.assets.settingLabels[1]);
        }

    }
}
