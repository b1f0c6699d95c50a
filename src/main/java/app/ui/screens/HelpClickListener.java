/*
 * Help button in the pause menu: plays the click sound and opens the HelpPanel stored in
 * optionPanel, which hides the pause buttons while it is shown.
 */
package app.ui.screens;

import app.game.GameResources;
import app.game.data.AudioManager;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class HelpClickListener extends ClickListener {
  final PauseMenu owner;

  HelpClickListener(PauseMenu owner) {
    this.owner = owner;
  }

  public void clicked(InputEvent event, float x, float y) {
    AudioManager.playSound(GameResources.getInstance().clickSound);
    owner.optionPanel.setOpen(true);
  }
}
