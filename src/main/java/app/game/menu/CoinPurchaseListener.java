/*
 * Handles a buy click priced in coins, acting only while the panel's usesGems flag is true. The
 * coin balance is compared with owner.gemCount. Too little opens a new top-up dialog with the
 * not-enough-gold text, and enough deducts the price, saves the balance and unlocks the selected
 * item.
 */
package app.game.menu;

import app.game.GameResources;
import app.game.PersistenceStore;
import app.game.data.AudioManager;
import app.ui.TopUpDialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Pays with coins; opens the top-up dialog when the balance is too low.
 */
final class CoinPurchaseListener extends ClickListener {
    final ShopPanel owner;

    CoinPurchaseListener(ShopPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent ev, float x, float y) {
        AudioManager.playSound(owner.assets.clickSound);
        // With usesGems false the click only plays the sound.
        if (owner.usesGems) {
            // An equal balance passes: 100 coins against a price of 100 leaves 0.
            if (PersistenceStore.coins.readValue() < owner.gemCount) {
                owner.callback = new TopUpDialog(owner.stage, owner.root, owner);
                owner.callback.setActive(true);
                owner.callback.showPanel(true, GameResources.getInstance().notEnoughGoldText);
            } else {
                // The new balance is set in memory first, then the value just set is persisted.
                PersistenceStore.coins.setValue(PersistenceStore.coins.readValue() - owner.gemCount);
                PersistenceStore.saveCoins(PersistenceStore.coins.readValue());
                owner.unlockSelected();
            }
        }
    }
}
