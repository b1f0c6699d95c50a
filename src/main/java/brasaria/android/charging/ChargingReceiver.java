/*
 * Reads the extra "action" rather than the intent's own action. The operator-screen action marks
 * the activity as paying, shows a wait dialog and schedules activity.task for three seconds later.
 * The two failure actions both open prompt 3, and any other value is ignored.
 */
package brasaria.android.charging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Takes the charging screen's own broadcasts: the operator screen shows behind a wait dialog that
 * ChargingTask closes; a failure asks whether to cancel the payment.
 */
final class ChargingReceiver extends BroadcastReceiver {
	private final Brasaria_ChargingActivity activity;

	ChargingReceiver(Brasaria_ChargingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getStringExtra("action");
		if ("brasaria.android.action.GO_MOBILE_CHARGING_UI".equals(action)) {
			activity.paying = true;
			activity.dialog = new WaitDialog(activity, "请稍候...");
			activity.dialog.show();
			// The delay is 3000 ms. Posting through the decor view runs the task on the UI thread,
			// where the dialog can be dismissed.
			activity.getWindow().getDecorView().postDelayed(activity.task, 3000);
		} else if ("brasaria.android.action.GETPROTOCOL_FAIL".equals(action)) {
			PromptHelper.showConfirmDialog(activity, "付费提示！", "获取计费协议失败，确定取消支付？", "是", "否", 3);
		} else if ("brasaria.android.action.SETNET_FAIL".equals(action)) {
			PromptHelper.showConfirmDialog(activity, "付费提示！", "联网失败，确定取消支付？", "是", "否", 3);
		}
	}
}
