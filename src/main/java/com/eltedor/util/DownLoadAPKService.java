/*
 * Downloads one APK on a background thread, then starts the system package installer. The file is
 * saved to /sdcard/zjxl_recommend.apk when external storage is mounted, or else to the app's files
 * directory. Control runs from onStartCommand, which empties the cache, to downloadTheFile, to
 * doDownloadTheFile on a new thread, and then to openFile. openFile stops the service and clears
 * the static service reference. The static service and isDownLoadComplete fields are read by
 * callers such as GameListActivity to tell whether a download is running or finished.
 */
package com.eltedor.util;

import app.game.GameConfig;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;
import android.webkit.URLUtil;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownLoadAPKService extends Service {
	/**
	 * Set only when onStartCommand gets a non-empty URL and cleared at the end of openFile;
	 * callers read null as no download active.
	 */
	public static Service service = null;
	public boolean isSilent = false;
	private String saveFileName;
	private final String savePath = "/sdcard/";
	private String apkName = "zjxl_recommend.apk";

	public DownLoadAPKService() {
		// With the fixed fields this gives "/sdcard/zjxl_recommend.apk".
		saveFileName = savePath + apkName;
	}

	// 判断apk压缩包能否被解析
	public static boolean getUninatllApkInfo(Context context, String archiveFilePath) {
		boolean result = false; // 是否能够解析apk压缩包
		try {
			PackageManager pm = context.getPackageManager();
			Log.e("archiveFilePath", archiveFilePath);
			// getPackageArchiveInfo returns null for a file that cannot be parsed as a package,
			// such as a partial download, which makes this method return false.
			PackageInfo info = pm.getPackageArchiveInfo(archiveFilePath, PackageManager.GET_ACTIVITIES);
			if (info == null)
				result = false; // 无法解析apk
			else
				result = true; // 解析成功，有包名。
		} catch (Exception e) {
			Log.e("downloadapk", "解析未安装的apk出现异常" + e.getMessage());
			result = false;
		}
		return result;
	}

	public static final String SDPATH = Environment.getExternalStorageDirectory().getAbsolutePath();

	/* 是否下载完成 */
	public static boolean isDownLoadComplete = false;

	private int count = 0;

	/* 文件大小 用来做是否下载完成的标示 */
	private int fileSize;

	// 是否插入sd卡
	public static boolean isAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public void delFile() {
	}

	private FileOutputStream setOutPutStream() {
		FileOutputStream fos = null;
		try {
			if (isAvailable()) {
				fos = new FileOutputStream(saveFileName, false);
			} else {
				// World-readable mode lets the installer, a different app, read the file from this
				// app's private directory.
				fos = openFileOutput(apkName, MODE_WORLD_READABLE);
			}
		} catch (Exception e) {
		}
		return fos;
	}

	public void doDownloadTheFile(final String path) throws IOException {

		// 如果网络URL是无效的
		if (!URLUtil.isNetworkUrl(path)) {
			Log.i("DownLoad", "下载地址错误！");
		} else {
			// 建立一个URL对象
			URL url = new URL(path);
			// 打开URL对应的连接
			URLConnection conn = url.openConnection();

			// 设置链接
			conn.connect();

			// Neither stream is closed if an IOException escapes the read loop, since that loop
			// only catches OutOfMemoryError.
			InputStream is = conn.getInputStream();

			// 获取文件大小
			this.fileSize = conn.getContentLength();

			FileOutputStream fos = setOutPutStream();

			byte buf[] = new byte[2048];
			try {
				do {
					int len = is.read(buf);
					// Example: length 5000 read as 2048, 2048 and 904 bytes ends at 0. If the
					// stream ends after 3000 bytes, 2000 remains and no install follows. With no
					// length, -1 minus 5000 is -5001, which is set to 0 here.
					if (len == -1) {
						// Without a Content-Length (-1) the end of the stream is the end of the file.
						if (fileSize < 0) {
							fileSize = 0;
						}
						break;
					}
					fos.write(buf, 0, len);
					fileSize -= len;
				} while (true);
			} catch (OutOfMemoryError e) {
				Toast.makeText(this, "内存不足！", Toast.LENGTH_SHORT).show();
				fos.close();
				is.close();
				e.printStackTrace();
			}

			try {
				fos.close();
				is.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	public void downloadTheFile(final String path) {
		try {

			// The start toast is suppressed while GameConfig.bluetoothOn is set.
			if (!GameConfig.bluetoothOn) {
				Toast.makeText(this, "开始下载！", Toast.LENGTH_LONG).show();
			}

			Runnable runnable = new Runnable() {
				public void run() {
					try {
						doDownloadTheFile(path);
						// Set whenever doDownloadTheFile returns normally, which includes the
						// invalid-URL case where it returns without downloading.
						isDownLoadComplete = true;
						
						Log.e("download", "download complete!");
					} catch (Exception e) {
						try {
							e.printStackTrace();
						} catch (Exception ex) {
							return;
						}
					}
					// Runs after both success and failure; the fileSize check inside openFile
					// decides whether to install.
					try {
						if (!GameConfig.bluetoothOn)
							openFile();
					} catch (Exception e) {

					}
				}
			};
			Thread thread = new Thread(runnable);
			thread.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		Log.e("download", "onDestroy");
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		Log.e("download", "onStartCommand");
		// Reset on every start, so an earlier finished download is no longer reported as complete.
		isDownLoadComplete = false;
		int i = 0;
		String path = intent.getStringExtra("downloadURI");
		isSilent = intent.getBooleanExtra("isSilent", false);

		if (path != null && !(path.equals(""))) {
			service = this;

			try {
				// Every file in the cache directory is deleted before each download.
				if (getCacheDir() != null && getCacheDir().exists() && getCacheDir().isDirectory()) {
					for (File file : getCacheDir().listFiles()) {
						file.delete();
					}
				}
				downloadTheFile(path);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// If the process is killed, the system restarts the service with this same intent, so
			// the download begins again. An empty path returns 0 and leaves service unset.
			return START_REDELIVER_INTENT;
		} else {
			return i;
		}
	}

	/**
	 * 安装下载后的软件
	 */
	public void openFile() {

		Log.e("download", "download openFile");
		if (fileSize == 0) {
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_VIEW);
			if (isAvailable()) {
				if (getUninatllApkInfo(this, saveFileName)) {
					intent.setDataAndType(Uri.parse("file://" + saveFileName.toString()), "application/vnd.android.package-archive");
				} else {
					Log.e("download", "download failed");
					return;
				}
			} else {
				if (getUninatllApkInfo(this, getFilesDir().getAbsolutePath() + "/" + apkName)) {
					intent.setDataAndType(Uri.fromFile(new File(getFilesDir().getAbsolutePath() + "/" + apkName)), "application/vnd.android.package-archive");
				} else {
					Log.e("download", "!isAvailable   download failed");
					return;
				}
			}
			startActivity(intent);
		}

		// Runs even when no install happened, so every call ends the service and clears the shared
		// reference.
		service.stopSelf();

		service = null;
	}
}
