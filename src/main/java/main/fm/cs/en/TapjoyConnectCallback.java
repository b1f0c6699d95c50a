/*
 * Completion callback for the Tapjoy connect started in MainActivity.onCreate. A failure only
 * logs; a success sets GameConfig.debugNet and attaches the earned-points, view and video
 * listeners, each bound to the activity.
 */
package main.fm.cs.en;

import android.util.Log;

import app.game.GameConfig;

import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyConnectNotifier;

final class TapjoyConnectCallback implements TapjoyConnectNotifier {
    final MainActivity activity;

    TapjoyConnectCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
	public final void connectFail() {
        Log.e("tapjoy", "The Connect call failed");
    }

    @Override
	public final void connectSuccess() {
    	// GameListener.resume and MainActivity.quitApp send the shutdown event only while this
    	// flag is set, which means after a successful connect outside China.
    	GameConfig.debugNet = true;
        Log.e("tapjoy", "The Connect call suceeded");
        TapjoyConnect.getTapjoyConnectInstance()
                .setEarnedPointsNotifier(new EarnedPointsListener(activity));
        TapjoyConnect
                .getTapjoyConnectInstance()
                .setTapjoyViewNotifier(
                        new TapjoyViewListener(activity));
        TapjoyConnect
                .getTapjoyConnectInstance()
                .setVideoNotifier(
                        new TapjoyVideoListener(activity));
    }
}
