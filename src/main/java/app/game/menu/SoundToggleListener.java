/*
 * Click handler that switches sound effects between muted and 0.8. It updates the settings
 * screen's sound icon and shows the matching toast. Unlike the music toggle, it writes the
 * soundVolume field directly instead of calling a setter.
 */
package app.game.menu;

import app.game.data.AudioManager;
import app.game.data.Platform;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class SoundToggleListener extends ClickListener {
    final SettingsScreen owner;

    SoundToggleListener(SettingsScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        if (AudioManager.soundVolume == 0.0F) {
            AudioManager.soundVolume = 0.8F;
            this.owner.soundButton.setDrawable(this.owner.soundOnIcon);
            // The click sound is played only after the volume is restored; the muting branch plays
            // no sound at all.
            AudioManager.playSound(this.owner.assets.clickSound);
            Platform.service.showToast(this.owner.assets.settingLabels[2]);
        } else {
            AudioManager.soundVolume = 0.0F;
            this.owner.soundButton.setDrawable(this.owner.soundOffIcon);
            Platform.service.showToast(this.owner.assets.settingLabels[3]);
        }

    }
}
