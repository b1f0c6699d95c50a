/*
 * Handles the buy-gun button on PrepareScreen: depending on global config and online state, it
 * either plays a sound and starts matching, or opens the purchase dialog.
 */
package app.ui.listeners;

import app.game.GameConfig;
import app.game.GameState2;
import app.game.data.AudioManager;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class BuyGunClickListener extends ClickListener {
  final PrepareScreen owner;

  BuyGunClickListener(PrepareScreen owner) {
    this.owner = owner;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    // Example: soundLevel 1, not activated and onlineModeTime 7 opens the dialog; soundLevel 2
    // always starts matching.
    if ((GameConfig.soundLevel != 1 && GameConfig.soundLevel != 3) || GameConfig.activated || GameState2.onlineModeTime < 5) {
      AudioManager.playSound((Sound) GameState2.gunMap.get("getGun.mp3"));
      owner.startMatching();
    } else {
      owner.showPurchaseDialog();
    }
  }
}
