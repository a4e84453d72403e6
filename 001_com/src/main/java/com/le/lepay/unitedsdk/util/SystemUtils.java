package com.le.lepay.unitedsdk.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.le.lepay.libs.ui.AppContextProvider;

import java.util.List;

public class SystemUtils {

    /** The class name of the top activity of the front task, or "" when it cannot be read. */
    public static String getTopActivity(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the front task is asked for.
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        // Returns "" instead of null, so callers can compare the result without a null check.
        return tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null
                ? "" : tasks.get(0).topActivity.getClassName();
    }

    /**
     * True when this app is the device's home screen, so leaving a page returns to it by itself.
     */
    public static boolean shouldBackDirectly() {
        Context context = AppContextProvider.getApplicationContext();
        // MATCH_DEFAULT_ONLY asks for the default home activity; no match gives false.
        ResolveInfo home = context.getPackageManager().resolveActivity(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), PackageManager.MATCH_DEFAULT_ONLY);
        // Compares packages only, so any activity of this package set as home gives true.
        return home != null && home.activityInfo != null
                && context.getPackageName().equals(home.activityInfo.packageName);
    }
}
