package com.letv.plugin.pluginloader.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * What the jar loader needs to know of the app itself and of a downloaded apk.
 */
public class AppInfoUtils {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info.loadLabel(context.getPackageManager());
        // A null label gives null rather than "null".
        return label == null ? null : label.toString();
    }

    /**
     * The app's version code as text, "" when the package can't be read.
     */
    public static String getAPPVersionCode(Context context) {
        try {
            // This is the integer code, not versionName: a code of 123 becomes "123".
            return String.valueOf(context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The package info of an apk file, or null when it isn't one.
     */
    public static PackageInfo getPackageInfo(Context context, String apkPath) {
        // Flags 0 read only the basic fields from the archive, without activities or signatures.
        return context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
    }
}
