/*
 * Click handler for a PrepareScreen button that ends the app through the platform service.
 */
package app.ui.listeners;

import app.game.data.AudioManager;
import app.game.data.Platform;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ExitClickListener extends ClickListener {
  /**
   * Only used to reach the screen's resources for the click sound.
   */
  final PrepareScreen owner;

  ExitClickListener(PrepareScreen owner) {
    this.owner = owner;
  }

  /**
   * Plays the click sound first, then leaves exiting entirely to Platform.service.requestExit().
   */
  @Override
  public void clicked(InputEvent event, float x, float y) {
    AudioManager.playSound(owner.resources.clickSound);
    Platform.service.requestExit();
  }
}
