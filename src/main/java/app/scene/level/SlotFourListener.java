/*
 * Attached to the character picture panel; a tap advances the guide and opens a ShopPanel with
 * first argument 4.
 */
package app.scene.level;

import app.game.menu.ShopPanel;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class SlotFourListener extends ClickListener {
   final LevelScreen screen;

   SlotFourListener(LevelScreen screen) {
      super();
      this.screen = screen;
   }

   @Override
   public final void clicked(InputEvent event, float x, float y) {
      this.screen.advanceBubble();
      // Stored in screen.popup, so LevelScreen.update refreshes its counters every frame.
      this.screen.popup = new ShopPanel(4, this.screen, 1);
   }
}
