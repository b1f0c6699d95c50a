/*
 * Handles the start button on the level screen, which either asks for activation through a
 * SuccessDialog or launches the game. On the launch path it ends the guide and stops the music. It
 * copies the previewed character's tier and name into GameState2. It then fades to a SplashScreen
 * that is handed the GameScreen to show next.
 */
package app.scene.level;

import app.game.GameConfig;
import app.game.GamePrefs;
import app.game.GameScreen;
import app.game.GameState2;
import app.game.data.AudioManager;
import app.game.data.Platform;
import app.game.menu.SplashScreen;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class GunClickListener extends ClickListener {
   final LevelScreen screen;

   GunClickListener(LevelScreen screen) {
      super();
      this.screen = screen;
   }

   @Override
   public final void clicked(InputEvent event, float x, float y) {
      // The button sound is looked up by file name in GameState2.gunMap, and that entry must be a
      // Sound for the cast to succeed.
      AudioManager.playSound((Sound)GameState2.gunMap.get("getGun.mp3"));
      // Not yet activated and past the free levels: ask for activation first
      if (!GameConfig.activated && GameState2.selectedLevel >= GameConfig.lives && (GameConfig.soundLevel == 1 || GameConfig.soundLevel == 3)) {
         // The event is logged before the dialog opens, and SuccessDialog.hide later grants the
         // activation and the gems.
         Platform.service.logEvent("act_start");
         this.screen.currentDialog = new SuccessDialog(this.screen, this.screen.stage, this.screen.root, this.screen.assets.activationPromptText);
         // The dialog is stored in currentDialog, so the screen tracks it until SuccessDialog
         // replaces it.
         this.screen.currentDialog.setShown(true);
      } else {
         LevelScreen current = this.screen;
         if (GameConfig.guideDone) {
            GameConfig.guideDone = false;
            GamePrefs.saveSettings();
         }

         AudioManager.stopMusic();
         // Both values are written to shared state before the GameScreen is constructed on the
         // next line.
         GameState2.enemyCount = this.screen.rolePreview.tier;
         GameState2.roleSpriteName = this.screen.rolePreview.name;
         this.screen.transitionTo(new SplashScreen(this.screen.getGame(), new GameScreen(this.screen.getGame())), Actions.fadeOut(0.2F));
      }

   }
}
