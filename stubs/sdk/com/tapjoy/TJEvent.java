/* Stand-in for the Tapjoy ad SDK, which no registry serves: it connects and reports, shows no offers and earns no points. */
package com.tapjoy;

import android.content.Context;

public class TJEvent {
	private final String name;
	private final TJEventCallback callback;

	public TJEvent(Context context, String name, TJEventCallback callback) {
		this.name = name;
		this.callback = callback;
	}

	public void enablePreload(boolean preload) {
	}

	/** No ad content is ever available here. */
	public void send() {
		android.util.Log.d("tapjoy", "event " + name + ": no content");
		callback.sendEventCompleted(this, false);
	}
}
