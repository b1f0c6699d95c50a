/*
 * Cancel-button handler for MessageDialog: plays the click sound and calls close(), which hides
 * the dialog group and gives touch input back to its parent group.
 */
package app.ui;

import app.game.GameResources;
import app.game.data.AudioManager;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class DialogCancelListener extends ClickListener {
    final MessageDialog dialog;

    DialogCancelListener(MessageDialog messageDialog) {
        this.dialog = messageDialog;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        AudioManager.playSound(GameResources.getInstance().clickSound);
        this.dialog.close();
    }
}
