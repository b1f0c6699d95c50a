/*
 * Tab handler that plays the click sound and switches the shop panel to category 1.
 */
package app.game.menu;

import app.game.data.AudioManager;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Tab listener for the first category (mode 1).
 */
final class FirstTabListener extends ClickListener {
    final ShopPanel owner;

    FirstTabListener(ShopPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent ev, float x, float y) {
        AudioManager.playSound(owner.assets.clickSound);
        // The mode is stored on the panel first and selectCategory gets that same field, so the
        // two stay in step.
        owner.mode = 1;
        owner.selectCategory(owner.mode);
    }
}
