/*
 * Plays the click sound and asks the platform service to share a screenshot; it is attached to the
 * share button in LevelScreen.onShow.
 */
package app.scene.level;

import app.game.data.AudioManager;
import app.game.data.Platform;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class SettingsClickListener extends ClickListener {
   final LevelScreen screen;

   SettingsClickListener(LevelScreen screen) {
      super();
      this.screen = screen;
   }

   @Override
   public final void clicked(InputEvent event, float x, float y) {
      AudioManager.playSound(this.screen.assets.clickSound);
      Platform.service.shareScreenshot();
   }
}
