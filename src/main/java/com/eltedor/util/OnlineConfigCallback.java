/*
 * Stores the reply's "keys" array in GameUnit.jsonArray. A failure or a missing key only logs, and
 * the previous array stays in place.
 */
package com.eltedor.util;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/** Keeps the online configuration, a list of {key, value}. */
class OnlineConfigCallback extends TextHttpResponseHandler {
	@Override
	public void onSuccess(int statusCode, Header[] headers, String body) {
		try {
			JSONObject json = new JSONObject(body);
			GameUnit.jsonArray = json.getJSONArray("keys");
		} catch (Exception e) {
			onFailure(statusCode, headers, body, e);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String body, Throwable error) {
		MyUtils.Log(GameUnit.TAG, "getKey failed: " + error);
	}
}
