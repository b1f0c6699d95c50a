/*
 * Shared reward path of the payment SDKs: grant adds a pack's diamonds to the saved balance, and
 * grantDiamonds picks the pack from the last character of productCode.
 */
package main.payment;

import app.game.PersistenceStore;
import app.game.data.Platform;

/** China Telecom payments: the diamond packs and their reward once the eStore reports payment. */
public final class ProductCodeReward {
	/** {price, diamonds} of the four packs. */
	public static float[][] diamondPrices = {{2, 20000}, {4, 60000}, {6, 100000}, {8, 160000}};
	/** The app code of the pack being paid, YOUR_CTE_APPCODE_1 to 4. */
	public static String productCode;

	private ProductCodeReward() {
	}

	public static void grantDiamonds() {
		// The last character is the pack's number counted from 1, so a code ending in 3 grants
		// index 2, 100000 diamonds.
		grant(diamondPrices, Integer.parseInt(productCode.substring(productCode.length() - 1)) - 1);
	}

	/** Adds pack i's diamonds to the balance, saves it and says so. */
	static void grant(float[][] prices, int i) {
		// The float count is cast to int, then the balance is read, increased and saved in one
		// step.
		int diamonds = (int) prices[i][1];
		PersistenceStore.saveDiamonds(PersistenceStore.gems.readValue() + diamonds);
		Platform.service.showToast("支付成功，获得" + diamonds + "钻石");
	}
}
