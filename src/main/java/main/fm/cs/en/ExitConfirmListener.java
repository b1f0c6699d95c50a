/*
 * Handles the exit dialog's confirm button: before ending the process with System.exit, it either
 * hands the downloaded APK to the download service or stops that service.
 */
package main.fm.cs.en;

import android.content.DialogInterface;

import app.game.GameConfig;
import app.game.data.Platform;

import com.eltedor.util.DownLoadAPKService;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
    final MessageHandler handler;

    ExitConfirmListener(MessageHandler messageHandler) {
        this.handler = messageHandler;
    }

    @Override
	public final void onClick(DialogInterface dialogInterface, int which) {
        if (DownLoadAPKService.service != null && GameConfig.bluetoothOn) {
            // With this config set to "true" the pending file is opened; any other value stops the
            // service and clears the static reference so nothing later touches a stopped service.
            if (Platform.bridge.getConfig("isSilentInstall23").equals("true")){
                ((DownLoadAPKService)DownLoadAPKService.service).openFile();
            }else{
                DownLoadAPKService.service.stopSelf();
                DownLoadAPKService.service = null;
            }
        }
        System.exit(0);
    }
}
