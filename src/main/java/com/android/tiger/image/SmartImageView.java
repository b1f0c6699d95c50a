/*
 * Each call to setImageUrl starts a new thread that opens the URL and decodes the bitmap, then
 * posts setImageBitmap back to the view. Any exception is printed, and the view keeps its previous
 * image.
 */
package com.android.tiger.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/** An ImageView that shows the picture at a URL, fetched off the UI thread. */
public class SmartImageView extends ImageView {
	public SmartImageView(Context context) {
		super(context);
	}

	public SmartImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageUrl(final String url) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					InputStream in = new URL(url).openStream();
					// decodeStream returns null for data it cannot decode, and that null then
					// clears the view's image.
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					// Views may only be changed on the UI thread, so the bitmap is handed over
					// through post. When calls overlap, the one that finishes last decides the
					// image.
					post(new Runnable() {
						@Override
						public void run() {
							setImageBitmap(bitmap);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
}
