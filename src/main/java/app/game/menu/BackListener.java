/*
 * Click listener for a main menu button that does nothing but play the click sound taken from the
 * owning screen's assets.
 */
package app.game.menu;

import app.game.data.AudioManager;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Button click listener that only plays the click sound.
 */
final class BackListener extends ClickListener {
    /**
     * Kept only to reach the screen's assets at click time.
     */
    final MainMenuScreen owner;

    BackListener(MainMenuScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent ev, float x, float y) {
        AudioManager.playSound(owner.assets.clickSound);
    }
}
