/*
 * Registers a ScreenBroadcastReceiver with the Robolectric application and sends the two system
 * broadcasts, checking the static screenLocked flag after each. Robolectric delivers broadcasts
 * through the main looper, so the looper is idled before every check; otherwise the flag would
 * still hold its earlier value.
 */
package main.platform.tools;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreenBroadcastReceiverTest {
	@Test
	public void theScreenGoingOffLocksAndTheUserComingBackUnlocks() {
		new ScreenBroadcastReceiver().register(RuntimeEnvironment.getApplication());
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ScreenBroadcastReceiver.screenLocked);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ScreenBroadcastReceiver.screenLocked);
	}
}
