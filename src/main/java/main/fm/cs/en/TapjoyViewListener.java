/*
 * Tapjoy view callbacks that ask for the activity's point balance once an offer view has closed;
 * the open and will-close events take no action.
 */
package main.fm.cs.en;

import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyViewNotifier;

final class TapjoyViewListener implements TapjoyViewNotifier {
    final MainActivity activity;

    TapjoyViewListener(MainActivity context) {
        this.activity = context;
    }

    @Override
	public final void viewDidClose(int viewType) {
        TapjoyConnect.getTapjoyConnectInstance().getTapPoints(activity);
    }

    @Override
	public final void viewDidOpen(int viewType) {
    }

    @Override
	public final void viewWillClose(int viewType) {
    }

    @Override
	public final void viewWillOpen(int viewType) {
    }
}
