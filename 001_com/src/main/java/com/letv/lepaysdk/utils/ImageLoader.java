package com.letv.lepaysdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.letv.lepaysdk.network.ImageCache;

/**
 * Shows a picture of the cashier (a product, a card's bank) in an image view: from the SDK's
 * {@link ImageCache} (memory, then disk, then the network), fetched off the UI thread.
 */
public class ImageLoader {
    private final ImageCache mCache;

    private ImageLoader(Context context) {
        mCache = ImageCache.getInstance(context);
    }

    public static ImageLoader build(Context context) {
        return new ImageLoader(context);
    }

    public void bindBitmap(final String url, final ImageView imageView) {
        if (url == null || imageView == null) {
            return;
        }
        // The tag records the url this view now waits for; onPostExecute compares against it, so a
        // slow load cannot overwrite a newer picture.
        imageView.setTag(url);
        // Runs on the thread pool, so several pictures load side by side, not one after another.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                Bitmap bitmap = mCache.getBitmapFromMemCache(url, 0, 0);
                if (bitmap == null) {
                    bitmap = mCache.getBitmapFromDiskCache(url, 0, 0);
                }
                // Null when memory, disk and network all fail; the view then keeps what it showed.
                return bitmap != null ? bitmap : mCache.getBitmapFromNetwork(url, 0, 0);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // A reused row may show another picture by now.
                if (bitmap != null && url.equals(imageView.getTag())) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
