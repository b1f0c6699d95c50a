/*
 * Stores the reply's "game" object in GameUnit.game. A failure only logs, and the previous game
 * stays as it was.
 */
package com.eltedor.util;

import com.eltedor.model.Game;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/** Keeps the detail of this game that the web service sends. */
class GameDetailCallback extends TextHttpResponseHandler {
	@Override
	public void onSuccess(int statusCode, Header[] headers, String body) {
		try {
			JSONObject json = new JSONObject(body);
			GameUnit.game = new Game(json.getJSONObject("game"));
		} catch (Exception e) {
			onFailure(statusCode, headers, body, e);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String body, Throwable error) {
		MyUtils.Log(GameUnit.TAG, "gameDetail failed: " + error);
	}
}
