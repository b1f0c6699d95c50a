/*
 * Moves the level list 80 units left per tap and recolours both scroll arrows to show which end
 * has been reached.
 */
package app.scene.level;

import app.game.data.AudioManager;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ScrollLeftListener extends ClickListener {
   final LevelScreen screen;

   ScrollLeftListener(LevelScreen screen) {
      super();
      this.screen = screen;
   }

   @Override
   public final void clicked(InputEvent event, float x, float y) {
      AudioManager.playSound(this.screen.assets.clickSound);
      // Once scrollX is at or below 0, a tap only plays the sound.
      if (!(this.screen.scrollX <= 0.0F)) {
         LevelScreen current = this.screen;
         // scrollX can go below zero, for example 50 becomes -30, and after that further taps are
         // ignored.
         current.scrollX -= 80.0F;
         this.screen.scrollPane.setScrollX(this.screen.scrollX);
         // The colours follow the pane's actual offset, using the same rules as
         // LevelScreen.updateArrows.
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

      }
   }
}
