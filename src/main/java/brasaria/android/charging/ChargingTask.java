/*
 * The task posted three seconds after the operator screen appears. It clears the paying flag and
 * has the activity dismiss its wait dialog.
 */
package brasaria.android.charging;

/** Closes the wait dialog once the operator screen has had its time. */
final class ChargingTask implements Runnable {
	private final Brasaria_ChargingActivity activity;

	ChargingTask(Brasaria_ChargingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.paying = false;
		activity.dismissDialog();
	}
}
