/*
 * Plays the click sound and opens the platform text prompt, titled with an activation message and
 * with empty default text and hint. The entered text goes to a RenameInputListener that keeps this
 * listener as its parent.
 */
package app.game.menu;

import app.game.data.AudioManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class RenameClickListener extends ClickListener {
    final MainMenuScreen owner;

    RenameClickListener(MainMenuScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        AudioManager.playSound(this.owner.assets.clickSound);
        Gdx.input.getTextInput(new RenameInputListener(this), this.owner.assets.activationMessages[4], "", "");
    }
}
