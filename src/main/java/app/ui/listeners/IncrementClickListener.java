/*
 * Raises the AI level by one on click, capped at 7, then rebuilds the character portrait and title
 * label.
 */
package app.ui.listeners;

import app.assets.AiMode;
import app.game.data.AudioManager;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class IncrementClickListener extends ClickListener {
  final PrepareScreen owner;

  IncrementClickListener(PrepareScreen owner) {
    this.owner = owner;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    AudioManager.playSound(owner.resources.clickSound);
    owner.characterImage.remove();
    // At level 7 the level stays put, but the portrait and label are still rebuilt.
    if (AiMode.level < 7) {
      AiMode.level += 1;
    }
    AiMode.showLevel(AiMode.level);
    owner.addCharacterPortrait();
    owner.titleLabel.setText(AiMode.levelText);
  }
}
