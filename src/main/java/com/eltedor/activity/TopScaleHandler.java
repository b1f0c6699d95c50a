/*
 * Logs fetched top-list results for TestActivity. For message code 100 it reads the "topScaleList"
 * parcelable list from the message Bundle. It logs entry 0 as the user's own rank, then each later
 * entry as another player's rank. A null list is logged as a network failure.
 */
package com.eltedor.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.eltedor.model.TopScale;

import java.util.ArrayList;

class TopScaleHandler extends Handler {
	
	final TestActivity owner;
	
	TopScaleHandler(TestActivity activity) {
		owner = activity;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Matches TestActivity.MSG_SUCCESS.
		case 100:
			Bundle data = msg.getData();
			if (data != null) {
				ArrayList<TopScale> topScaleList = data.getParcelableArrayList("topScaleList");
				if (topScaleList != null) {
					// Entry 0 is the user's own record, which is why the loop below starts at
					// index 1.
					TopScale myTop = topScaleList.get(0);
					Log.i(TestActivity.TAG, "我的名次：" + myTop.getOrderNum()
							+ "  我的用户名：" + myTop.getUserName() + "  我的胜："
							+ myTop.getWin() + "  我的负：" + myTop.getLoss()
							+ "  我的胜率：" + myTop.getScale() + "  单位："
							+ myTop.getType() + "  上传时间："
							+ myTop.getTime());
					for (int i = 1; i < topScaleList.size(); i++) {
						TopScale topscale = topScaleList.get(i);
						Log.i(TestActivity.TAG,
								"名次：" + topscale.getOrderNum() + "  用户名："
										+ topscale.getUserName() + "  胜："
										+ topscale.getWin() + "  负："
										+ topscale.getLoss() + "  胜率："
										+ topscale.getScale() + "  单位："
										+ topscale.getType() + "  上传时间："
										+ topscale.getTime());
					}
				} else {
					// A null list means the fetch failed. A missing Bundle logs nothing.
					Log.i(TestActivity.TAG, "联网失败");
				}
			}
			break;
		default:
			break;
		}
	}
}
