package cn.braletor.terminalsdk.base.utils;

import android.app.Activity;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.braletor.terminalsdk.base.config.SystemConfig;

public class ApolloUtils {

    /**
     * Free bytes of the external storage, or of the app's data folder when there is none.
     */
    public static long getSDFreeSize() {
        try {
            File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    ? Environment.getExternalStorageDirectory() : SystemConfig.getContext().getFilesDir();
            StatFs sf = new StatFs(dir.getPath());
            // Long math keeps sizes above 2 GB from overflowing; for example, 1000 blocks of 4096
            // bytes give 4096000.
            return sf.getAvailableBlocksLong() * sf.getBlockSizeLong();
        } catch (Throwable e) {
            // Also 0 when the context is missing or the path cannot be read.
            return 0;
        }
    }

    public static void finishAllAcitivity() {
        List<Activity> all;
        synchronized (ActivityProxy.class) {
            // Works on a copy, so the list can change while the activities finish.
            all = new ArrayList<Activity>(ActivityProxy.activities);
        }
        for (Activity activity : all) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
