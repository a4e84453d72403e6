package com.letv.lepaysdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether a package is on the device.
 */
public class PackageUtils {

    public static boolean isPkgInstalled(Context context, String packageName) {
        try {
            // Flags 0 ask for no extra data; a missing package throws NameNotFoundException, which
            // gives false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
