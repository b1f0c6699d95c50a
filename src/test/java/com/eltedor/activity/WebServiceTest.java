/*
 * Runs the web service client's screens and helper calls against the local WebService, started
 * once for the class. The calls are asynchronous, so `waitFor` polls a condition while running the
 * main looper. The tests cover paged game lists, download and install, the score board, the user
 * name, sharing and the operator-dependent link, and the in-game lobby ranks.
 */
package com.eltedor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.eltedor.util.DownLoadAPKService;
import com.eltedor.util.GameUnit;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import main.fm.cs.en.R;
import server.WebService;

/** The web service's jobs, from the test screen and the screens it opens, against its stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WebServiceTest {
	/**
	 * Started once for all tests in the class.
	 */
	@BeforeClass
	public static void service() throws Exception {
		WebService.start(WebService.PORT);
	}

	/**
	 * Polls for up to 20 s, idling the main looper every 20 ms so callbacks posted from background
	 * replies run. The final assert evaluates the condition once more, so a timeout fails with the
	 * waited-for text.
	 */
	static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue("waited for " + what, condition.getAsBoolean());
	}

	/**
	 * Removes the intent from the started-activity queue; `peekNextStartedActivity` leaves it
	 * there.
	 */
	private static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void theMoreGamesListPagesAndItsGameIsDownloadedAndOfferedForInstall() throws Exception {
		TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
		test.findViewById(R.id.btn_gamelist).performClick();
		Intent open = nextStarted();
		assertEquals(GameListActivity.class.getName(), open.getComponent().getClassName());
		GameListActivity list = Robolectric.buildActivity(GameListActivity.class, open).setup().get();
		// Pages hold 10 games. Selecting the last row and reporting an idle scroll loads the
		// second page, and `showLoadMore` stays true. `getGameList` then loads the last page,
		// which has 3 games, making 23.
		waitFor("the first page", () -> list.adapter.getCount() == 10);
		list.lv.setSelection(9);
		shadowOf(Looper.getMainLooper()).idle();
		list.onScrollStateChanged(list.lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor("the second page", () -> list.adapter.getCount() == 20);
		assertTrue(list.showLoadMore);
		list.getGameList();
		waitFor("the last page", () -> list.adapter.getCount() == 23);
		assertTrue("no page after the last", !list.showLoadMore);

		// Clicking the first row starts the download service, whose URI ends with the `yd`
		// operator parameter.
		list.adapter.getView(0, null, list.lv).performClick();
		Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertTrue(download.getStringExtra("downloadURI").endsWith("/download/game.apk?op=yd"));
		// The service is built and started by hand with flags 0 and start id 1; on finishing it
		// opens the package installer.
		Robolectric.buildService(DownLoadAPKService.class, download).create().startCommand(0, 1);
		waitFor("the installer", () -> {
			Intent install = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
			return install != null && "application/vnd.android.package-archive".equals(install.getType());
		});

		// The installer intent was only peeked above, so it is still first in the queue.
		assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
		list.findViewById(com.eltedor.util.ResUtils.getID(5, "set_net")).performClick();
		assertEquals(android.provider.Settings.ACTION_WIRELESS_SETTINGS, nextStarted().getAction());

		// `quitApp` finishes with result code 9999 and a `QuitApp` extra.
		list.quitApp(null);
		assertEquals(9999, shadowOf(list).getResultCode());
		assertEquals("tiger", shadowOf(list).getResultIntent().getStringExtra("QuitApp"));
	}

	@Test
	public void uploadedScoresShowOnTheBoardWithTheCallersRowFirst() throws Exception {
		TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
		// `btn_gamedata` is clicked with an empty data field and then with "1". A direct upload of
		// "1" for board 107 follows, and a fixed 500 ms pause gives the uploads time before the
		// board is opened.
		test.edt_data.setText("");
		test.edt_win.setText("1");
		test.findViewById(R.id.btn_gamedata).performClick();
		test.edt_data.setText("1");
		test.findViewById(R.id.btn_gamedata).performClick();
		GameUnit.uploadData(test, "1003", "107", "1", true);
		Thread.sleep(500);
		test.findViewById(R.id.btn_toplist).performClick();
		TopListActivity board = Robolectric.buildActivity(TopListActivity.class, nextStarted()).setup().get();
		String me = GameUnit.getUserName();
		// The caller's own row comes first, prefixed "* ". Ranked rows use the "`. name `" form,
		// and the caller must appear among them too.
		waitFor("the board", () -> board.rows.getCount() >= 2 && board.rows.getItem(0).startsWith("* ") && board.rows.getItem(0).contains(me));
		boolean listed = false;
		for (int i = 1; i < board.rows.getCount(); i++) {
			listed |= board.rows.getItem(i).contains(". " + me + " ");
		}
		assertTrue("the caller's row is on the board too", listed);
	}

	@Test
	public void theUserNameIsShownAndSetWithItsLengthChecked() throws Exception {
		TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
		test.findViewById(R.id.btn_getusername).performClick();
		// The toast is a fixed prefix followed by the current user name.
		assertEquals("当前用户名为：" + GameUnit.getUserName(), ShadowToast.getTextOfLatestToast());
		test.findViewById(R.id.btn_setusername).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(android.R.id.edit)).setText("averyveryverylongname");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("用户名不能超过"));
		test.findViewById(R.id.btn_setusername).performClick();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(android.R.id.edit)).setText("ace");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("ace", GameUnit.getUserName());
	}

	@Test
	public void theTestScreenSharesTheGameAndFetchesTheConfigAndTime() throws Exception {
		TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
		// Both the online config and the server time come back asynchronously.
		waitFor("the online config and the server time", () -> GameUnit.getConfig("isSales").equals("false") && !GameUnit.getServerTime().isEmpty());
		waitFor("the game's detail", () -> GameUnit.getGame(test, "1003") != null);
		test.findViewById(R.id.btn_share).performClick();
		// Sharing starts a chooser; the share intent travels inside it as `EXTRA_INTENT`.
		Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		assertNotNull(share);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/download/game.apk?op=yd"));
	}

	@Test
	public void inChinaTheDownloadLinkFollowsTheOperator() throws Exception {
		TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
		waitFor("the game's detail", () -> GameUnit.getGame(test, "1003") != null);
		// In the China locale the link's `op` parameter follows `Utils.operator`: "LT" gives `lt`,
		// "YD" gives `yd`, and anything else gives `other`. The default locale is set back to US
		// in `finally`.
		java.util.Locale.setDefault(java.util.Locale.CHINA);
		try {
			com.android.tiger.util.Utils.operator = "LT";
			assertTrue(GameUnit.share(test, "").endsWith("op=lt"));
			com.android.tiger.util.Utils.operator = "YD";
			assertTrue(GameUnit.share(test, "").endsWith("op=yd"));
			com.android.tiger.util.Utils.operator = "";
			assertTrue(GameUnit.share(test, "").endsWith("op=other"));
		} finally {
			java.util.Locale.setDefault(java.util.Locale.US);
		}
	}

	@Test
	public void theOnlineLobbysRankingRowsComeFromTheService() throws Exception {
		main.fm.cs.en.Game.launch(app.game.menu.MainMenuScreen.class);
		try {
			String me = app.game.data.Platform.bridge.getUserName();
			// One upload with "1" and one with "0" for board 113, each followed by a looper idle
			// so it is sent.
			app.game.data.Platform.bridge.uploadData("1003", "113", "1");
			shadowOf(Looper.getMainLooper()).idle();
			app.game.data.Platform.bridge.uploadData("1003", "113", "0");
			shadowOf(Looper.getMainLooper()).idle();
			app.game.GameState2.stageNames = null;
			app.game.data.Platform.bridge.getTopScaleList("1003", "113", "3", "0", "100");
			// Asked again after each answer until both uploads show.
			waitFor("the lobby's own row with both results", () -> {
				String[] own = app.game.GameState2.stageNames;
				if (own != null && !(own[1].equals("1") && own[2].equals("1"))) {
					app.game.GameState2.stageNames = null;
					app.game.data.Platform.bridge.getTopScaleList("1003", "113", "3", "0", "100");
					return false;
				}
				return own != null;
			});
			assertEquals(me, app.game.GameState2.stageNames[0]);
			assertEquals("1", app.game.GameState2.stageNames[1]);
			assertEquals("1", app.game.GameState2.stageNames[2]);
			// One of each result gives "50.0" in the fourth field.
			assertEquals("50.0", app.game.GameState2.stageNames[3]);
		} finally {
			main.fm.cs.en.Game.quit();
		}
	}

	@Test
	public void aListOfOneGameInBigPictureModeShowsThatGame() throws Exception {
		Robolectric.buildActivity(TestActivity.class).setup();
		waitFor("the game's detail", () -> GameUnit.getGame(RuntimeEnvironment.getApplication(), "1003") != null);
		// A big-picture list holding a single game must show the one-game layout and hide the list
		// layout.
		Intent open = new Intent(RuntimeEnvironment.getApplication(), GameListActivity.class).putExtra("showType", GameListActivity.BIG_PIC)
				.putExtra("total", 1).putParcelableArrayListExtra("gameList", new java.util.ArrayList<android.os.Parcelable>(
						java.util.Collections.singletonList((android.os.Parcelable) GameUnit.getGame(RuntimeEnvironment.getApplication(), "1003"))));
		GameListActivity list = Robolectric.buildActivity(GameListActivity.class, open).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(android.view.View.VISIBLE, list.onegameLayout.getVisibility());
		assertEquals(android.view.View.GONE, list.gamelistLayout.getVisibility());
	}
}
