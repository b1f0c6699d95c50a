/*
 * Shows a paged list of games and lets the user download the first one. onCreate reads the paging
 * state and an optional preloaded list from the launching intent. If that list is non-empty, it
 * works out whether more pages remain and posts a LIST message to mHandler. If not, it requests
 * the first page at once. Each later page is requested when the list comes to rest on its last row
 * while showLoadMore is set. Downloads go through DownLoadAPKService, whose static fields tell
 * openUrl whether to start, open or wait.
 */
package com.eltedor.activity;

import app.game.GameConfig;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.tiger.image.SmartImageView;
import com.loopj.android.http.RequestParams;
import com.android.tiger.util.Utils;
import com.eltedor.model.Game;
import com.eltedor.util.DHotelRestClient;
import com.eltedor.util.DownLoadAPKService;
import com.eltedor.util.MyUtils;
import com.eltedor.util.ResUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The lint warning is silenced because mHandler is created as a Handler subclass instance holding
 * this activity.
 */
@SuppressLint("HandlerLeak") 
public class GameListActivity extends Activity implements OnClickListener, OnScrollListener {
	protected static final String TAG = "GameListActivity";
	LinearLayout onegameLayout;
	SmartImageView gamePic;
	TextView big_no_tv;
	List gameList = new ArrayList();
	LinearLayout gamelistLayout;
	private LinearLayout listviewLayout;

	GameListActivity$ListViewAdapter adapter;
	ListView lv;
	List showGameList = null;
	/**
	 * An empty string is sent as-is and means the request is not narrowed to one game.
	 */
	private String gameid = "";
	/**
	 * page is sent as curpage and limit as pagesize, so page counts pages of limit items, not
	 * items.
	 */
	int page = 0;
	int limit = 10;
	int total = 0;
	/**
	 * Gates scroll-triggered loading so no request is made once the last page is known to be
	 * shown.
	 */
	boolean showLoadMore = true;
	LinearLayout loadingMoreLayout;
	private LinearLayout loadingNext;
	LinearLayout loadingLayout1;
	private static Button refreshBtn;
	private static Button setNetBtn;
	TextView no_tv;
	View emptyView;
	/**
	 * Static, so every instance shares it; it flips on each tap of the set_net button.
	 */
	private static boolean flag = false;

	public static final int LIST = 1;
	public static final int BIG_PIC = 2;
	int showType = LIST;
	Handler mHandler = new GameListHandler(this);
	int status = 0;

	public void back(View v) {
		finish();
	}

	public void downApp(View v) {

		// Always downloads the first game; an empty gameList makes get(0) throw
		// IndexOutOfBoundsException.
		Game game = (Game) gameList.get(0);
		openUrl(game);

	}

	/**
	 * Sends the current page, page size and URL-encoded user name. Exceptions are only printed, so
	 * a failed call leaves the loading views as they were.
	 */
	public void getGameList() {

		try {
			RequestParams params = new RequestParams();
			params.put("gameid", gameid);
			params.put("curpage", page + "");
			params.put("pagesize", limit + "");
			params.put("username", MyUtils.Utf8URLencode(MyUtils.getUserName()));
			String url = DHotelRestClient.post(this, "game", params, new GameListResponseCallback(this));
			MyUtils.Log(TAG, url);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {

		// View ids are looked up by resource name at runtime instead of through R constants.
		int refreshId = ResUtils.getID(5, "refresh_net");
		int setNetId = ResUtils.getID(5, "set_net");
		if (v.getId() == refreshId) {
			getGameList();
			// The loading view is shown again because a retry is in flight.
			loadingLayout1.setVisibility(View.VISIBLE);

		} else if (v.getId() == setNetId) {
			flag = !flag;
			startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), 0);

		}

	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ResUtils.getID(2, "game_list"));

		Intent i = getIntent();
		// A null or blank gameid is normalised to "" so the request never carries null.
		gameid = i.getStringExtra("gameid");
		if (gameid == null || gameid.trim().equals("")) {
			gameid = "";
		}

		// Each extra falls back to the field's current value, so a missing extra keeps the
		// defaults (page 0, limit 10, total 0).
		total = i.getIntExtra("total", total);
		page = i.getIntExtra("page", page);
		limit = i.getIntExtra("limit", limit);
		showType = i.getIntExtra("showType", LIST);
		// gameList is replaced only when the extra exists; otherwise the empty ArrayList stays and
		// the branch below fetches.
		ArrayList list = i.getParcelableArrayListExtra("gameList");
		if (list != null) {
			gameList = i.getParcelableArrayListExtra("gameList");
		}

		// Must run before the handler message or the request, since both rely on the views it
		// binds.
		initView();
		if (gameList != null && gameList.size() > 0) {
			// Example: page 0, limit 10, 10 games, total 25 gives 10 < 25, so loading continues
			// and page becomes 1 for the next request. With total 10, 10 < 10 fails and loading
			// stops.
			if (page * limit + gameList.size() < total) {
				showLoadMore = true;
				page++;
			} else {
				showLoadMore = false;
			}
			// Posting rather than rendering directly defers the work until onCreate has returned.
			Message msg = new Message();
			msg.what = LIST;
			mHandler.sendMessage(msg);
		} else {
			getGameList();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	public boolean onKeyDown(int KeyCode, KeyEvent event) {

		return super.onKeyDown(KeyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {

		// Loads only when scrolling has stopped with the final row visible, not on every scroll
		// event.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// 当不滚动时
			// 判断滚动到底部
			if (view.getLastVisiblePosition() == (view.getCount() - 1)) {

				if (showLoadMore) {
					loadingMoreLayout.setVisibility(View.VISIBLE);

					getGameList();
				}

			}
		}
	}

	/**
	 * @param game
	 */
	public void openUrl(Game game) {
		try {
			if (game != null) {

				String url = "";
				// Example: language "zh" with operator "LT" uses down2, "DX" uses down3, any other
				// non-"YD" operator uses down4. Any other language, or operator "YD", uses down1.
				if ("zh".equals(MyUtils.getLanguage()) && !Utils.operator.equals("YD")) {
					url = Utils.operator.equals("LT") ? game.getDown2()
							: (Utils.operator.equals("DX") ? game.getDown3() : game.getDown4());
				} else {
					url = game.getDown1();
				}

				// A null static service means no download is active, so a new one starts.
				// Otherwise a finished download is opened, and an unfinished one only gets a
				// toast.
				if (DownLoadAPKService.service == null) {
					// The analytics event is recorded only when a new download is actually
					// started.
					com.umeng.analytics.MobclickAgent.onEvent(this, "recommend");
					Intent i = new Intent(this, DownLoadAPKService.class);
					i.putExtra("downloadURI", url);
					startService(i);
				} else {
					if (DownLoadAPKService.isDownLoadComplete) {
						((DownLoadAPKService) DownLoadAPKService.service).openFile();
					} else {
						Toast.makeText(this, "下载中！", Toast.LENGTH_LONG).show();
					}

				}

				// The service shows its start toast and opens the file automatically only while
				// this flag is false. startService only queues the start, so this assignment runs
				// before onStartCommand.
				GameConfig.bluetoothOn = false;

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void quitApp(View v) {
		Intent intent = new Intent();
		intent.putExtra("QuitApp", "tiger");
		// The QuitApp extra and the 0x270F result code go back to whichever activity started this
		// one for a result.
		setResult(0x270F, intent);
		finish();
	}

	private void initView() {
		onegameLayout = (LinearLayout) findViewById(ResUtils.getID(5, "onegame_layout"));
		gamePic = (SmartImageView) findViewById(ResUtils.getID(5, "game_pic"));
		big_no_tv = (TextView) findViewById(ResUtils.getID(5, "big_no_tv"));
		// Both no-data texts start hidden.
		big_no_tv.setVisibility(View.GONE);
		gamelistLayout = (LinearLayout) findViewById(ResUtils.getID(5, "gamelist_layout"));

		listviewLayout = (LinearLayout) findViewById(ResUtils.getID(5, "market_list_layout"));
		showGameList = new ArrayList();
		adapter = new GameListActivity$ListViewAdapter(this, this);
		// The list and its loading view are looked up inside listviewLayout rather than the whole
		// window.
		lv = (ListView) listviewLayout.findViewById(ResUtils.getID(5, "app_List"));
		lv.setAdapter(adapter);
		loadingLayout1 = (LinearLayout) listviewLayout.findViewById(ResUtils.getID(5, "theme_loading_layout"));
		// Visible from the start so the first load shows progress.
		loadingLayout1.setVisibility(View.VISIBLE);
		emptyView = (View) findViewById(ResUtils.getID(5, "empty_view"));

		refreshBtn = (Button) findViewById(ResUtils.getID(5, "refresh_net"));
		refreshBtn.setOnClickListener(this);
		setNetBtn = (Button) findViewById(ResUtils.getID(5, "set_net"));
		setNetBtn.setOnClickListener(this);
		no_tv = (TextView) findViewById(ResUtils.getID(5, "no_tv"));
		no_tv.setVisibility(View.GONE);
		loadingMoreLayout = (LinearLayout) findViewById(ResUtils.getID(5, "more_loading"));
		// Registered last, after the adapter is set, because it is what drives paging.
		lv.setOnScrollListener(this);
	}
}
