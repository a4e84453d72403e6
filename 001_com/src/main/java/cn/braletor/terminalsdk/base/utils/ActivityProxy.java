package cn.braletor.terminalsdk.base.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows the application's activities, so the SDK can show its windows on the top one.
 */
public class ActivityProxy implements Application.ActivityLifecycleCallbacks {
    /**
     * Ordered by last create or resume, so the last entry is the top activity. Guarded by the
     * class lock.
     */
    static final List<Activity> activities = new ArrayList<Activity>();

    public static synchronized Activity getTopAcitivty() {
        // Null when no activity is alive.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        synchronized (ActivityProxy.class) {
            // Removing and then adding moves the activity to the end, so it is listed once and
            // becomes the top.
            activities.remove(activity);
            activities.add(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // A resume goes through the create path, which brings the activity to the top.
        onActivityCreated(activity, null);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (ActivityProxy.class) {
            activities.remove(activity);
        }
    }
}
