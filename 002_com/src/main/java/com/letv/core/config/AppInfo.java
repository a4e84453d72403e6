package com.letv.core.config;

import android.os.Environment;
import android.util.Log;

/**
 * Name and log level of the running app, set by the Application at start.
 */
public final class AppInfo {

    /** Logger2 prints messages of this android.util.Log priority and above. */
    public static int logLevel = Log.DEBUG;

    private static String appLabel = "letv";

    private AppInfo() {
    }

    public static void setAppLabel(String label) {
        // A null or empty label is ignored and the previous one kept; the label also names the
        // sdcard folder.
        if (label != null && label.length() > 0) {
            appLabel = label;
        }
    }

    public static String getAppTag() {
        return appLabel;
    }

    /**
     * The app's folder on the external storage, ending in "/"; null when none is mounted.
     */
    public static String getSdcardPath() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        // For example, the label "letv" gives the external storage root followed by "/letv/".
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + appLabel + "/";
    }
}
