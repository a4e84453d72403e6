package com.letv.applaunch.lib;

import com.letv.search.plugin.R;

/**
 * Drawables of the download dialogs: the icon of each app that can be downloaded, and the bar.
 */
public final class DrawableIds {
    /**
     * Each id comes from the search plugin's R, so a drawable removed from its resources fails the
     * build here.
     */
    public static final int ottStoreIcon = R.drawable.download_icon_ott;
    public static final int mainStoreIcon = R.drawable.download_icon_wasu;
    public static final int licenseStoreIcon = R.drawable.download_icon_license;
    public static final int clientStoreIcon = R.drawable.download_icon_leclient;
    public static final int tvVideoStoreIcon = R.drawable.download_icon_tvvideo;
    public static final int tvStoreIcon = R.drawable.download_icon_letv;
    public static final int kidsStoreIcon = R.drawable.download_icon_lekids;
    public static final int progressBarDrawable = R.drawable.download_progress_bar;

    private DrawableIds() {
    }
}
