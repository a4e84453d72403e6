/*
 * Sends info messages to logcat under the "leso" tag while logging is on.
 */
package com.letv.letvsearch.utils;

import android.util.Log;

public class Logger {
	private static boolean isPringLog = true;

	public static void printLog(String msg) {
		if (isPringLog) {
			Log.i("leso", msg);
		}
	}

}
