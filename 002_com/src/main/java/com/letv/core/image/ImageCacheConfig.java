package com.letv.core.image;

import android.content.Context;
import android.widget.ImageView;

import com.letv.core.config.AppInfo;
import com.letv.core.util.ContextHolder;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Where the image disk cache lives, and how a cached gif is shown.
 */
public final class ImageCacheConfig {

    /** The image cache folder: on the sdcard when one is mounted, else in the app's cache dir. */
    public static final String cachePath = findCachePath();

    private ImageCacheConfig() {
    }

    /**
     * This runs once, when the class loads; a card mounted later, or a context set later, does not
     * change cachePath.
     */
    private static String findCachePath() {
        String sdcard = AppInfo.getSdcardPath();
        if (sdcard != null) {
            return sdcard + "imagecache/";
        }
        Context context = ContextHolder.getContext();
        // Without a context at load time, cachePath stays empty for the whole process.
        return context == null ? "" : context.getCacheDir().getAbsolutePath() + "/imagecache/";
    }

    /**
     * True when the URL's path, query left aside, ends in ".gif".
     */
    public static boolean isGif(String url) {
        if (url == null) {
            return false;
        }
        // For example, "a/b.GIF?x=1" gives the path "a/b.GIF" and so true; Locale.US keeps the
        // lower-casing free of locale rules.
        int query = url.indexOf('?');
        String path = query >= 0 ? url.substring(0, query) : url;
        return path.toLowerCase(Locale.US).endsWith(".gif");
    }

    /**
     * Plays the cached gif file in the view; false when the file is missing or not a gif.
     */
    public static boolean showGif(ImageView imageView, File file) {
        if (imageView == null || file == null || !file.exists()) {
            return false;
        }
        try {
            imageView.setImageDrawable(new GifDrawable(file));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
