/*
 * Replaces the panel's callback with a fresh TopUpDialog on its stage and root and activates it.
 * Unlike the purchase listeners it plays no sound and sets no panel message.
 */
package app.game.menu;

import app.ui.TopUpDialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Opens a new top-up dialog on click.
 */
final class OpenDialogListener extends ClickListener {
    final ShopPanel owner;

    OpenDialogListener(ShopPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent ev, float x, float y) {
        owner.callback = new TopUpDialog(owner.stage, owner.root, owner);
        owner.callback.setActive(true);
    }
}
