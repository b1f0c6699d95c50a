/*
 * Reports whether an action tries to end the JVM. It swaps in a SecurityManager whose checkExit
 * records the attempt and then throws, so the test process keeps running. The previous manager is
 * always put back in finally.
 */
package main.fm.cs.en;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.security.Permission;

/** Whether running an action ends the process; the exit itself is stopped. */
final class Exits {
	private Exits() {
	}

	static boolean called(Runnable action) {
		boolean[] exited = {false};
		SecurityManager old = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				exited[0] = true;
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(Permission permission) {
			}
		});
		try {
			action.run();
			// Idling the main looper also runs work that the action posted, so an exit made from a
			// posted callback is caught as well.
			shadowOf(Looper.getMainLooper()).idle();
		} catch (SecurityException e) {
			// the exit, stopped
		} finally {
			System.setSecurityManager(old);
		}
		return exited[0];
	}
}
