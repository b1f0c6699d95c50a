/*
 * Start button in the shop panel. With no selected item it shows a message dialog holding the
 * first weapon message. Otherwise it plays the get-gun sound, sets the pending stage from the
 * item's attack type and starts the test game.
 */
package app.game.menu;

import app.game.GameResources;
import app.game.GameState2;
import app.game.data.AudioManager;
import app.ui.MessageDialog;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Starts the game with the selected item, or shows a message when nothing is selected.
 */
final class StartGameListener extends ClickListener {
    final ShopPanel owner;

    StartGameListener(ShopPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent ev, float x, float y) {
        // The click sound plays in both branches, before the selection check.
        AudioManager.playSound(GameResources.getInstance().clickSound);
        if (owner.selectedItem == null) {
            new MessageDialog(owner.stage, owner.root, GameResources.getInstance().weaponMessages[0], true, true).setShown(true);
        } else {
            AudioManager.playSound((Sound) GameState2.gunMap.get("getGun.mp3"));
            // attackType 0 gives stage 2 and any other value gives 1, so attackType 3 yields 1.
            GameState2.pendingStage = owner.selectedItem.attackType == 0 ? 2 : 1;
            owner.startTestGame();
        }
    }
}
