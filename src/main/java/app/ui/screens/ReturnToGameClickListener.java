package app.ui.screens;

import app.game.GameState2;
import app.game.PersistenceStore;
import app.assets.AiMode;
import app.game.data.Platform;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ReturnToGameClickListener extends ClickListener {
  final PauseMenu owner;

  ReturnToGameClickListener(PauseMenu owner) {
    this.owner = owner;
  }

  public void clicked(InputEvent event, float x, float y) {
    // Only a gameMode of 4 adds a challenge point and charges AiMode.cost.
    switch (GameState2.gameMode) {
      case 4:
        GameState2.challengeScore += 1.0f;
        // Charge the coin cost only when the wallet can cover it
        if (PersistenceStore.coins.readValue() >= AiMode.cost) {
          PersistenceStore.coins.setValue(PersistenceStore.coins.readValue() - AiMode.cost);
          PersistenceStore.saveCoins(PersistenceStore.coins.readValue());
        }
        // Sent whenever gameMode is 4, even when the coin deduction above was skipped.
        Platform.bridge.uploadData(GameState2.channelId, GameState2.payCode, "0");
        break;
      default:
        break;
    }
    Platform.service.setBackKeyCatch(false);
    owner.game.goNextScreen();
  }
}
