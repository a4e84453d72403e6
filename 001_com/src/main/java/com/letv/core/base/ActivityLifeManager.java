package com.letv.core.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities of the app in the order they were created: the base activities report
 * their lifecycle here, and pages close other pages or the whole app through it.
 */
public final class ActivityLifeManager {

    /**
     * The list has no locking. The lifecycle callbacks that change it run on the main thread.
     */
    private static final List<Activity> sActivities = new ArrayList<>();

    private ActivityLifeManager() {
    }

    public static void onCreate(Activity activity) {
        sActivities.add(activity);
    }

    /**
     * The start, resume, pause and stop hooks record nothing.
     */
    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
        sActivities.remove(activity);
    }

    /**
     * The live list, oldest first.
     */
    public static List<Activity> getsActivities() {
        // Callers get the tracked list itself, not a copy, so changing it changes the tracking.
        return sActivities;
    }

    /**
     * The newest activity that is not finishing, or null.
     */
    public static Activity getTopLivingActivity() {
        // Walks from newest to oldest and skips activities already finishing.
        for (int i = sActivities.size() - 1; i >= 0; i--) {
            Activity activity = sActivities.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Finishes every activity of the given class.
     */
    public static void finishActivity(Class<? extends Activity> cls) {
        finishActivityOutsideOwn(cls, null);
    }

    /**
     * Finishes every activity of the given class except own, so that only one such page lives.
     */
    public static void finishActivityOutsideOwn(Class<? extends Activity> cls, Activity own) {
        // Loops over a copy so the list can change during finish() without a
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(sActivities)) {
            // The class must match exactly: subclasses of cls are left alone. own may be null.
            if (activity != own && activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    public static void finishAllActivity() {
        // Loops over a copy for the same reason as finishActivityOutsideOwn.
        for (Activity activity : new ArrayList<>(sActivities)) {
            activity.finish();
        }
    }
}
