/*
 * Menu button that plays the click sound and activates the screen's menu panel with
 * setActive(true); it never deactivates it.
 */
package app.game.menu;

import app.game.data.AudioManager;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Opens the menu panel.
 */
final class ToggleListener extends ClickListener {
    final MainMenuScreen owner;

    ToggleListener(MainMenuScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent ev, float x, float y) {
        AudioManager.playSound(owner.assets.clickSound);
        owner.menuPanel.setActive(true);
    }
}
