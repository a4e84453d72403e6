package com.letv.core.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Facts about running applications.
 */
public class ApplicationUtils {

    /**
     * The package of the running process with this pid (the first package of that process), or
     * null when no running process has it.
     */
    public static String getPackagename(Context context, int pid) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager or a null process list gives null.
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == pid) {
                // An empty or null pkgList falls back to the process name.
                return process.pkgList != null && process.pkgList.length > 0 ? process.pkgList[0] : process.processName;
            }
        }
        return null;
    }

    /** Whether this activity class is on top, as AppConfigUtils tells. */
    public static boolean isForeground(String className) {
        return AppConfigUtils.isForeground(className);
    }
}
