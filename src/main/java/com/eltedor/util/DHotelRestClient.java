/*
 * Posts through one AsyncHttpClient shared by every call. The base address comes from a string
 * resource, and the action name is appended to it.
 */
package com.eltedor.util;

import android.content.Context;
import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

/**
 * Posts an action to the web service. Its address is the string resource web_service_url (a
 * setting, pointed at the service's host); the answer goes to the handler as JSON text.
 */
public class DHotelRestClient {
	private static final AsyncHttpClient client = new AsyncHttpClient();

	/** Posts and returns the request as a URL, for the log. */
	public static String post(Context context, String action, RequestParams params, ResponseHandlerInterface handler) {
		// Type 3 makes ResUtils look the name up as a string resource, and action is appended
		// directly, with no separator added.
		String url = context.getString(ResUtils.getID(3, "web_service_url")) + action;
		// A call from a thread without a looper, such as the game's, is answered on the pool thread.
		if (Looper.myLooper() == null) {
			handler.setUsePoolThread(true);
		}
		client.post(context, url, params, handler);
		// The returned URL carries the parameters as a query string, while the request itself
		// posts them in the body.
		return AsyncHttpClient.getUrlWithQueryString(true, url, params);
	}
}
