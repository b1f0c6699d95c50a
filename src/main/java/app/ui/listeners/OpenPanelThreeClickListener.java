/*
 * Opens a ShopPanel with first argument 3 when the PrepareScreen button is clicked.
 */
package app.ui.listeners;

import app.game.menu.ShopPanel;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class OpenPanelThreeClickListener extends ClickListener {
  final PrepareScreen owner;

  OpenPanelThreeClickListener(PrepareScreen owner) {
    this.owner = owner;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    // Every click constructs a fresh panel into owner.dialog.
    owner.dialog = new ShopPanel(3, owner, 0);
  }
}
