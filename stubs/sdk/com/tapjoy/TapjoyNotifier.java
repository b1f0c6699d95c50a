/* Stand-in for the Tapjoy ad SDK, which no registry serves: it connects and reports, shows no offers and earns no points. */
package com.tapjoy;

public interface TapjoyNotifier {
	void getUpdatePoints(String currencyName, int pointTotal);

	void getUpdatePointsFailed(String error);
}
