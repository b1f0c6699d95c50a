/*
 * Handler for purchase-SDK status messages: code 10000 logs the initialisation text from msg.obj
 * and closes the activity's progress dialog, and other codes are ignored.
 */
package main.iap;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import main.fm.cs.en.MainActivity;

public final class IapMessageHandler extends Handler {
  @Override
public final void handleMessage(Message msg) {
      super.handleMessage(msg);

      switch (msg.what) {
          case 10000:
              Log.d("IAPListener", "初始化：" + (String) msg.obj);
              activity.dismissProgress();
              break;
      }
  }
  
	private MainActivity activity;
	
   /**
    * Throws ClassCastException unless given a MainActivity, which handleMessage needs for
    * dismissProgress.
    */
   public IapMessageHandler(Activity activity) {
       this.activity = (MainActivity) activity;
   }
}
