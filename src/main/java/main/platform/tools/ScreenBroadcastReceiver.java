/*
 * Tracks screen lock state in the static screenLocked, which PlatformService.isScreenLocked reads.
 * SCREEN_OFF sets it; USER_PRESENT clears it and resumes music if none is playing.
 */
package main.platform.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.game.data.AudioManager;

public class ScreenBroadcastReceiver extends BroadcastReceiver {

	private String tag = "ScreenActionReceiver";
	private boolean registered = false;

	public static boolean screenLocked = false;

	public final void register(Context context) {

		// The registered flag makes register and unregister idempotent, since Android throws when
		// a receiver that is not registered is unregistered.
		if (!registered) {

			registered = true;

			IntentFilter filter = new IntentFilter();

			filter.addAction(Intent.ACTION_SCREEN_OFF);
			filter.addAction(Intent.ACTION_USER_PRESENT);

			System.out.println("注册屏幕解锁、加锁广播接收者...");
			context.registerReceiver(this, filter);
		}
	}

	public final void unregister(Context context) {
		if (registered) {

			registered = false;

			System.out.println("注销屏幕解锁、加锁广播接收者...");
			context.unregisterReceiver(this);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		if (action.equals(Intent.ACTION_USER_PRESENT)) {
			System.out.println("屏幕解锁广播...");

			screenLocked = false;
			if (!AudioManager.isMusicPlaying())
				AudioManager.resumeMusic();
		}

		else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
			System.out.println("屏幕加锁广播...");
			screenLocked = true;
		}
	}
}
