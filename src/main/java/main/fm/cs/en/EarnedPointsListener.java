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
        if (!Platform.service.isDone())
        {
            PersistenceStore.GemWallet.set(PersistenceStore.GemWallet.get() + amount);
            PersistenceStore.saveDiamonds(PersistenceStore.GemWallet.get());
        	Platform.service.setTitle("earnedTapPoints:" + amount);
        }
    }
}
