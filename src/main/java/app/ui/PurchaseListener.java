/*
 * Trades gems for coins in TopUpDialog, using a cost and reward fixed when the listener is built.
 * With enough gems, it adds the reward to coins, subtracts the cost from gems, saves both, and
 * refreshes the dialog's counters. Otherwise it only shows a failure message.
 */
package app.ui;

import app.game.GameResources;
import app.game.PersistenceStore;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PurchaseListener extends ClickListener {
    final TopUpDialog owner;
    private final int cost;
    private final int reward;

    PurchaseListener(TopUpDialog owner, int cost, int reward) {
        this.owner = owner;
        this.cost = cost;
        this.reward = reward;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // Having exactly the cost is enough; e.g. 50 gems at cost 50 leaves 0. Coins are credited
        // and saved before gems are deducted and saved.
        if (PersistenceStore.gems.readValue() >= this.cost) {
            PersistenceStore.coins.setValue(PersistenceStore.coins.readValue() + this.reward);
            PersistenceStore.saveCoins(PersistenceStore.coins.readValue());
            PersistenceStore.gems.setValue(PersistenceStore.gems.readValue() - this.cost);
            PersistenceStore.saveDiamonds(PersistenceStore.gems.readValue());
            // Each result builds and shows a new MessageDialog on the owner's stage, which blocks
            // the owner's root group until the dialog is dismissed.
            new MessageDialog(this.owner.stage, this.owner.root, GameResources.getInstance().purchaseSuccessText, true, true).setShown(true);
            this.owner.refreshCounters();
            return;
        }
        new MessageDialog(this.owner.stage, this.owner.root, GameResources.getInstance().purchaseFailedText, true, true).setShown(true);
    }
}
