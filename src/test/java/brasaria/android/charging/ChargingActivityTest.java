/*
 * Starts the charging activity under Robolectric and checks which failure action it broadcasts
 * first. With the `only_sms` extra it reports a network failure and shows a dialog. There the back
 * key must ask for confirmation, and a yes must finish the activity. Without the extra it reports
 * a protocol failure.
 */
package brasaria.android.charging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ChargingActivityTest {
	@Test
	public void anSmsChargeWithANetworkFailureSaysSoAndBackAsksBeforeCancelling() {
		Intent start = new Intent(RuntimeEnvironment.getApplication(), Brasaria_ChargingActivity.class).putExtra("only_sms", true);
		Brasaria_ChargingActivity activity = Robolectric.buildActivity(Brasaria_ChargingActivity.class, start).setup().get();
		// Runs the work the activity posted to the main looper, so its broadcast and dialog exist
		// before they are read.
		shadowOf(Looper.getMainLooper()).idle();
		// The failure is the first broadcast; its action is carried as an extra named "action",
		// not as the intent's own action.
		Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals("brasaria.android.action.SETNET_FAIL", sent.getStringExtra("action"));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Back opens a new dialog; its message must be the fixed cancel prompt, and its positive
		// button confirms.
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定取消支付？", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aChargeWithNoOperatorScreenReportsTheProtocolFailure() {
		Intent start = new Intent(RuntimeEnvironment.getApplication(), Brasaria_ChargingActivity.class);
		Robolectric.buildActivity(Brasaria_ChargingActivity.class, start).setup();
		shadowOf(Looper.getMainLooper()).idle();
		Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals("brasaria.android.action.GETPROTOCOL_FAIL", sent.getStringExtra("action"));
	}
}
