package com.quadatec.appdaemon.aidl.provider;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * What the app daemon tells an app about the apps around it: the name of the app it was made for
 * (the plugin reads it as its channel) and the package of the task on top of the screen.
 */
public final class AppDaemonProvider {

    private static volatile AppDaemonProvider instance;

    private final Context context;

    private AppDaemonProvider(Context context) {
        this.context = context;
    }

    /**
     * One provider a process, for the first context passed in.
     */
    public static AppDaemonProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDaemonProvider.class) {
                if (instance == null) {
                    instance = new AppDaemonProvider(context);
                }
            }
        }
        return instance;
    }

    /**
     * The package name of the app this provider serves.
     */
    public String getAppName() {
        return context.getPackageName();
    }

    /**
     * The package of the top activity of the front task, or null when no task is known.
     */
    public String getTopPackageName() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return null;
        }
        return tasks.get(0).topActivity.getPackageName();
    }
}
