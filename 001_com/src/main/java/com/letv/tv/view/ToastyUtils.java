package com.letv.tv.view;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Helpers of {@link Toasty}: shows the corner icon of a toast.
 */
final class ToastyUtils {

    /**
     * Static helpers only; never instantiated.
     */
    private ToastyUtils() {
    }

    static void setDrawable(ImageView imageView, Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }
}
