/*
 * When a LIST message arrives, hides both loading views and then picks what to show. An empty
 * gameList shows the empty view. If showType is BIG_PIC, the first game's picture is shown.
 * Otherwise the whole list is shown. Messages with any other what are ignored.
 */
package com.eltedor.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.eltedor.model.Game;

/**
 * Shows the games loaded so far: the list, or one game's big picture; with no game, the "no
 * network" view with its refresh and settings buttons.
 */
class GameListHandler extends Handler {
	private final GameListActivity owner;

	GameListHandler(GameListActivity owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != GameListActivity.LIST) {
			return;
		}
		owner.loadingLayout1.setVisibility(View.GONE);
		owner.loadingMoreLayout.setVisibility(View.GONE);
		// Emptiness is judged on gameList, the accumulated data, and not on what the adapter
		// currently shows.
		boolean empty = owner.gameList.isEmpty();
		owner.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
		owner.no_tv.setVisibility(empty ? View.VISIBLE : View.GONE);
		// The big picture needs at least one game. An empty list takes the else branch, which
		// shows an empty list behind the empty view.
		if (!empty && owner.showType == GameListActivity.BIG_PIC) {
			owner.gamelistLayout.setVisibility(View.GONE);
			owner.onegameLayout.setVisibility(View.VISIBLE);
			owner.gamePic.setImageUrl(((Game) owner.gameList.get(0)).getPic());
		} else {
			owner.onegameLayout.setVisibility(View.GONE);
			owner.gamelistLayout.setVisibility(View.VISIBLE);
			// Replacing showGameList entirely gives the adapter every page loaded so far, in the
			// order the pages arrived.
			owner.showGameList.clear();
			owner.showGameList.addAll(owner.gameList);
			owner.adapter.notifyDataSetChanged();
		}
	}
}
