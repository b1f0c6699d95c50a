/*
 * Close control for a shop panel: plays the shared click sound, then deactivates the owning panel
 * through setActive(false).
 */
package app.game.menu;

import app.game.GameResources;
import app.game.data.AudioManager;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ClosePanelListener extends ClickListener {
    final ShopPanel owner;

    ClosePanelListener(ShopPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent ev, float x, float y) {
        // The sound comes from the GameResources singleton, not from the panel's own assets field.
        AudioManager.playSound(GameResources.getInstance().clickSound);
        owner.setActive(false);
    }
}
