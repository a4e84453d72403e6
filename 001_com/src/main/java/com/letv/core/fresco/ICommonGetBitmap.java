package com.letv.core.fresco;

import android.graphics.Bitmap;

/**
 * Receives a bitmap fetched by {@link FrescoCacheUtil}; null when it could not be had.
 */
public interface ICommonGetBitmap {
    /**
     * Callers must test for null before drawing or keeping the bitmap.
     */
    void onGetBitmap(Bitmap bitmap);
}
