package com.letv.core.activity;

import android.app.Activity;
import android.content.Intent;

import com.letv.core.util.CommonUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * This is a static record of the app's activities, fed by the lifecycle calls below; INSTANCE
 * holds no state of its own.
 */
public final class ActivityManager {
	private static final ActivityManager INSTANCE = new ActivityManager();
	private static final String BACKGROUND_FLAG = "aplication_in_background_flag";
	/**
	 * The list is oldest first: onCreate appends, so the last entry is the newest activity.
	 */
	private static final List<Activity> activities = new LinkedList<Activity>();
	private static Activity currentActivity = null;

	private ActivityManager() {
	}

	public static ActivityManager getInstance() {
		return INSTANCE;
	}

	public static void finishAllActivitiesBesides(Activity activity) {
		if (activity == null) {
			finishAllActivities();
			return;
		}
		// Walks from the end so that finishing an activity, which may remove it from the list
		// through its callbacks, does not shift the entries still to be visited.
		for (int i = activities.size() - 1; i >= 0; i--) {
			Activity a = activities.get(i);
			// Keeps both the given activity and any child activities whose parent is that
			// activity.
			if (a != activity && a.getParent() != activity) {
				// A kept child's parent is skipped by the check above, but every other entry's
				// parent is finished too.
				if (a.getParent() != null) {
					a.getParent().finish();
				}
				a.finish();
			}
		}
	}

	/**
	 * Get the current Activity.
	 * null if no Activity is visible.
	 */
	public static Activity getTopActivity() {
		return currentActivity;
	}

	public static void onPause(Activity activity) {
		// Cleared on every pause; it is set again by onResume.
		currentActivity = null;
		if (activity != null && !CommonUtils.isAppInForeground(activity)) {
			// The broadcast action is the package name followed by BACKGROUND_FLAG, so every app
			// gets its own action.
			activity.sendBroadcast(new Intent(activity.getPackageName() + BACKGROUND_FLAG));
		}
	}

	public static List<Activity> getActivities(){
		// Returns the live list itself, not a copy, so callers see and can change the stack.
		return activities;
	}

	public static void onCreate(Activity activity) {
		// Assertions are usually off on Android, so a null can still be added to the list.
		assert activity != null;
		activities.add(activity);
	}

	/**
	 * If the apk is in background,broadcast with this flag auto.
	 */
	public static String getAplicationInBackgroundFlag() {
		return BACKGROUND_FLAG;
	}

	/**
	 * activity 不能为空
	 */
	public static void onResume(Activity activity) {
		assert activity != null;
		// The value is replaced, not stacked: only the last resumed activity is remembered until
		// the next pause.
		currentActivity = activity;
	}

	public static void finishAllActivities() {
		// This is the same backward walk as finishAllActivitiesBesides, with nothing kept.
		for (int i = activities.size() - 1; i >= 0; i--) {
			Activity a = activities.get(i);
			if (a.getParent() != null) {
				a.getParent().finish();
			}
			a.finish();
		}
	}

	public static void onDestroy(Activity activity) {
		assert activity != null;
		// remove matches with equals, so only this instance leaves; an activity that never went
		// through onCreate changes nothing.
		activities.remove(activity);
	}

	/**
	 * Class name of the activity opened before the newest one; null when fewer than two are open.
	 */
	public static String getPreActivity() {
		int size = activities.size();
		// With [A, B, C] open, this gives B's class name.
		return size > 1 ? activities.get(size - 2).getClass().getName() : null;
	}
}
