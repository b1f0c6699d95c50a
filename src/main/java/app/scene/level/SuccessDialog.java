/*
 * Activation prompt dialog whose dismissal completes activation: hide swaps in a RetryDialog
 * confirmation, saves the activated flag and adds gems. GunClickListener only prompts while
 * GameConfig.activated is false, so once this has run it no longer opens this dialog.
 */
package app.scene.level;

import app.game.GameConfig;
import app.game.GamePrefs;
import app.game.PersistenceStore;
import app.game.data.Platform;
import app.ui.MessageDialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

final class SuccessDialog extends MessageDialog {
   final LevelScreen screen;

   SuccessDialog(LevelScreen screen, Stage stage, Group group, String message) {
      super(stage, group, message, true, true);
      this.screen = screen;
   }

   // Activation accepted: show the confirmation and grant 2000 gems
   @Override
   public final void hide() {
      this.setShown(false);
      Platform.service.logEvent("act_sucess");
      // currentDialog is replaced, so the screen tracks the confirmation from now on instead of
      // this dialog.
      this.screen.currentDialog = new RetryDialog(this.screen, this.screen.stage, this.screen.root, this.screen.assets.purchaseSuccessText);
      this.screen.currentDialog.setShown(true);
      GameConfig.activated = true;
      // The flag is set in memory and then saved, so the prompt condition in GunClickListener
      // fails from now on.
      GamePrefs.saveActivation();
      // The total is read, raised and then saved; for example, 500 becomes 2500 and 2500 is
      // written.
      PersistenceStore.gems.setValue(PersistenceStore.gems.readValue() + 2000);
      PersistenceStore.saveDiamonds(PersistenceStore.gems.readValue());
   }
}
