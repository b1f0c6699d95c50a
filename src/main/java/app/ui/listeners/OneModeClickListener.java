/*
 * Sets PrepareScreen state to 1, loads ranking "3", darkens only the right button, and swaps the
 * rank rows for the summary row.
 */
package app.ui.listeners;

import app.game.data.AudioManager;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class OneModeClickListener extends ClickListener {
  final PrepareScreen owner;

  OneModeClickListener(PrepareScreen owner) {
    this.owner = owner;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    AudioManager.playSound(owner.resources.clickSound);
    owner.state = 1;
    owner.loadRanking("3");
    owner.centerButton.getColor().set(1.0f, 1.0f, 1.0f, 1.0f);
    owner.leftButton.getColor().set(1.0f, 1.0f, 1.0f, 1.0f);
    owner.rightButton.getColor().set(0.1f, 0.1f, 0.1f, 1.0f);
    // Repeat clicks are harmless: addActor first detaches the row from any parent, and remove on a
    // detached actor does nothing.
    owner.statsGroup.addActor(owner.summaryRow);
    owner.rankRows.remove();
  }
}
