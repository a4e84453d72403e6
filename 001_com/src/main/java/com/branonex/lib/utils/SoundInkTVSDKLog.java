/*
 * Audio-watermark TV SDK (com.branonex.lib), written from its callers: the SDK log.
 */
package com.branonex.lib.utils;

import android.util.Log;

/** Logs a line when its priority (1 most important) is within the set level. */
public class SoundInkTVSDKLog {
	private static final String TAG = "SoundInkTVSDK";
	private static int sLogPriority = 1;

	public static void setLogPriority(int priority) {
		sLogPriority = priority;
	}

	public static void insertLog(String msg, int priority) {
		// A lower number is more important: at level 1 only priority-1 lines print, and a level
		// below 1 prints none of them.
		if (priority <= sLogPriority) {
			Log.i(TAG, msg);
		}
	}
}
