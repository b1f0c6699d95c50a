/*
 * Closes the exit-confirmation dialog when its "No" button is pressed, leaving the game running.
 */
package main.fm.cs.en;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    final MessageHandler handler;

    DismissClickListener(MessageHandler messageHandler) {
        this.handler = messageHandler;
    }

    @Override
	public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
