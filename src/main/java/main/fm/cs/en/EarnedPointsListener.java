/*
 * Receives Tapjoy earned-point notifications and turns each award into gems, saves the new total
 * and shows a toast; awards are ignored when isInChina is true.
 */
package main.fm.cs.en;

import app.game.PersistenceStore;
import app.game.data.Platform;

import com.tapjoy.TapjoyEarnedPointsNotifier;

final class EarnedPointsListener implements TapjoyEarnedPointsNotifier {
    final MainActivity activity;

    EarnedPointsListener(MainActivity context) {
        this.activity = context;
    }

    @Override
	public final void earnedTapPoints(int amount) {
        if (!Platform.service.isInChina())
        {
            // Read, add, write back: 120 gems plus 30 points gives 150, which is then saved.
            PersistenceStore.gems.setValue(PersistenceStore.gems.readValue() + amount);
            PersistenceStore.saveDiamonds(PersistenceStore.gems.readValue());
        	Platform.service.showToast("earnedTapPoints:" + amount);
        }
    }
}
