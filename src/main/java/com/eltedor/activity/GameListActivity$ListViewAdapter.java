/*
 * Reads owner.showGameList on every call instead of keeping a copy, so new content appears once
 * GameListHandler calls notifyDataSetChanged. Each row is a padded TextView with the game's name
 * and content, and a tap passes the game to owner.openUrl.
 */
package com.eltedor.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltedor.model.Game;

/** The rows of the more-games list: a game's name and text; a tap downloads it. */
class GameListActivity$ListViewAdapter extends BaseAdapter {
	private final Context context;
	private final GameListActivity owner;

	GameListActivity$ListViewAdapter(Context context, GameListActivity owner) {
		this.context = context;
		this.owner = owner;
	}

	@Override
	public int getCount() {
		return owner.showGameList.size();
	}

	@Override
	public Object getItem(int position) {
		return owner.showGameList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled TextView is reused, and any other view or a null one is replaced with a new
		// TextView.
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		final Game game = (Game) getItem(position);
		// setPadding takes pixels, so the padding looks smaller on denser screens.
		row.setPadding(16, 16, 16, 16);
		row.setText(game.getName() + "\n" + game.getContent());
		// The listener is set on every bind so that a recycled row opens its current game, not the
		// game it showed before.
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				owner.openUrl(game);
			}
		});
		return row;
	}
}
