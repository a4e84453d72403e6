package com.letv.sdk.upgrade.utils;

import android.os.Environment;
import android.os.StatFs;

/**
 * Free room on the storage packages are downloaded to.
 */
public class SDUtils {

    /**
     * Free space of the external storage in MB (0 when none is mounted).
     */
    public static long getSDFreeSize() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return 0;
        }
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // The result is in whole megabytes, rounded down: 1,572,864 free bytes give 1.
        return stat.getAvailableBytes() / (1024 * 1024);
    }
}
