/*
 * Close button of the help panel: plays the click sound, then setOpen(false) hides the panel and
 * brings back the pause buttons.
 */
package app.ui.screens;

import app.game.data.AudioManager;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class CloseHelpClickListener extends ClickListener {
  final HelpPanel owner;

  CloseHelpClickListener(HelpPanel owner) {
    this.owner = owner;
  }

  public void clicked(InputEvent event, float x, float y) {
    AudioManager.playSound(owner.assets.clickSound);
    owner.setOpen(false);
  }
}
