/*
 * Option button of the pause menu: plays the click sound and calls setActive(true) on the
 * SettingsPanel held in the menu's helpPanel field.
 */
package app.ui.screens;

import app.game.GameResources;
import app.game.data.AudioManager;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class OptionClickListener extends ClickListener {
  final PauseMenu owner;

  OptionClickListener(PauseMenu owner) {
    this.owner = owner;
  }

  public void clicked(InputEvent event, float x, float y) {
    AudioManager.playSound(GameResources.getInstance().clickSound);
    owner.helpPanel.setActive(true);
  }
}
