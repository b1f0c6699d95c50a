/*
 * OK button of InfoPanel: plays the shared click sound, then asks the panel's GameScreen to move
 * on with goNextScreen.
 */
package app.ui.screens;

import app.game.GameResources;
import app.game.data.AudioManager;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class InfoPanelCloseClickListener extends ClickListener {
  final InfoPanel owner;

  InfoPanelCloseClickListener(InfoPanel owner) {
    this.owner = owner;
  }

  public void clicked(InputEvent event, float x, float y) {
    AudioManager.playSound(GameResources.getInstance().clickSound);
    owner.game.goNextScreen();
  }
}
