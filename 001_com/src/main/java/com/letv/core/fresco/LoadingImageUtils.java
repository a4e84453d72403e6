package com.letv.core.fresco;

import android.text.TextUtils;

/**
 * The picture that the player's loading screen shows: the detail screen hands on the album's
 * loading picture, the loading view shows it while one is set.
 */
public class LoadingImageUtils {
    private static String sLoading;

    private LoadingImageUtils() {
    }

    /**
     * Takes the loading picture of the album now opened; an empty address clears it.
     */
    public static void getPictures(String url) {
        // An empty string is stored as null, so getLoading gives either null or a real address.
        sLoading = TextUtils.isEmpty(url) ? null : url;
    }

    public static String getLoading() {
        return sLoading;
    }

    public static void setPic(LeFrescoImageView view) {
        // With no picture set, the call returns early and leaves the view as it is. Animated
        // pictures start on their own.
        FrescoUtils.loadImageUrl(sLoading, view, true);
    }
}
