/*
 * Receives the flags posted by MainActivity.postStatus, 1 for start and 0 otherwise; both codes
 * only call isInChina and take no further action.
 */
package main.fm.cs.en;

import android.os.Handler;
import android.os.Message;

import app.game.data.Platform;

final class StatusHandler extends Handler {
    @Override
	public final void handleMessage(Message message) {
        switch (message.what) {
            case 0: 
            	if (!Platform.service.isInChina()) {}
                break;
            case 1: 
            	if (!Platform.service.isInChina()) {}
                break;
        }
    }
}
