/*
 * OK-button handler for MessageDialog: plays the click sound and calls hide(). In MessageDialog
 * both hide and close call setShown(false), so the two buttons have the same effect there.
 */
package app.ui;

import app.game.GameResources;
import app.game.data.AudioManager;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class DialogOkListener extends ClickListener {
    final MessageDialog dialog;

    DialogOkListener(MessageDialog messageDialog) {
        this.dialog = messageDialog;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        AudioManager.playSound(GameResources.getInstance().clickSound);
        this.dialog.hide();
    }
}
