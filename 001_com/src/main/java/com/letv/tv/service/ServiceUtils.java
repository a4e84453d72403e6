/*
 * Starts or stops a service only when a lookup of running services by class name says it is absent
 * or present. The same string is used as the intent action, with the intent limited to this app's
 * package, and as the class name matched in isServiceExisted.
 */
package com.letv.tv.service;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.List;

public class ServiceUtils {

    public static void startService(final Context context, final String service) {
        if (!isServiceExisted(context, service)) {

            // From API 26 (O) on, a background start must be a foreground-service start; the
            // started service then has to call startForeground, as SynPlayHistoryService does on
            // those versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(new Intent(service).setPackage(context.getPackageName()));
            } else {
                context.startService(new Intent(service).setPackage(context.getPackageName()));
            }

        }
    }

    public static void stopService(final Context context, final String service) {
        if (isServiceExisted(context, service)) {
            // As in startService, this intent has the package set.
            context.stopService(new Intent(service).setPackage(context.getPackageName()));
        }
    }

    public static boolean isServiceExisted(final Context context, final String service) {
        final ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningServiceInfo> runningServceList = activityManager
                .getRunningServices(Integer.MAX_VALUE);
        // A null or empty list counts as not running.
        if ((runningServceList != null) && (runningServceList.size() > 0)) {
            for (final ActivityManager.RunningServiceInfo runningService : runningServceList) {
                // An exact match against the fully qualified class name, so a short name never
                // matches.
                if (runningService.service.getClassName().equals(service)) {
                    return true;
                }
            }

        }

        return false;
    }
}
