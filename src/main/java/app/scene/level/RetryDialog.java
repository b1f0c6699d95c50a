/*
 * Message dialog shown once activation succeeds; dismissing it only hides it, with no other
 * effect.
 */
package app.scene.level;

import app.ui.MessageDialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

final class RetryDialog extends MessageDialog {
   final LevelScreen screen;

   RetryDialog(LevelScreen screen, Stage stage, Group group, String message) {
      super(stage, group, message, true, true);
      this.screen = screen;
   }

   @Override
   public final void hide() {
      this.setShown(false);
   }
}
