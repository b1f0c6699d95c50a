/*
 * Runs on every event the scroll pane receives. It copies the pane's offset into
 * LevelScreen.scrollX, so arrow-button steps start from wherever dragging left the list, and it
 * recolours the arrows.
 */
package app.scene.level;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;

final class ScrollListener implements EventListener {
   final LevelScreen screen;

   ScrollListener(LevelScreen screen) {
      this.screen = screen;
   }

   @Override
   public final boolean handle(Event event) {
      this.screen.scrollX = this.screen.scrollPane.getScrollX();
      if (this.screen.scrollPane.getScrollX() <= 0.0F) {
         this.screen.scrollLeftButton.setColor(0.7F, 0.7F, 0.7F, 1.0F);
         this.screen.scrollRightButton.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      } else if (this.screen.scrollPane.getScrollX() >= this.screen.scrollTable.getWidth() - this.screen.scrollPane.getWidth()) {
         this.screen.scrollRightButton.setColor(0.7F, 0.7F, 0.7F, 1.0F);
         this.screen.scrollLeftButton.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      } else {
         this.screen.scrollRightButton.setColor(1.0F, 1.0F, 1.0F, 1.0F);
         this.screen.scrollLeftButton.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      }

      // Returning false leaves the event unhandled, so it still reaches the pane's other
      // listeners.
      return false;
   }
}
