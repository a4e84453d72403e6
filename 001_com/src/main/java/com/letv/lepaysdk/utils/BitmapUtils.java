/*
 * Fetches a bitmap on the calling thread and then posts it to the UI thread through
 * ThreadUtil.execUi, leaving the ImageView as it was when no bitmap came back. One overload asks a
 * NetworkManager directly; the other goes through ImageCache, trying memory, then disk, then the
 * network. The adapter calls these from ThreadUtil.exec so the fetch stays off the UI thread.
 */
package com.letv.lepaysdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.letv.lepaysdk.network.ImageCache;
import com.letv.lepaysdk.network.NetworkManager;

public class BitmapUtils {
	public static void loadBitmap(NetworkManager networkManager, Context context, String requestUrl, int originX, int orginY, final ImageView icon) {
		// Width and height arrive in dp and are turned into pixels before the request.
		final Bitmap bitmap = networkManager.getBitmap(requestUrl, UIUtils.dipToPx(context, originX), UIUtils.dipToPx(context.getApplicationContext(), orginY));
		ThreadUtil.execUi(new Runnable() {
			@Override
			public void run() {
				if (bitmap != null) {
					icon.setImageBitmap(bitmap);
				}
			}
		});
	}

	// Bitmap getter
	public static void loadBitmap(Context context,String requestUrl, int originX, int orginY, final ImageView icon){
		final Bitmap bitmap = fetchBitmap(context, requestUrl, UIUtils.dipToPx(context.getApplicationContext(), originX), UIUtils.dipToPx(context.getApplicationContext(),orginY));
		ThreadUtil.execUi(new Runnable() {
			@Override
			public void run() {
				if (bitmap != null) {
					icon.setImageBitmap(bitmap);
				}
			}
		});

	}

	protected static Bitmap fetchBitmap(Context context,String requestUrl, int origenX, int orginY) {
		Bitmap bitmap = null;
		// A null or empty URL returns null without touching the cache.
		if (requestUrl == null || "".equals(requestUrl))
			return bitmap;
		ImageCache imageCache = ImageCache.getInstance(context);
		// get result bitmap from memory cache
		bitmap = imageCache.getBitmapFromMemCache(requestUrl, origenX,orginY);
		if (bitmap == null) {
			// get result bitmap from disk cache
			bitmap = imageCache.getBitmapFromDiskCache(requestUrl, origenX, orginY);
		}
		// A hit from either cache is put back into the memory cache; this method does not store a
		// network result itself.
		if (bitmap != null) {
			// add disk bitmap to mem
			imageCache.addBitmapToMemCache(requestUrl, bitmap);
		} else {
			// fetch bitmap from Network
			bitmap = imageCache.getBitmapFromNetwork(requestUrl, origenX, orginY );
		}
		return bitmap;
	}
}
