/*
 * Tapjoy video callbacks: when a video finishes, the activity requests its point balance; start
 * and error events are ignored.
 */
package main.fm.cs.en;

import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyVideoNotifier;

final class TapjoyVideoListener implements TapjoyVideoNotifier {
    final MainActivity activity;

    TapjoyVideoListener(MainActivity context) {
        this.activity = context;
    }

    /**
     * 如果视频播放完毕可调用
     */
    @Override
	public final void videoComplete() {
        // The balance reply goes to MainActivity.getUpdatePoints, which ignores it.
        TapjoyConnect.getTapjoyConnectInstance().getTapPoints(activity);
    }

    /**
     * 播放视频中出现异常时回调
     */
    @Override
	public final void videoError(int statusCode) {
    }

    /**
     * 开始播放视频时调用
     */
    @Override
	public final void videoStart() {
    }
}
