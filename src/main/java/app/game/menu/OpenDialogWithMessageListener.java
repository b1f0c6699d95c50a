package app.game.menu;

import app.ui.TopUpDialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Opens a new top-up dialog on click and switches it to its second panel with an empty message.
 */
final class OpenDialogWithMessageListener extends ClickListener {
    final ShopPanel owner;

    OpenDialogWithMessageListener(ShopPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent ev, float x, float y) {
        owner.callback = new TopUpDialog(owner.stage, owner.root, owner);
        owner.callback.setActive(true);
        // The panel switch follows setActive, so it acts on a dialog that is already shown,
        // reached through owner.callback.
        owner.callback.showPanel(false, "");
    }
}
