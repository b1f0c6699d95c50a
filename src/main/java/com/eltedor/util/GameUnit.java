/*
 * Gives a game static entry points to a remote server. Each call posts named parameters to an
 * endpoint through DHotelRestClient.post and passes a callback object to handle the response.
 * Requests go to game, gameDetail, getKey, getTime, top, datas, money and phone. Answers are read
 * back through static fields: getConfig, getGame, getServerTime, share and openMoreGame read
 * cached values rather than waiting for a response. init should be called first, because it
 * initialises Utils and starts the list, detail, config and time requests.
 */
package com.eltedor.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.loopj.android.http.RequestParams;
import com.android.tiger.util.Utils;
import com.eltedor.activity.GameListActivity;
import com.eltedor.activity.TopListActivity;
import com.eltedor.model.Game;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameUnit {

	protected static final String TAG = "GameUnit";

	// 状态: 0 未获取, 1 获取中, 2 成功 3 失败

	public static final int NO_GET = 0;

	/**
	 * Values for gameListState; only GETTING is set in this class, by getGameList.
	 */
	public static final int GETTING = 1;

	public static final int GOT_SUCCESS = 2;

	public static final int GOT_FAIL = 3;

	/**
	 * Upper bound on the trimmed length of a user name accepted by setUserName; init replaces it
	 * only with a positive value.
	 */
	public static int maxLength = 10;

	/**
	 * Searched by getConfig as an array of objects, each with a key and a value.
	 */
	static JSONArray jsonArray;

	static Game game = null;

	public static int gameListState = NO_GET;

	private static int page = 0;

	private static int limit = 10;

	static int total = 0;

	public static final int LIST = 1;

	public static final int BIG_PIC = 2;

	static int showType = LIST;

	static int status = 0;

	static String serverTime = "";

	static ArrayList gameList = new ArrayList();
	static AlertDialog ad = null;

	/**
	 * Linear search where the first matching key wins and both key and value are trimmed. A null
	 * or empty array, a missing key or a JSON error all give "".
	 */
	public static String getConfig(String key) {

		String result = "";
		try {

			if (jsonArray != null && jsonArray.length() > 0) {

				for (int i = 0; i < jsonArray.length(); i++) {

					JSONObject jsonObject = jsonArray.getJSONObject(i);
					if (jsonObject.optString("key", "").trim().equals(key)) {
						result = jsonObject.optString("value", "").trim();
						break;
					}
					;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;

	}

	/**
	 * Sends the detail request only while game is null and returns the field at once without
	 * waiting, so an early call can return null.
	 */
	public static Game getGame(Context context, String gameid) {

		try {

			if (game == null) {
				getGameDetails(context, gameid);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
		}

		return game;
	}

	public static void getGameDetails(Context context, String gameid) {
		try {
			RequestParams params = new RequestParams();
			params.put("gameid", gameid);

			String url = DHotelRestClient.post(context, "gameDetail", params, new GameDetailCallback());
			MyUtils.Log(TAG, url);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void getGameList(Context context, String gameid) {
		try {

			// Marked before the request so init will not start a second list fetch while this one
			// is outstanding.
			gameListState = GETTING;

			if (gameid == null || gameid.trim().equals("")) {
				gameid = "";
			}

			RequestParams params = new RequestParams();
			params.put("gameid", gameid);
			// Uses the static page and limit, which start at 0 and 10.
			params.put("curpage", page + "");
			params.put("pagesize", limit + "");
			params.put("username", MyUtils.Utf8URLencode(MyUtils.getUserName()));

			String url = DHotelRestClient.post(context, "game", params, new GameListCallback());

			MyUtils.Log(TAG, url);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String getIMEI() {
		// getNumFromTel is called first, and Utils.imei is read after it.
		Utils.getNumFromTel();
		return Utils.imei;

	}

	private static void getOnlineConfig(Context context) {
		try {
			RequestParams params = new RequestParams();
			String url = DHotelRestClient.post(context, "getKey", params, new OnlineConfigCallback());
			MyUtils.Log(TAG, url);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String getServerTime() {
		return serverTime;
	}

	private static void getTimeFormServer(Context context) {
		try {
			RequestParams params = new RequestParams();
			String url = DHotelRestClient.post(context, "getTime", params, new ServerTimeCallback());
			MyUtils.Log(TAG, url);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void getTopList(Context context, Handler handler, int type, String gameid, String topid, String flag, String pageCount, String lst) {

		try {
			RequestParams params = new RequestParams();
			params.put("gameid", gameid);
			params.put("topid", topid);
			params.put("flag", flag);
			params.put("pageno", pageCount);
			params.put("pagesize", lst);
			params.put("username", MyUtils.Utf8URLencode(MyUtils.getUserName()));

			// type and handler are given to TopListCallback; the paging values are passed through
			// as strings without checks.
			String url = DHotelRestClient.post(context, "top", params, new TopListCallback(type, handler));

			MyUtils.Log(TAG, url);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void getTopScaleList(Context context, Handler handler, int type, String gameid, String topid, String flag, String pageCount, String lst) {
		// A null context or handler means no request is made.
		if (context != null && handler != null) {
			getTopList(context, handler, type, gameid, topid, flag, pageCount, lst);
		}
	}

	public static String getUserName() {
		String result = "";
		try {

			result = MyUtils.getUserName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static void init(Context context, int ml, String gameid) {
		try {
			// Runs first because the later calls read values from Utils.
			Utils.init(context);
			if (ml > 0) {
				maxLength = ml;
			}

			MyUtils.getUserName();

			// Any state but GETTING is reset to NO_GET. Example: GOT_SUCCESS becomes NO_GET, so
			// the list is fetched again on every init, while GETTING stays and avoids a duplicate
			// request.
			if (gameListState != GETTING) {
				gameListState = NO_GET;
			}

			if (gameListState == NO_GET) {
				getGameList(context, gameid);
			}
			// 判断游戏id是否存在
			if (gameid != null && !gameid.equals("")) {
				getGameDetails(context, gameid);
			}

			getOnlineConfig(context);
			getTimeFormServer(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void myUploadData(Context context, String gameId, String topId, String data, boolean scale) {

		try {
			RequestParams params = new RequestParams();
			params.put("gameid", gameId);
			params.put("topid", topId);
			params.put("data", data);
			params.put("username", MyUtils.Utf8URLencode(MyUtils.getUserName()));
			// scale is only handed to UploadDataCallback; the request itself does not carry it.
			String url = DHotelRestClient.post(context, "datas", params, new UploadDataCallback(scale));
			MyUtils.Log(TAG, url);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static int openMoreGame(Activity context, String gameid) {

		try {
			Intent i = null;
			// Opens the list screen only while status equals NO_GET and returns status either way.
			if (status == NO_GET) {
				i = new Intent(context, GameListActivity.class);
				i.putExtra("gameid", gameid);
				i.putExtra("total", total);
				i.putExtra("page", page);
				i.putExtra("limit", limit);
				i.putExtra("showType", showType);
				// Seeds GameListActivity with the cached list and paging. If the list is empty,
				// that activity fetches the first page itself.
				i.putParcelableArrayListExtra("gameList", gameList);
				context.startActivityForResult(i, 0);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
		}
		return status;
	}

	public static void openTopBoard(Activity context, String gameid) {
		try {
			Intent i = new Intent(context, TopListActivity.class);
			i.putExtra("gameid", gameid);
			context.startActivity(i);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void openTopBoard(Activity context, String gameid, String topid) {
		try {
			Intent i = new Intent(context, TopListActivity.class);
			i.putExtra("gameid", gameid);
			i.putExtra("topid", topid);
			context.startActivity(i);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void setUserName(Activity context) {

		try {

			showUserNameAlert(context);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void setUserName(String userName) {

		try {

			if (userName != null && userName.trim().length() > 0) {

				// Accepts only a trimmed length from 1 to maxLength. Example: with maxLength 10, "
				// abcdefghijk " trims to 11 characters and is silently ignored.
				if (userName.trim().length() <= maxLength) {

					MyUtils.setUserName(userName.trim());
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String share(Activity context, String shareText) {

		try {
			if (context != null) {

				if (shareText == null) {
					shareText = "";
				}

				if (game != null) {
					String url = "";

					// Same language and operator choice as GameListActivity.openUrl. The URL is
					// appended straight after the text with no separator.
					url = "zh".equals(MyUtils.getLanguage()) && !Utils.operator.equals("YD") ? Utils.operator.equals("LT") ? game.getDown2() : Utils.operator.equals("DX") ? game.getDown3() : game.getDown4()
							: game.getDown1();

					shareText += url;
				}
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_TEXT, shareText);

				// The chooser title comes from the string resource named share_to.
				context.startActivity(Intent.createChooser(intent, context.getString(ResUtils.getID(3, "share_to"))));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
		}

		// Returns the text actually shared. A null shareText comes back as "" only when context is
		// non-null.
		return shareText;
	}

	private static void showUserNameAlert(Activity act) {
		// The dialog is kept in the static ad field and given a key listener; it is built here but
		// not shown here.
		ad = MyUtils.createUsernameAlertDialog(act, new UsernameConfirmListener(act), new UsernameCancelListener());
		ad.setOnKeyListener(new UsernameKeyListener());

	}

	public static void uploadActivationCode(final Context context, GameUnitInterface iGameUnit, String gameId, String uuid) {
		try {
			// A null or blank uuid is sent as "" and never as null.
			if (uuid == null || uuid.trim().equals("")) {
				uuid = "";
			}
			RequestParams params = new RequestParams();
			params.put("gameid", gameId);
			params.put("uuid", uuid);
			params.put("imei", Utils.getDeviceId());
			String url = DHotelRestClient.post(context, "money", params, new ActivationCodeCallback(iGameUnit));
			MyUtils.Log(TAG, url);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void uploadData(Context context, String gameId, String tid, String data, String content, boolean scale) {
		try {

			// This overload ignores data and content and always uploads "1".
			myUploadData(context, gameId, tid, "1", scale);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void uploadData(Context context, String gameId, String tid, String data, boolean scale) {
		try {

			myUploadData(context, gameId, tid, data, scale);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void uploadDataWinOrLose(Context context, String gameId, String tid, String data, boolean scale) {
		try {

			myUploadData(context, gameId, tid, data, scale);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void uploadPhoneNumer(Context context, String phoneNum, boolean scale) {
		try {
			// A null or blank phone number is sent as "".
			if (phoneNum == null || phoneNum.trim().equals("")) {
				phoneNum = "";
			}
			RequestParams params = new RequestParams();
			params.put("imei", Utils.getDeviceId());
			params.put("phone", phoneNum);
			String url = DHotelRestClient.post(context, "phone", params, new PhoneCallback(scale));
			MyUtils.Log(TAG, url);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
