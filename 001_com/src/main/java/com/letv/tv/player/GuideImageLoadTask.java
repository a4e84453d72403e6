package com.letv.tv.player;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The first start's guide pages (the app's "guide" assets): shown when there are any, else home.
 */
class GuideImageLoadTask implements Runnable {
    private final WelcomeActivity fragment;

    GuideImageLoadTask(WelcomeActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // This runs off the main thread. Pages decoded before a failure are kept.
        List<Bitmap> pages = new ArrayList<Bitmap>();
        try {
            String[] names = fragment.activity.getAssets().list("guide");
            // A null list counts as no pages.
            for (String name : names == null ? new String[0] : names) {
                InputStream in = fragment.activity.getAssets().open("guide/" + name);
                try {
                    Bitmap page = BitmapFactory.decodeStream(in);
                    // Files that don't decode are skipped.
                    if (page != null) {
                        pages.add(page);
                    }
                } finally {
                    // Each stream is closed even when decoding throws.
                    in.close();
                }
            }
        } catch (Exception e) {
            fragment.logger.info("guide images: " + e);
        }
        // Set before the post, so the main-thread check sees it. With no pages, the screen goes
        // home.
        fragment.adBitmaps = pages.toArray(new Bitmap[0]);
        fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                // A destroyed screen neither shows the guide nor goes home.
                if (fragment.destroyed) {
                    return;
                }
                if (fragment.adBitmaps.length > 0) {
                    WelcomeActivity.showGuide(fragment);
                } else {
                    fragment.onScrollOver();
                }
            }
        });
    }
}
