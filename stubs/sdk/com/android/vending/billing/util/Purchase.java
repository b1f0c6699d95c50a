/* Stand-in for the in-app billing helper (Google sample code, never published): setup succeeds; every purchase answers unpaid unless a test sets answerPaid. */
package com.android.vending.billing.util;

public class Purchase {
	private final String sku;

	public Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}
}
