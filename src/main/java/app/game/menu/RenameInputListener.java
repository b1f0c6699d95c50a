/*
 * Receives the text typed into the prompt opened by RenameClickListener. Empty or null input and
 * names that fail Platform.isValidName each show their own toast. A valid name is uploaded with
 * the current channel id, followed by a toast.
 */
package app.game.menu;

import app.game.GameState2;
import app.game.data.Platform;

import com.badlogic.gdx.Input.TextInputListener;

final class RenameInputListener implements TextInputListener {
    final RenameClickListener parent;

    RenameInputListener(RenameClickListener parent) {
        this.parent = parent;
    }

    /**
     * Cancelling does nothing: no upload and no toast.
     */
    @Override
    public final void canceled() {
    }

    @Override
    public final void input(String text) {
        // The null test comes before equals, so null input goes to the else branch instead of
        // throwing.
        if (text != null && !text.equals("")) {
            if (!Platform.isValidName(text)) {
                Platform.service.showToast(this.parent.owner.assets.activationMessages[1]);
            } else {
                Platform.bridge.uploadActivationCode(GameState2.channelId, text);
                Platform.service.showToast(this.parent.owner.assets.activationMessages[3]);
            }
        } else {
            Platform.service.showToast(this.parent.owner.assets.activationMessages[0]);
        }

    }
}
