/*
 * Appends one page of games to owner.gameList, stores the total, advances page and recomputes
 * showLoadMore, then sends LIST. A failure or a parse error also sends LIST but leaves page
 * unchanged. For example, with total 25 and 20 games loaded, showLoadMore is true, and after a
 * page of 5 it becomes false.
 */
package com.eltedor.activity;

import com.eltedor.model.Game;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

/** Adds a page of the more-games list and tells whether more pages remain. */
class GameListResponseCallback extends TextHttpResponseHandler {
	private final GameListActivity owner;

	GameListResponseCallback(GameListActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String body) {
		try {
			JSONObject json = new JSONObject(body);
			JSONArray games = json.getJSONArray("games");
			for (int i = 0; i < games.length(); i++) {
				// If parsing fails partway through, the games already added stay in the list.
				owner.gameList.add(new Game(games.getJSONObject(i)));
			}
			// A missing total gives 0, which makes showLoadMore false.
			owner.total = json.optInt("total");
			owner.page++;
			owner.showLoadMore = owner.gameList.size() < owner.total;
			owner.mHandler.sendEmptyMessage(GameListActivity.LIST);
		} catch (Exception e) {
			onFailure(statusCode, headers, body, e);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String body, Throwable error) {
		owner.mHandler.sendEmptyMessage(GameListActivity.LIST);
	}
}
