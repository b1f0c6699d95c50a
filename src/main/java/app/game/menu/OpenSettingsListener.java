/*
 * Main menu click handler: plays the click sound, then fades out over 0.2 seconds into a new
 * settings screen, whose onShow sets every icon from the current audio, shake and scale state.
 */
package app.game.menu;

import app.game.data.AudioManager;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class OpenSettingsListener extends ClickListener {
    final MainMenuScreen owner;

    OpenSettingsListener(MainMenuScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        AudioManager.playSound(this.owner.assets.clickSound);
        this.owner.transitionTo(new SettingsScreen(this.owner.getGame()), Actions.fadeOut(0.2F));
    }
}
