/*
 * Menu button that plays the click sound, sets GameState2.gameMode to 4 and transitions to a new
 * PrepareScreen, passing false, with a 0.2 second fade-out.
 */
package app.game.menu;

import app.game.GameState2;
import app.game.data.AudioManager;
import app.ui.listeners.PrepareScreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Sets the state value to 4 and opens the prepare screen.
 */
final class OpenStoreListener extends ClickListener {
    final MainMenuScreen owner;

    OpenStoreListener(MainMenuScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent ev, float x, float y) {
        AudioManager.playSound(owner.assets.clickSound);
        // OptionsListener sets this same field to 0, so the value left in gameMode shows which of
        // the two buttons was used last.
        GameState2.gameMode = 4;
        owner.transitionTo(new PrepareScreen(owner.getGame(), false), Actions.fadeOut(0.2F));
    }
}
