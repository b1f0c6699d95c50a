/*
 * Logs the server's answer to a data upload: a body that parses as JSON is logged with its status
 * field and the scale flag, and anything else goes to the failure log.
 */
package com.eltedor.util;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/** Logs how an upload went. */
class UploadDataCallback extends TextHttpResponseHandler {
	private final boolean scale;

	UploadDataCallback(boolean scale) {
		this.scale = scale;
	}
	@Override
	public void onSuccess(int statusCode, Header[] headers, String body) {
		try {
			JSONObject json = new JSONObject(body);
			MyUtils.Log(GameUnit.TAG, "datas (scale " + scale + "): " + json.optString("status"));
		} catch (Exception e) {
			// A body that is not JSON is passed on to onFailure with the parse error, so both
			// outcomes end in one of the two log lines.
			onFailure(statusCode, headers, body, e);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String body, Throwable error) {
		MyUtils.Log(GameUnit.TAG, "datas failed: " + error);
	}
}
