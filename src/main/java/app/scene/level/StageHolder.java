/*
 * Holds a gem counter label, a FireEffect and an optional TopUpDialog. refresh writes the current
 * gem count into the label and updates the other two. LevelScreen.render calls it every frame
 * while its hudState is set.
 */
package app.scene.level;

import app.game.NumberLabel;
import app.game.PersistenceStore;
import app.game.actor.FireEffect;
import app.ui.TopUpDialog;

public final class StageHolder {
   public TopUpDialog actor;
   NumberLabel resources;
   private FireEffect hudPanel;

   public final void refresh() {
      // resources and hudPanel are used without null checks, so both must be set before the first
      // refresh.
      this.resources.setValue(PersistenceStore.gems.readValue());
      this.hudPanel.update();
      if (this.actor != null) {
         this.actor.refreshCounters();
      }

   }
}
