/*
 * Handles the back button on the level screen. It plays the click sound, ends a running guide by
 * clearing GameConfig.guideDone and saving settings, then fades out to a new main menu screen.
 */
package app.scene.level;

import app.game.GameConfig;
import app.game.GamePrefs;
import app.game.data.AudioManager;
import app.game.menu.MainMenuScreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ExitClickListener extends ClickListener {
   final LevelScreen screen;

   ExitClickListener(LevelScreen screen) {
      super();
      this.screen = screen;
   }

   @Override
   public final void clicked(InputEvent event, float x, float y) {
      AudioManager.playSound(this.screen.assets.clickSound);
      LevelScreen current = this.screen;
      // The flag is cleared before leaving because onShow only builds guide bubbles while it is
      // set, so a later visit shows none.
      if (GameConfig.guideDone) {
         GameConfig.guideDone = false;
         GamePrefs.saveSettings();
      }

      // transitionTo is given the new screen and a 0.2 second fade-out action.
      this.screen.transitionTo(new MainMenuScreen(this.screen.getGame()), Actions.fadeOut(0.2F));
   }
}
