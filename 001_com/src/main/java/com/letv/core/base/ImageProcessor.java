package com.letv.core.base;

import android.graphics.Bitmap;

/**
 * A screen that fits each image it loads to its view before it is shown.
 */
public interface ImageProcessor {
    /**
     * Takes a loaded bitmap and returns the one shown in its place.
     */
    Bitmap scaleBitmap(Bitmap bitmap);
}
