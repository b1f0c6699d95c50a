/* Stand-in for the China Telecom eStore payment screen, which no registry serves: it answers unpaid unless a test sets answerCode. */
package com.estore.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CTEStoreSDKActivity extends Activity {
	/** The "resultCode" extra returned: 0 or 1 is paid; only a test sets a paid one. */
	public static int answerCode = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent result = new Intent();
		result.putExtra("resultCode", answerCode);
		setResult(RESULT_OK, result);
		finish();
	}
}
