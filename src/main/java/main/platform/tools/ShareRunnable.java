/*
 * Shares a saved screenshot as a PNG through a system chooser; PlatformService.shareScreenshot
 * runs it on its own thread.
 */
package main.platform.tools;

import app.game.GameConfig;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

import main.fm.cs.en.MainActivity;

final class ShareRunnable implements Runnable {
	final PlatformService platformService;
	private final String screenImagePath;

	ShareRunnable(PlatformService platformService, String screenImagePath) {
		super();
		this.platformService = platformService;
		this.screenImagePath = screenImagePath;
	}

	@Override
	public final void run() {
		// 分享到其他平台
		Intent intent = new Intent(Intent.ACTION_SEND);
		// The path comes from Platform.captureScreenshot and is wrapped as a file URI.
		intent.putExtra(Intent.EXTRA_STREAM,
				Uri.fromFile(new File(this.screenImagePath)));
		intent.setType("image/png");
		// Picks the chooser title: Chinese for the "zh" language setting, English otherwise.
		if (GameConfig.languageSetting == "zh") {
			MainActivity.currentActivity.startActivity(Intent.createChooser(
					intent, "分享到"));
		} else {
			MainActivity.currentActivity.startActivity(Intent.createChooser(
					intent, "Share to"));
		}
	}
}
