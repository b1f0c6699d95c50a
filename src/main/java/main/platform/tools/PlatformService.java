/*
 * Implements the game's GameConfig platform calls on Android: device and network queries, package
 * info, analytics, offer wall, toasts, alerts and purchases. Carrier purchases are routed by
 * getCarrier, which maps the subscriber ID prefix to one of the static carrier codes. buyDiamonds
 * and getDiamondPrices use that code to choose the unicom, telecom or default payment path and
 * price table. In-app billing through IabHelper runs separately: setupBilling creates the static
 * billingHelper, SetupFinishedListener later sets billingReady, and launchPurchase and
 * disposeBilling check that flag.
 */
package main.platform.tools;

import app.game.GameState2;
import app.game.data.GameConfig;
import app.game.data.Platform;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.android.vending.billing.util.IabHelper;
import com.estore.ui.CTEStoreSDKActivity;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyNotifier;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Locale;

import main.fm.cs.en.MainActivity;
import main.fm.cs.en.MessageHandler;
import main.payment.ProductCodeReward;
import main.payment.PurchaseHelper;
import main.payment.UnicomSdkInit;

public final class PlatformService implements GameConfig {
	private MessageHandler handler;
	private final String tag;
	public static IabHelper billingHelper;
	/**
	 * Starts true in the constructor and is cleared only by a failed setup, so launchPurchase
	 * proceeds before setup has reported.
	 */
	boolean billingReady;
	/**
	 * Set in the static block to the same numbers as the subscriber ID prefixes that getCarrier
	 * matches; unknownCode is 0.
	 */
	public static int cmccCode;
	public static int unicomCode;
	public static int telecomCode;
	public static int unknownCode;

	public PlatformService(MessageHandler handler) {
		super();
		this.tag = "iab";
		this.billingReady = true;
		this.handler = handler;
	}

	@Override
	public final double getTotalMemory() {
		double memory = 0;
		// Only the first line of /proc/meminfo is read, with every non-digit stripped; dividing by
		// 1000 turns 1843064 into 1843.064. Any failure, including a null line, is swallowed and 0
		// is returned.
		try (FileReader reader = new FileReader("/proc/meminfo")) {
			String line =
					new BufferedReader(reader, 8192).readLine();
			// "MemTotal:  1843064 kB": the digits, however many.
			memory =
					Double.parseDouble(line.replaceAll("\\D", "")) / 1000;
		} catch (Exception e) {
		}

		return memory;
	}

	@Override
	public final void buyDiamonds(int iapType) {
		// Each iapType from 0 to 3 picks one product on all three paths; other values do nothing,
		// and getCarrier is re-read for each test. For example, iapType 1 on telecom passes
		// diamondPrices[1][1] plus the 钻石 suffix as the charge name and "3" as the price. On
		// unicom it uses code "007", and on any other carrier, including unknown, it goes to
		// PurchaseHelper.startOrder.
		switch (iapType) {
			case 0: {
				if (Platform.service.getCarrier() == unicomCode) {
					payOnUiThread("006");
				} else if (Platform.service.getCarrier() == telecomCode) {
					PlatformService.startCtePay("YOUR_CTE_APPCODE_1",
							"0001", ProductCodeReward.diamondPrices[0][1]
									+ "钻石", "1");
				} else {
					PurchaseHelper
							.startOrder("YOUR_MM_PAYCODE_1");
				}

				break;
			}
			case 1: {
				if (Platform.service.getCarrier() == unicomCode) {
					payOnUiThread("007");
				} else if (Platform.service.getCarrier() == telecomCode) {
					PlatformService.startCtePay("YOUR_CTE_APPCODE_2",
							"0001", ProductCodeReward.diamondPrices[1][1]
									+ "钻石", "3");
				} else {
					PurchaseHelper
							.startOrder("YOUR_MM_PAYCODE_2");
				}

				break;
			}
			case 2: {
				if (Platform.service.getCarrier() == unicomCode) {
					payOnUiThread("008");
				} else if (Platform.service.getCarrier() == telecomCode) {
					PlatformService.startCtePay("YOUR_CTE_APPCODE_3",
							"0001", ProductCodeReward.diamondPrices[2][1]
									+ "钻石", "10");
				} else {
					PurchaseHelper
							.startOrder("YOUR_MM_PAYCODE_3");
				}

				break;
			}
			case 3: {
				if (Platform.service.getCarrier() == unicomCode) {
					payOnUiThread("009");
				} else if (Platform.service.getCarrier() == telecomCode) {
					PlatformService.startCtePay("YOUR_CTE_APPCODE_4",
							"0001", ProductCodeReward.diamondPrices[3][1]
									+ "钻石", "20");
				} else {
					PurchaseHelper
							.startOrder("YOUR_MM_PAYCODE_4");
				}

				break;
			}
		}
	}

	@Override
	public final void openUrl(String url) {
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		MainActivity.currentActivity.startActivity(intent);
	}

	@Override
	public final void postStatus(boolean flag) {
		MainActivity.postStatus(flag);
	}

	@Override
	public final double getAvailableMemory() {
		ActivityManager am =
				(ActivityManager) MainActivity.currentActivity
						.getSystemService(Context.ACTIVITY_SERVICE);
		android.app.ActivityManager.MemoryInfo mi =
				new android.app.ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);
		// availMem is a long, so both divisions are integer divisions and the result is truncated
		// to whole megabytes before widening to double; one byte under 3 MB gives 2.
		return mi.availMem / 1024 / 1024;
	}

	@Override
	public final void showToast(String message) {
		// The text is stored on the handler before message 1 is posted; showAlert does the same
		// through setMessage with message 2.
		this.handler.setMessage(message);
		this.handler.sendEmptyMessage(1);
	}

	@Override
	public final String getVersionName() {
		Context ctx = MainActivity.currentActivity;
		String version = "";

		try {
			PackageManager pm = ctx.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 0);
			version = pi.versionName;
			pi.applicationInfo.loadLabel(pm).toString();
			// A null or empty versionName, or any exception, yields the empty string.
			if (version != null && version.length() > 0) {
				return version;
			}

			version = "";
		} catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}

		return version;
	}

	@Override
	public final void showAlert(String message) {
		this.handler.setMessage(message);
		this.handler.sendEmptyMessage(2);
	}

	@Override
	public final String getAppLabel() {
		Context ctx = MainActivity.currentActivity;
		String label = "";

		try {
			PackageManager pm = ctx.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 0);
			label = pi.applicationInfo.loadLabel(pm).toString();
			if (label != null && label.length() > 0) {
				return label;
			}

			label = "";
		} catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}

		return label;
	}

	@Override
	public final void launchPurchase(String productId) {
		// billingHelper is assigned only in setupBilling, so that call must come first; the flow
		// starts with request code 123, and PurchaseFinishedListener handles its result.
		if (billingReady) {
			PurchaseFinishedListener listener = new PurchaseFinishedListener(this);
			PlatformService.billingHelper
					.launchPurchaseFlow(
							MainActivity.currentActivity,
							productId,
							123,
							listener);
		}
	}

	@Override
	public final String getPackageName() {
		Context context = MainActivity.currentActivity;
		String packageName = "";

		try {
			PackageInfo info =
					context.getPackageManager().getPackageInfo(
							context.getPackageName(), 0);
			if (info != null) {
				packageName = info.applicationInfo.packageName;
			}
		} catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}

		return packageName;
	}

	@Override
	public final void logEvent(String value) {
		MobclickAgent.onEvent(MainActivity.currentActivity, value);
	}

	@Override
	public final int getCarrier() {
		TelephonyManager telManager =
				(TelephonyManager) MainActivity.currentActivity
						.getSystemService(Context.TELEPHONY_SERVICE);
		// getSubscriberId can return null when the ID is unavailable, which gives unknownCode.
		String msisdn = telManager.getSubscriberId();

		if (msisdn != null) {

			// Each test matches the first five characters, so any ID outside these three prefixes
			// maps to unknownCode.
			if (msisdn.startsWith("46002")) { return PlatformService.cmccCode; }

			if (msisdn.startsWith("46001")) { return PlatformService.unicomCode; }

			if (msisdn.startsWith("46003")) { return PlatformService.telecomCode; }

			return PlatformService.unknownCode;
		}

		return PlatformService.unknownCode;
	}

	@Override
	public final boolean isNetworkConnected() {
		boolean connected = false;

		try {
			ConnectivityManager conMgr =
					(ConnectivityManager) MainActivity.currentActivity
							.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = conMgr.getActiveNetworkInfo();

			// Any exception is swallowed and reported as not connected.
			if (info != null && info.isConnected()) { return true; }

			connected = false;
		} catch (Exception e) {
		}

		return connected;
	}

	@Override
	public final boolean isWifi() {
		ConnectivityManager conMgr =
				(ConnectivityManager) MainActivity.currentActivity
						.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = conMgr.getActiveNetworkInfo();
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	@Override
	public final boolean isMobileNetwork() {
		ConnectivityManager conMgr =
				(ConnectivityManager) MainActivity.currentActivity
						.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = conMgr.getActiveNetworkInfo();
		return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
	}

	@Override
	public final String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

	@Override
	public final boolean isInChina() {
		// && binds tighter than ||, so the locale counts only when the language is zh and the
		// country is CN together, while any one of the three carrier codes is enough on its own.
		return this.getCarrier() == cmccCode
				|| this.getCarrier() == unicomCode
				|| this.getCarrier() == telecomCode
				|| Locale.getDefault().getLanguage().equals("zh")
				&& Locale.getDefault().getCountry().equals("CN");
	}

	@Override
	public final void requestExit() {
		// Offline always opens more games. Online, the isQuitOfferWall config decides: exactly
		// "true" opens more games, and anything else posts message 0.
		if (Platform.service.isNetworkConnected()) {
			if (Platform.bridge.getConfig("isQuitOfferWall").equals("true")) {
				Platform.bridge.openMoreGame(GameState2.channelId);
			} else {
				this.handler.sendEmptyMessage(0);
			}
		} else {
			Platform.bridge.openMoreGame(GameState2.channelId);
		}
	}

	@Override
	public final void shareScreenshot() {
		final String screenImagePath = Platform.captureScreenshot();
		// The screenshot is captured on the calling thread; the share intent is then built and
		// started on a new thread.
		new Thread(
				new ShareRunnable(this,
						screenImagePath)).start();
	}

	@Override
	public final boolean isScreenLocked() {
		return ScreenBroadcastReceiver.screenLocked;
	}

	@Override
	public final void setupBilling() {
		Log.d("iab", "Creating IAB helper.");
		// Replaces the shared static helper. Setup finishes asynchronously in
		// SetupFinishedListener, which sets billingReady.
		PlatformService.billingHelper =
				new IabHelper(
						MainActivity.currentActivity,
						"YOUR_IAB_PUBLIC_KEY");
		PlatformService.billingHelper.enableDebugLogging(true);
		Log.d("iab", "Starting setup.");
		PlatformService.billingHelper
				.startSetup(new SetupFinishedListener(this));
	}

	@Override
	public final void disposeBilling() {
		// Skipped after a failed setup; otherwise it disposes the helper if present and nulls it,
		// so a later launchPurchase needs setupBilling again.
		if (billingReady) {
			Log.d("iab", "Destroying helper.");
			if (PlatformService.billingHelper != null) {
				PlatformService.billingHelper.dispose();
			}
			PlatformService.billingHelper = null;
		}
	}

	static {
		PlatformService.cmccCode = 46002;
		PlatformService.unicomCode = 46001;
		PlatformService.telecomCode = 46003;
		PlatformService.unknownCode = 0;
	}

	/**
	 * Opens CTEStoreSDKActivity for result with request code 0, then stores cteCode in
	 * ProductCodeReward.productCode. The fourth argument goes under "price", and requestId is the
	 * current time in milliseconds.
	 */
	private static void startCtePay(String cteCode, String channelId,
			String product, String imsi) {
		Intent ctepayIntent = new Intent();

		ctepayIntent.setClass(MainActivity.currentActivity,
				CTEStoreSDKActivity.class);

		Bundle data = new Bundle();
		data.putString("appcode", cteCode);
		data.putString("channelId", channelId);
		data.putBoolean("ScreenHorizontal", true);
		data.putString("chargeName", product); // 商品名称
		data.putInt("priceType", 0); // 商品价格类型
		data.putString("price", imsi); // 商品价格
		data.putString("requestId", String.valueOf(System.currentTimeMillis())); // 商品订单号

		ctepayIntent.putExtras(data);

		MainActivity.currentActivity.startActivityForResult(ctepayIntent, 0);

		ProductCodeReward.productCode = cteCode;
	}

	private void payOnUiThread(String productCode) {
		// The pay call always runs on the UI thread, whatever thread buyDiamonds was called from.
		MainActivity.currentActivity.runOnUiThread(new PayRunnable(this,
				productCode));
	}

	@Override
	public final float[][] getDiamondPrices() {
		// Uses the same carrier routing as buyDiamonds: unicom reads UnicomSdkInit, telecom reads
		// ProductCodeReward, and everything else reads PurchaseHelper.
		return Platform.service.getCarrier() == unicomCode ? UnicomSdkInit.diamondPrices
				: (Platform.service.getCarrier() == telecomCode ? ProductCodeReward.diamondPrices
						: PurchaseHelper.diamondPrices);
	}

	@Override
	public final void onAppPause() {
		MobclickAgent.onPause(MainActivity.currentActivity);
	}

	@Override
	public final void onAppResume() {
		MobclickAgent.onResume(MainActivity.currentActivity);
	}

	@Override
	public final void getTapPoints() {
		// The current activity is cast to TapjoyNotifier, so it must implement that interface or a
		// ClassCastException is thrown.
		TapjoyConnect.getTapjoyConnectInstance().getTapPoints(
				(TapjoyNotifier) MainActivity.currentActivity);
	}

	@Override
	public final void showOffers() {
		TapjoyConnect.getTapjoyConnectInstance().showOffers();
	}

	@Override
	public final void sendShutDownEvent() {
		TapjoyConnect.getTapjoyConnectInstance().sendShutDownEvent();
	}


	@Override
	public final void setBackKeyCatch(boolean catchBack) {
		// Passing true makes libGDX catch the BACK key instead of leaving it to the system.
		Gdx.input.setCatchKey(Input.Keys.BACK, catchBack);
	}
}
