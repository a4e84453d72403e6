package com.letv.applaunch.lib;

import com.letv.search.plugin.R;

/**
 * View ids of the download progress dialog's layout.
 */
public final class ViewIds {
    /**
     * These ids resolve against the search plugin's R and compile only while its resources declare
     * them.
     */
    public static final int icon = R.id.download_dialog_icon;
    public static final int title = R.id.download_dialog_title;
    public static final int message = R.id.download_dialog_message;
    public static final int progress = R.id.download_dialog_progress;
    public static final int percent = R.id.download_dialog_percent;

    private ViewIds() {
    }
}
