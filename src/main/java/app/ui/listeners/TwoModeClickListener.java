/*
 * Sets PrepareScreen state to 0, loads ranking "2", darkens only the left button, and shows the
 * rank rows instead of the summary row.
 */
package app.ui.listeners;

import app.game.data.AudioManager;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class TwoModeClickListener extends ClickListener {
  final PrepareScreen owner;

  TwoModeClickListener(PrepareScreen owner) {
    this.owner = owner;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    AudioManager.playSound(owner.resources.clickSound);
    owner.state = 0;
    owner.loadRanking("2");
    // All three tints are reset on each click, so the previous mode's dark button returns to
    // white.
    owner.centerButton.getColor().set(1.0f, 1.0f, 1.0f, 1.0f);
    owner.leftButton.getColor().set(0.1f, 0.1f, 0.1f, 1.0f);
    owner.rightButton.getColor().set(1.0f, 1.0f, 1.0f, 1.0f);
    owner.statsGroup.addActor(owner.rankRows);
    owner.summaryRow.remove();
  }
}
