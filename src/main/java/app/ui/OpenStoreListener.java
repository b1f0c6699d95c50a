/*
 * Click handler for the store button of TopUpDialog: plays the click sound and then calls
 * Platform.service.showOffers(); nothing in the dialog itself changes.
 */
package app.ui;

import app.game.GameResources;
import app.game.data.AudioManager;
import app.game.data.Platform;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class OpenStoreListener extends ClickListener {
    final TopUpDialog owner;

    OpenStoreListener(TopUpDialog shopPanel) {
        this.owner = shopPanel;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        AudioManager.playSound(GameResources.getInstance().clickSound);
        Platform.service.showOffers();
    }
}
