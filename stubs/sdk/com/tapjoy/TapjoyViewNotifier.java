/* Stand-in for the Tapjoy ad SDK, which no registry serves: it connects and reports, shows no offers and earns no points. */
package com.tapjoy;

public interface TapjoyViewNotifier {
	void viewWillOpen(int viewType);

	void viewDidOpen(int viewType);

	void viewWillClose(int viewType);

	void viewDidClose(int viewType);
}
