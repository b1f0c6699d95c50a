/*
 * Handles the click that leaves the settings screen. It posts a false status to the platform
 * service, plays the click sound and saves the settings, then fades out over 0.2 seconds into a
 * new main menu screen.
 */
package app.game.menu;

import app.game.GamePrefs;
import app.game.data.AudioManager;
import app.game.data.Platform;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ClickHandler extends ClickListener {
    /** 本类的拥有者 */
	final SettingsScreen owner;

	ClickHandler(SettingsScreen owner) {
        super();
        this.owner = owner;
	}

	@Override
	public final void clicked(final InputEvent event, final float x, final float y) {
		Platform.service.postStatus(false);
        AudioManager.playSound(this.owner.assets.clickSound);
        GamePrefs.saveSettings();
		this.owner.transitionTo(new MainMenuScreen(this.owner.getGame()), Actions.fadeOut(0.2f));
	}
};
