package com.letv.leso.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.letv.core.utils.ContextProvider;
import com.letv.leso.R;

/**
 * The picture shown while a poster loads or when it has none: the search's placeholder, drawn
 * once.
 */
public final class ImageDefaults {

    private static Bitmap defaultPoster;

    private ImageDefaults() {
    }

    /**
     * Synchronized so that two first callers don't both draw it. Every caller gets the same
     * Bitmap, so none may recycle it or draw on it.
     */
    public static synchronized Bitmap getDefaultPoster() {
        if (defaultPoster == null) {
            Drawable placeholder = ContextProvider.getApplicationContext().getResources()
                    .getDrawable(R.drawable.placeholder_img);
            // Sized to the drawable's intrinsic size; a drawable without one reports -1, and
            // createBitmap then throws.
            defaultPoster = Bitmap.createBitmap(placeholder.getIntrinsicWidth(), placeholder.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            placeholder.setBounds(0, 0, defaultPoster.getWidth(), defaultPoster.getHeight());
            placeholder.draw(new Canvas(defaultPoster));
        }
        return defaultPoster;
    }

    public static Bitmap getDefaultAlbumPoster() {
        return getDefaultPoster();
    }

    public static Bitmap getDefaultVideoPoster() {
        return getDefaultPoster();
    }
}
