/*
 * Static helpers for null-aware string comparison and blank checks, and for reading the running
 * task list from ActivityManager.
 */
package com.letv.pay.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;

public final class Utils {
	/**
	 * 用于View的setLayerType
	 */
	private static final String LAYER_TYPE_METHOD = "setLayerType";

	/**
	 * 用于Task过多的时候截取最近的任务
	 */
	private static final int MAX_TASK_NUM = 100;

	private Utils() {
	}

	/**
	 * 字符串对比
	 */
	public static boolean isStringEquals(String s1, String s2) {
		// Two nulls count as equal.
		if (s1 == null && s2 == null) {
			return true;
		}
		// With exactly one side null, the equals call gets null and returns false.
		if (s1 != null && s2 == null) {
			return s1.equals(s2);
		}
		if (s2 != null && s1 == null) {
			return s2.equals(s1);
		}
		return s1.equals(s2);
	}

	/**
	 * Treats null, "" and whitespace-only strings such as "  " as empty.
	 */
	public static boolean isStringEmpty(String str) {
		if (str == null || str.length() == 0) {
			return true;
		}
		if (str.trim().length() == 0) {
			return true;
		}
		return false;
	}

	/**
	 * Scans up to MAX_TASK_NUM running tasks. It returns true at the first task whose top and base
	 * activities both belong to packageName.
	 */
	private boolean checkApplicationRunningState(Context context,
			String packageName) {

		boolean isRunning = false;
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> taskList = activityManager
				.getRunningTasks(MAX_TASK_NUM);
		int size = taskList.size();
		for (int i = 0; i < size; ++i) {
			ActivityManager.RunningTaskInfo info = taskList.get(i);
			if (info.topActivity.getPackageName().equals(packageName)
					&& info.baseActivity.getPackageName().equals(packageName)) {
				isRunning = true;
				break;
			}
		}
		return isRunning;
	}

	public static boolean isRunningForeground(Context context) {
		if (context != null) {
			try {
				ActivityManager am = (ActivityManager) context
						.getSystemService(Context.ACTIVITY_SERVICE);
				// Reads only the single most recent task. An empty task list or a null service
				// makes this throw, and the catch below turns that into false.
				ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
				String currentPackageName = cn.getPackageName();
				if (!TextUtils.isEmpty(currentPackageName)
						&& currentPackageName.equals(context.getPackageName())) {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}
}
