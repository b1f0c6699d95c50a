/*
 * Holds the Unicom pack table that PayResultHandler grants from; initSdk only calls
 * Utils.getInstances().
 */
package main.payment;

import com.unicom.dcLoader.Utils;

/** China Unicom payments: the diamond packs and the pay code being paid ("006" to "009"). */
public final class UnicomSdkInit {
	/** {price, diamonds} of the four packs. */
	public static float[][] diamondPrices = {{2, 20000}, {4, 60000}, {6, 100000}, {8, 160000}};
	public static String productCode;

	private UnicomSdkInit() {
	}

	public static void initSdk() {
		Utils.getInstances();
	}
}
