package com.letv.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** The oldest version's preference files: init once with a context, then open a file by name. */
public class PrefsUtils {
	private static Context appContext;

	public static void init(Context context) {
		// Only the first non-null context counts; later calls change nothing.
		if (appContext == null && context != null) {
			appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		}
	}

	/** The named preference file; a null name is the app's default preferences. */
	public static SharedPreferences getPreferences(String name) {
		// Before init, appContext is null and both branches throw NullPointerException.
		return name == null ? PreferenceManager.getDefaultSharedPreferences(appContext)
				: appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
	}
}
