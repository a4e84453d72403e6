package com.le.lepay.unitedsdk.util;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Memory cache of the Volley image loader: keeps bitmaps up to an eighth of the heap, by size.
 */
public class ImageCache implements ImageLoader.ImageCache {
    /**
     * The limit is in bytes because sizeOf returns byte counts; both must use the same unit. With
     * a 256 MB heap limit, the cache holds 32 MB of bitmaps.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    @Override
    public Bitmap getBitmap(String url) {
        return cache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }
}
