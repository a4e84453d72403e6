/*
 * Wraps android.util.Log with two paths. Static methods take a tag and print when the priority is
 * at least the shared level read from AppInfo.logLevel. Instance methods use the constructor's
 * tag, print a one-time banner first, and for info, warn and error also queue the message for the
 * feedback log.
 */
package com.letv.core.log;

import android.util.Log;

import com.letv.core.config.AppInfo;
import com.letv.core.executor.CachedTaskExecutor;

public final class Logger2 {
	private String tag = "LETV";
	private boolean enabled = true;

	private static int level = AppInfo.logLevel;
	private static String prefix = "";
	private static boolean warned = false;

	@Deprecated
	public Logger2() {}

	public Logger2(String tag) {
		this.tag = tag;
	}

	/**
	 * The banner goes out once, before the first instance-method log in the process.
	 */
	private void log(int priority, String text) {
		if (!warned) {
			Log.e("LETV_SUPER_TV", LogConfig.banner);
			warned = true;
		}
		printLog(priority, this.tag == null ? "LETV_SUPER_TV" : this.tag, text);
	}

	private static void printLog(int priority, String tag, String text) {
		if (tag == null) {
			tag = "";
		}
		if (text == null) {
			text = "";
		}
		// Any other priority, such as Log.ASSERT, prints nothing.
		switch (priority) {
		case Log.DEBUG:
			Log.d(tag, prefix + text);
			break;
		case Log.ERROR:
			Log.e(tag, prefix + text);
			break;
		case Log.INFO:
			Log.i(tag, prefix + text);
			break;
		case Log.VERBOSE:
			Log.v(tag, prefix + text);
			break;
		case Log.WARN:
			Log.w(tag, prefix + text);
			break;
		default:
			break;
		}
	}

	public static void debug(String tag, String text) {
		logIfLevel(Log.DEBUG, tag, text);
	}

	private static void logIfLevel(int logLevel, String tag, String text) {
		// Android priorities rise from VERBOSE (2) to ERROR (6); for example, a level of INFO (4)
		// passes info, warn and error but drops debug.
		if (logLevel >= level) {
			printLog(logLevel, tag, text);
		}
	}

	public static void info(String tag, String text) {
		logIfLevel(Log.INFO, tag, text);
	}

	public static void warn(String tag, String text) {
		logIfLevel(Log.WARN, tag, text);
	}

	public static void error(String tag, String text) {
		logIfLevel(Log.ERROR, tag, text);
	}

	private void reportToFeedback(String message) {
		// Writing the feedback log happens on the cached executor, so the caller does not wait on
		// file IO.
		CachedTaskExecutor.execute3(new FeedbackLogTask(this, message));
	}

	public final void error(String text) {
		if (enabled && level <= android.util.Log.ERROR) {
			log(android.util.Log.ERROR, text);
			reportToFeedback(text);
		}
	}

	public final void warn(String text) {
		if (enabled && level <= android.util.Log.WARN) {
			log(android.util.Log.WARN, text);
			reportToFeedback(text);
		}
	}

	public final void info(String text) {
		if (enabled && level <= android.util.Log.INFO) {
			log(android.util.Log.INFO, text);
			reportToFeedback(text);
		}
	}

	/**
	 * Unlike the other instance levels, debug is never sent to the feedback log.
	 */
	public final void debug(String text) {
		if (enabled && level <= android.util.Log.DEBUG) {
			log(android.util.Log.DEBUG, text);
		}
	}
}
