/*
 * Attached to the top equipment slot, the one under selectionHighlight; a tap advances the guide
 * and opens a ShopPanel with first argument 3.
 */
package app.scene.level;

import app.game.menu.ShopPanel;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class SlotThreeListener extends ClickListener {
   final LevelScreen screen;

   SlotThreeListener(LevelScreen screen) {
      super();
      this.screen = screen;
   }

   @Override
   public final void clicked(InputEvent event, float x, float y) {
      this.screen.advanceBubble();
      // Stored in screen.popup, so LevelScreen.update refreshes its counters every frame.
      this.screen.popup = new ShopPanel(3, this.screen, 1);
   }
}
