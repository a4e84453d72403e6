/*
 * Keeps one process-wide Application and checks whether the caller runs in the app's main process.
 * getApplication throws NullPointerException until setApplication has stored a value.
 * isMainProcess compares this process's pid with the pid SystemUtil reports for the package name.
 */
package com.letv.core.util;

import android.app.Application;
import android.content.Context;
import android.os.Process;

public final class ApplicationHolder {

    private static Application application = null;

    /**
     * The getter is synchronized but setApplication is not, so the two calls do not share a lock.
     */
    public synchronized static Application getApplication() {
        if (application == null) {
            throw new NullPointerException("sApp is null!");
        }
        return ApplicationHolder.application;
    }

    public static void setApplication(Application application) {
        ApplicationHolder.application = application;
    }

    public static boolean isMainProcess(Context context) {
        String packageName = context.getApplicationInfo().packageName;
        int mainPid = SystemUtil.getProcessPid(context, packageName);
        int myPid = Process.myPid();
        return myPid == mainPid;
    }
}
