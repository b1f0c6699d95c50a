/*
 * Device stand-in's runner: the README's start command. It installs and starts MainActivity under
 * Robolectric, keeps Android's main loop going while the game runs, and prints what Android would
 * show (toasts, dialogs, started activities and services) until the app exits (its own exit, or
 * System.exit, which the phone's process ends with) or -Drun.seconds (default 60) is up. It starts
 * the web service's stand-in first. Its name keeps it out of the normal test run.
 */
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import main.fm.cs.en.MainActivity;
import server.WebService;

@RunWith(RobolectricTestRunner.class)
public class DeviceRun {
	@Test
	public void run() throws Exception {
		long seconds = Long.getLong("run.seconds", 60);
		WebService.start(WebService.PORT);
		Device.launch(MainActivity.class);
		Application app = RuntimeEnvironment.getApplication();
		long end = System.currentTimeMillis() + seconds * 1000;
		System.out.println("device: MainActivity started; running for " + seconds + " s");
		boolean[] processEnded = {false};
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				processEnded[0] = true;
				throw new SecurityException("the app ended its process");
			}

			// Left empty, so every permission other than exit passes. The SecurityManager it
			// extends would check each permission against the access policy and throw on a denial.
			@Override
			public void checkPermission(Permission permission) {
			}
		});
		try {
			run(app, end, processEnded);
		} finally {
			System.setSecurityManager(null);
		}
		if (processEnded[0]) {
			Device.stop();
			System.out.println("device: the app ended its process");
		}
		System.out.println("device: done");
	}

	private static void run(Application app, long end, boolean[] processEnded) throws Exception {
		String toast = null;
		AlertDialog dialog = null;
		while (System.currentTimeMillis() < end && !Device.exited && !processEnded[0]) {
			try {
				Device.runLooper(200);
			} catch (SecurityException e) {
				if (!processEnded[0]) {
					throw e;
				}
			}
			String latest = ShadowToast.getTextOfLatestToast();
			if (latest != null && !latest.equals(toast)) {
				toast = latest;
				System.out.println("device: toast: " + toast);
			}
			AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
			if (shown != null && shown != dialog) {
				dialog = shown;
				TextView message = shown.findViewById(android.R.id.message);
				System.out.println("device: dialog: " + shadowOf(shown).getTitle() + " "
						+ (message != null ? message.getText() : ""));
			}
			for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null;) {
				System.out.println("device: activity started: " + intent);
			}
			for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null;) {
				System.out.println("device: service started: " + intent);
			}
			if (Device.failure != null) {
				throw new IllegalStateException("the game failed", Device.failure);
			}
		}
	}
}
