package com.quadatec.appdaemon.aidl.provider;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Facts about the apps around the caller: the name of the app a context belongs to (the plugin
 * reads it as its channel) and the package of the task on top of the screen, both read from the
 * system.
 */
public final class AppDaemonProvider {

    private final Context context;

    private AppDaemonProvider(Context context) {
        this.context = context;
    }

    /**
     * The provider for the app of the given context; it keeps no state but that context.
     */
    public static AppDaemonProvider getInstance(Context context) {
        // A new provider on every call; two calls give different objects.
        return new AppDaemonProvider(context);
    }

    /**
     * The package name of the app this provider serves.
     */
    public String getAppName() {
        // The package name stands as the app name.
        return context.getPackageName();
    }

    /**
     * The package of the top activity of the front task, or null when no task is known.
     */
    public String getTopPackageName() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the front task is asked for; a missing manager counts as no task.
        List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(1);
        // No task, or one without a top activity, gives null rather than an exception.
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return null;
        }
        return tasks.get(0).topActivity.getPackageName();
    }
}
