/*
 * Sets PrepareScreen state to 0, loads ranking "3", darkens only the center button, and swaps the
 * summary row for the rank rows.
 */
package app.ui.listeners;

import app.game.data.AudioManager;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ThreeModeClickListener extends ClickListener {
  final PrepareScreen owner;

  ThreeModeClickListener(PrepareScreen owner) {
    this.owner = owner;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    AudioManager.playSound(owner.resources.clickSound);
    owner.state = 0;
    // Same ranking key as the one-mode listener; only the state and which row group is shown
    // differ.
    owner.loadRanking("3");
    owner.centerButton.getColor().set(0.1f, 0.1f, 0.1f, 1.0f);
    owner.leftButton.getColor().set(1.0f, 1.0f, 1.0f, 1.0f);
    owner.rightButton.getColor().set(1.0f, 1.0f, 1.0f, 1.0f);
    owner.statsGroup.addActor(owner.rankRows);
    owner.summaryRow.remove();
  }
}
