/*
 * Holds the charge in progress in two package-wide static fields. reset sets both back to null.
 */
package brasaria.android.charging;

/** The charging in progress: the pending request and the operator screen being shown, if any. */
final class ChargingState {
	static Object pending;
	static Object activeUi;

	private ChargingState() {
	}

	static void reset() {
		pending = null;
		activeUi = null;
	}
}
