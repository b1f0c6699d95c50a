/*
 * Back-button handler for the home screen. It plays the click sound and fades the screen out over
 * 0.2 seconds into a new main menu screen.
 */
package app.screen.home;

import app.game.data.AudioManager;
import app.game.menu.MainMenuScreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class StartGameListener extends ClickListener {
    final HomeScreen owner;

    StartGameListener(final HomeScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void clicked(final InputEvent event, final float x, final float y) {
        AudioManager.playSound(this.owner.resources.clickSound);
        this.owner.transitionTo(
                new MainMenuScreen(this.owner.getGame()), Actions.fadeOut(0.2f));
    }
}
