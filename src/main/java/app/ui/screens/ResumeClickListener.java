/*
 * Resume button: drops the back-key catch, plays the click sound, sets game state 0 and gives
 * input back to the game's effects stage.
 */
package app.ui.screens;

import app.game.GameResources;
import app.game.data.AudioManager;
import app.game.data.Platform;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ResumeClickListener extends ClickListener {
  final PauseMenu owner;

  ResumeClickListener(PauseMenu owner) {
    this.owner = owner;
  }

  public void clicked(InputEvent event, float x, float y) {
    Platform.service.setBackKeyCatch(false);
    AudioManager.playSound(GameResources.getInstance().clickSound);
    owner.game.setState((byte) 0);
    Gdx.input.setInputProcessor(owner.game.effects.stage);
    // A zero music volume is left alone; any positive volume is reset to 0.8.
    if (AudioManager.musicVolume > 0.0f) {
      AudioManager.setMusicVolume(0.8f);
    }
  }
}
