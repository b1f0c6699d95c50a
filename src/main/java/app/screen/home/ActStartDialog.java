/*
 * Message dialog the home screen shows in place of starting play. Its constructor passes true for
 * both of MessageDialog's flags, and hide only calls setShown(false) without calling
 * MessageDialog's own hide.
 */
package app.screen.home;

import app.ui.MessageDialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

final class ActStartDialog extends MessageDialog {
    final HomeScreen owner;

    ActStartDialog(final HomeScreen owner, final Stage parentStage, final Group parentGroup,
                   final String message) {
        super(parentStage, parentGroup, message, true, true);
        this.owner = owner;
    }

    @Override
    public final void hide() {
        this.setShown(false);
    }
}
