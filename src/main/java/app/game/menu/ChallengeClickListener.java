/*
 * Handles a tap on the challenge button. It either opens the challenge screen in mode 1 with a
 * fade, or shows the unlock message.
 */
package app.game.menu;

import app.game.GameState2;
import app.game.data.AudioManager;
import app.game.data.Platform;
import app.screen.home.HomeScreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** The challenge button: the challenge screen once open, else the message of how to open it. */
final class ChallengeClickListener extends ClickListener {
    final MainMenuScreen owner;
    /**
     * Fixed when the button is built; MainMenuScreen rebuilds its buttons on every onShow.
     */
    private final boolean open;

    ChallengeClickListener(MainMenuScreen owner, boolean open) {
        this.owner = owner;
        this.open = open;
    }

    @Override
    public final void clicked(InputEvent ev, float x, float y) {
        AudioManager.playSound(owner.assets.clickSound);
        if (open) {
            GameState2.gameMode = 1;
            owner.transitionTo(new HomeScreen(owner.getGame()), Actions.fadeOut(0.2F));
        } else {
            Platform.service.showToast(owner.assets.unlockModeText);
        }
    }
}
