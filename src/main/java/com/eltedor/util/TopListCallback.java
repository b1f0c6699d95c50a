/*
 * Turns the reply's "list" array into TopScale rows and sends them to the handler in a Bundle.
 * HTTP failures and parse errors send a null list instead, so the handler hears back exactly once.
 */
package com.eltedor.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.eltedor.model.TopScale;

import java.util.ArrayList;

import org.json.JSONArray;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * Sends a leaderboard to the handler as message what, with the rows under "topScaleList" (row 0
 * is the caller's own); a failure sends no list.
 */
class TopListCallback extends TextHttpResponseHandler {
	private final int what;
	private final Handler handler;

	TopListCallback(int what, Handler handler) {
		this.what = what;
		this.handler = handler;
	}
	@Override
	public void onSuccess(int statusCode, Header[] headers, String body) {
		try {
			JSONObject json = new JSONObject(body);
			JSONArray rows = json.getJSONArray("list");
			ArrayList<TopScale> list = new ArrayList<TopScale>();
			for (int i = 0; i < rows.length(); i++) {
				list.add(new TopScale(rows.getJSONObject(i)));
			}
			// A reply with an empty "list" sends an empty list, which is different from the null
			// sent on failure.
			send(list);
		} catch (Exception e) {
			onFailure(statusCode, headers, body, e);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String body, Throwable error) {
		send(null);
	}

	private void send(ArrayList<TopScale> list) {
		// obtainMessage takes a pooled Message already addressed to this handler and sets its
		// what.
		Message msg = handler.obtainMessage(what);
		Bundle bundle = new Bundle();
		// A null list is put under the key as it is, so the receiver's getParcelableArrayList
		// returns null.
		bundle.putParcelableArrayList("topScaleList", list);
		msg.setData(bundle);
		handler.sendMessage(msg);
	}
}
