package com.letv.core.fresco;

import android.text.TextUtils;

/**
 * The album's own loading picture: the detail page keeps it when the album arrives, and the
 * player's loading view shows it while a video loads (it shows none when the album has none).
 */
public class LoadingImageUtils {

    private static String sLoadingPic;

    public static void getPictures(String loadingPic) {
        sLoadingPic = TextUtils.isEmpty(loadingPic) ? null : loadingPic;
    }

    public static String getLoading() {
        return sLoadingPic;
    }

    public static void setPic(LeFrescoImageView view) {
        if (view != null && sLoadingPic != null) {
            FrescoUtils.loadImageUrl(sLoadingPic, view, true, true);
        }
    }
}
