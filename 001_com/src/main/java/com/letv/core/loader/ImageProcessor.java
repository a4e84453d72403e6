package com.letv.core.loader;

import android.graphics.Bitmap;

/**
 * A screen that may give the picture an item shows while it has the focus (the play list page's
 * collect wall); null keeps the loaded picture.
 */
public interface ImageProcessor {
    /**
     * Gets the loaded bitmap. It may return that bitmap, another one, or null.
     */
    Bitmap getFocusBitmap(Bitmap focusedImg);
}
