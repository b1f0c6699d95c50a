/*
 * Builds a single ListView in code with a "..." placeholder row and asks GameUnit.getTopScaleList
 * for the leaderboard. The handler's reply passes the rows to show, which replaces them. The first
 * row gets a leading "* ".
 */
package com.eltedor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.eltedor.model.TopScale;
import com.eltedor.util.GameUnit;

import java.util.ArrayList;

/** A leaderboard (extras gameid and topid): the caller's own row first, then the ranks. */
public class TopListActivity extends Activity {
	static final int MSG_TOP = 1;
	ArrayAdapter<String> rows;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ListView list = new ListView(this);
		rows = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		rows.add("...");
		list.setAdapter(rows);
		setContentView(list);
		String gameid = getIntent().getStringExtra("gameid");
		String topid = getIntent().getStringExtra("topid");
		// The Handler is created on the UI thread, so replies arrive there and show can change the
		// adapter directly.
		GameUnit.getTopScaleList(this, new Handler() {
			@Override
			public void handleMessage(Message msg) {
				show(msg.getData().<TopScale>getParcelableArrayList("topScaleList"));
			}
		}, MSG_TOP, gameid, topid != null ? topid : "", "3", "0", "100");
	}

	void show(ArrayList<TopScale> list) {
		rows.clear();
		// TopListCallback sends a null list on failure, so the single row then reads as a network
		// failure.
		if (list == null) {
			rows.add("联网失败 / No network");
			return;
		}
		for (int i = 0; i < list.size(); i++) {
			TopScale row = list.get(i);
			// For example, rank "5", user "p1", 7 wins, 3 losses, scale "70" and type "%" produce
			// the row "5. p1  7/3  70 %".
			rows.add((i == 0 ? "* " : "") + row.getOrderNum() + ". " + row.getUserName() + "  " + row.getWin() + "/"
					+ row.getLoss() + "  " + row.getScale() + " " + row.getType());
		}
	}
}
