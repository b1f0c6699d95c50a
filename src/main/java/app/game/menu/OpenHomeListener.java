/*
 * Main menu click handler: plays the shared click sound, then asks the owning screen to fade out
 * over 0.2 seconds and switch to a newly built tutorial screen for the same game.
 */
package app.game.menu;

import app.game.data.AudioManager;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class OpenHomeListener extends ClickListener {
    final MainMenuScreen owner;

    OpenHomeListener(MainMenuScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        AudioManager.playSound(this.owner.assets.clickSound);
        this.owner.transitionTo(new TutorialScreen(this.owner.getGame()), Actions.fadeOut(0.2F));
    }
}
