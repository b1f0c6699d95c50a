/* Stand-in for the Tapjoy ad SDK, which no registry serves: it connects and reports, shows no offers and earns no points. */
package com.tapjoy;

import android.content.Context;
import android.util.Log;

import java.util.Hashtable;

public class TapjoyConnect {
	private static TapjoyConnect instance;
	private TapjoyViewNotifier viewNotifier;
	private int points;

	public static void requestTapjoyConnect(Context context, String appId, String secretKey,
			Hashtable<String, String> flags, TapjoyConnectNotifier notifier) {
		instance = new TapjoyConnect();
		Log.d("tapjoy", "connected as " + appId);
		notifier.connectSuccess();
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	public void getTapPoints(TapjoyNotifier notifier) {
		notifier.getUpdatePoints("points", points);
	}

	public void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier notifier) {
	}

	public void setTapjoyViewNotifier(TapjoyViewNotifier notifier) {
		viewNotifier = notifier;
	}

	public void setVideoNotifier(TapjoyVideoNotifier notifier) {
	}

	/** The offer wall opens and closes at once: there are no offers. */
	public void showOffers() {
		Log.d("tapjoy", "offer wall: no offers");
		if (viewNotifier != null) {
			viewNotifier.viewWillOpen(0);
			viewNotifier.viewDidOpen(0);
			viewNotifier.viewWillClose(0);
			viewNotifier.viewDidClose(0);
		}
	}

	public void sendShutDownEvent() {
		Log.d("tapjoy", "shut down");
	}
}
