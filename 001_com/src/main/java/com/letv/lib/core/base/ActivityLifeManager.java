/*
 * Keeps a static list of created activities in onCreate order: onCreate appends and onDestroy
 * removes, while the other lifecycle hooks only log. Lookups scan this list, by class from the
 * oldest entry, or for the newest one that is not finishing. finishAllActivity finishes entries
 * and then empties the list.
 */
package com.letv.lib.core.base;

import android.app.Activity;

import com.letv.core.log.Logger;

import java.util.LinkedList;
import java.util.List;

public class ActivityLifeManager {
    private static final String TAG = "ActivityLifeManager";
    /**
     * Ordered oldest to newest. The same activity added twice appears twice, and each remove drops
     * only its first occurrence.
     */
    private static final List<Activity> sActivities = new LinkedList<Activity>();

    public static void onCreate(Activity activity) {
        Logger.print(TAG, "onCreate  :" + activity);
        sActivities.add(activity);
    }

    public static void onStart(Activity activity) {
        Logger.print(TAG, "onStart  :" + activity);
    }

    public static void onResume(Activity activity) {
        Logger.print(TAG, "onResume  :" + activity);
    }

    public static void onPause(Activity activity) {
        Logger.print(TAG, "onPause  :" + activity);
    }

    public static void onStop(Activity activity) {
        Logger.print(TAG, "onStop  :" + activity);
    }

    public static void onDestroy(Activity activity) {
        Logger.print(TAG, "onDestroy  :" + activity);
        sActivities.remove(activity);
    }

    /**
     * Returns the oldest entry whose class is clazz or a subclass of it, or null if none matches.
     */
    public static Activity getActivity(Class<?> clazz) {
        Activity a = null;
        for (Activity activity : sActivities) {
            if (activity != null && clazz.isAssignableFrom(activity.getClass())) {
                a = activity;
                break;
            }
        }
        return a;
    }

    public static Activity getTopLivingActivity() {
        // Walks from the newest entry backwards, skipping ones already finishing; null when all
        // are finishing or the list is empty.
        for (int i = sActivities.size() - 1; i >= 0; --i) {
            Activity activity = sActivities.get(i);
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    public static void finishAllActivity() {
        // Finishes newest first. The list is cleared right after, so the remove calls that later
        // come from each onDestroy find nothing.
        for (int i = sActivities.size() - 1; i >= 0; --i) {
            Activity activity = sActivities.get(i);
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        sActivities.clear();
    }
}
