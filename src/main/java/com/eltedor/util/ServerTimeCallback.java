/*
 * getString throws when "time" is missing. That goes to onFailure, which logs, and
 * GameUnit.serverTime keeps its earlier value.
 */
package com.eltedor.util;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/** Keeps the server time. */
class ServerTimeCallback extends TextHttpResponseHandler {
	@Override
	public void onSuccess(int statusCode, Header[] headers, String body) {
		try {
			JSONObject json = new JSONObject(body);
			GameUnit.serverTime = json.getString("time");
		} catch (Exception e) {
			onFailure(statusCode, headers, body, e);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String body, Throwable error) {
		MyUtils.Log(GameUnit.TAG, "getTime failed: " + error);
	}
}
