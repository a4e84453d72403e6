/*
 * Stand-in for com.letv.downloads.down.VisitSystemStorage, the download app's storage check (the
 * download app, com.letv.downloads, is not part of this program).
 */
package com.letv.downloads.down;

import android.content.Context;
import android.os.Environment;

/**
 * Whether a storage to download to is mounted, as the text the three-screen server's hardDrives
 * field takes: "true" or "false".
 */
public class VisitSystemStorage {

    public static String hasExternalStorage(Context context) {
        return String.valueOf(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()));
    }
}
