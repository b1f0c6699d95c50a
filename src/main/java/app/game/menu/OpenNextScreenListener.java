/*
 * Tutorial back button: plays the click sound and has the tutorial screen transition to a new
 * MainMenuScreen with a 0.2 second fade-out.
 */
package app.game.menu;

import app.game.data.AudioManager;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Returns to the main menu from the button at (10, 420).
 */
final class OpenNextScreenListener extends ClickListener {
    final TutorialScreen owner;

    OpenNextScreenListener(TutorialScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent ev, float x, float y) {
        AudioManager.playSound(owner.assets.clickSound);
        // A new menu screen is built on every click and shares the tutorial's game object.
        owner.transitionTo(new MainMenuScreen(owner.getGame()), Actions.fadeOut(0.2F));
    }
}
