/*
 * Replaces GameUnit.gameList with the reply's games and stores the total and showType, which
 * defaults to LIST. It then sets gameListState to GOT_SUCCESS. A failure sets GOT_FAIL, which is
 * how whoever polls the state learns the result.
 */
package com.eltedor.util;

import com.eltedor.model.Game;

import org.json.JSONArray;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/** Keeps the first page of the more-games list, for GameListActivity to start from. */
class GameListCallback extends TextHttpResponseHandler {
	@Override
	public void onSuccess(int statusCode, Header[] headers, String body) {
		try {
			JSONObject json = new JSONObject(body);
			JSONArray games = json.getJSONArray("games");
			// The list is cleared only after "games" has been found, so a reply without that key
			// leaves the old list. A failure inside the loop, though, leaves a partial list marked
			// GOT_FAIL.
			GameUnit.gameList.clear();
			for (int i = 0; i < games.length(); i++) {
				GameUnit.gameList.add(new Game(games.getJSONObject(i)));
			}
			GameUnit.total = json.optInt("total");
			GameUnit.showType = json.optInt("showType", GameUnit.LIST);
			GameUnit.gameListState = GameUnit.GOT_SUCCESS;
		} catch (Exception e) {
			onFailure(statusCode, headers, body, e);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String body, Throwable error) {
		GameUnit.gameListState = GameUnit.GOT_FAIL;
	}
}
