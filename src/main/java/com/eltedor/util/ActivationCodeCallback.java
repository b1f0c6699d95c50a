/*
 * Parses status, code and message from the reply and passes them to the receiver. An HTTP failure
 * or a parse error reports status "0" with an empty code and the error text as the message, so the
 * receiver is called exactly once per request.
 */
package com.eltedor.util;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/** Hands the answer to an activation code on: status "1" with its code, or the refusal. */
class ActivationCodeCallback extends TextHttpResponseHandler {
	private final GameUnitInterface receiver;

	ActivationCodeCallback(GameUnitInterface receiver) {
		this.receiver = receiver;
	}
	@Override
	public void onSuccess(int statusCode, Header[] headers, String body) {
		try {
			JSONObject json = new JSONObject(body);
			receiver.UploadActivationCode(json.optString("status"), json.optString("code"), json.optString("message"));
		} catch (Exception e) {
			onFailure(statusCode, headers, body, e);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String body, Throwable error) {
		// String.valueOf turns a null error into the text "null" rather than throwing.
		receiver.UploadActivationCode("0", "", String.valueOf(error));
	}
}
