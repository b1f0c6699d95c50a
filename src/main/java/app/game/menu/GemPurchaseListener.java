/*
 * Handles a buy click priced in gems, acting only while the panel's usesGems flag is false. The
 * gem balance is compared with owner.unitCount. Too little opens a top-up dialog in its false mode
 * with the not-enough-diamonds text, and enough deducts, saves and unlocks the selected item.
 */
package app.game.menu;

import app.game.GameResources;
import app.game.PersistenceStore;
import app.game.data.AudioManager;
import app.ui.TopUpDialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Pays with gems; opens the top-up dialog when the balance is too low.
 */
final class GemPurchaseListener extends ClickListener {
    final ShopPanel owner;

    GemPurchaseListener(ShopPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent ev, float x, float y) {
        AudioManager.playSound(owner.assets.clickSound);
        // With usesGems true the click only plays the sound, and the coin path belongs to
        // CoinPurchaseListener.
        if (!owner.usesGems) {
            if (PersistenceStore.gems.readValue() < owner.unitCount) {
                // A new dialog replaces whatever owner.callback held before.
                owner.callback = new TopUpDialog(owner.stage, owner.root, owner);
                owner.callback.setActive(true);
                owner.callback.showPanel(false, GameResources.getInstance().notEnoughDiamondsText);
            } else {
                PersistenceStore.gems.setValue(PersistenceStore.gems.readValue() - owner.unitCount);
                PersistenceStore.saveDiamonds(PersistenceStore.gems.readValue());
                owner.unlockSelected();
            }
        }
    }
}
