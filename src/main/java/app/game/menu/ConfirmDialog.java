/*
 * A confirmation dialog over the main menu with two exits. hide resets the AI mode, stops the
 * music and fades out over 0.2 seconds into a splash screen that wraps a fresh game screen. close
 * fades back to the level screen instead.
 */
package app.game.menu;

import app.assets.AiMode;
import app.game.GameScreen;
import app.game.data.AudioManager;
import app.scene.level.LevelScreen;
import app.ui.MessageDialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class ConfirmDialog extends MessageDialog {
    final MainMenuScreen owner;

    ConfirmDialog(MainMenuScreen owner, Stage stage, Group group, String message) {
        super(stage, group, message, true, true);
        this.owner = owner;
    }

    @Override
    public final void hide() {
        // Both resets run before the transition is requested, so no AI mode or music is carried
        // into the new game.
        AiMode.reset();
        AudioManager.stopMusic();
        this.owner.transitionTo(new SplashScreen(this.owner.getGame(), new GameScreen(this.owner.getGame())), Actions.fadeOut(0.2F));
    }

    @Override
    public final void close() {
        this.owner.transitionTo(new LevelScreen(this.owner.getGame(), false), Actions.fadeOut(0.2F));
    }
}
