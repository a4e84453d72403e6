package com.letv.leso.activity;

import android.graphics.Bitmap;
import android.webkit.WebChromeClient;

/**
 * The page's video shows a blank poster (made once a page) instead of the web view's own.
 */
final class WebPlayChromeClient extends WebChromeClient {

    private final WebPlayActivity activity;

    WebPlayChromeClient(WebPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        // A 1×1 ARGB bitmap is made on the first request and kept on the page, so every later call
        // returns that same bitmap.
        if (activity.bitmap == null) {
            activity.bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        return activity.bitmap;
    }
}
