package app.game.menu;

import app.game.data.Platform;
import app.ui.MessageDialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Message dialog that closes the sub-screen and opens the store page of this app.
 */
final class RateAppDialog extends MessageDialog {
    final MainMenuScreen menu;

    RateAppDialog(MainMenuScreen screen, Stage stage, Group rootGroup, String message) {
        super(stage, rootGroup, message, true, true);
        menu = screen;
    }

    /**
     * Replaces the dialog's hide entirely: it deactivates the sub-screen and opens the market link
     * built from the package name.
     */
    @Override
    public final void hide() {
        menu.subScreen.setShown(false);
        Platform.service.openUrl("market://details?id=" + Platform.service.getPackageName());
    }
}
