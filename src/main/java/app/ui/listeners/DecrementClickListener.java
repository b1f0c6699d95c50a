/*
 * Lowers the AI level by one on click, never below 1, then rebuilds the character portrait and
 * title for the new level.
 */
package app.ui.listeners;

import app.assets.AiMode;
import app.game.data.AudioManager;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class DecrementClickListener extends ClickListener {
  final PrepareScreen owner;

  DecrementClickListener(PrepareScreen owner) {
    this.owner = owner;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    AudioManager.playSound(owner.resources.clickSound);
    // The portrait is removed and rebuilt on every click, even at level 1 where the level itself
    // does not change.
    owner.characterImage.remove();
    if (AiMode.level > 1) {
      AiMode.level -= 1;
    }
    AiMode.showLevel(AiMode.level);
    owner.addCharacterPortrait();
    owner.titleLabel.setText(AiMode.levelText);
  }
}
