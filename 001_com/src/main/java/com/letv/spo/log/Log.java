package com.letv.spo.log;

import com.google.android.exoplayer2.util.Util;

/**
 * Wraps android.util.Log and copies most messages into LogManager's file buffer once a log path is
 * set.
 */
public final class Log {

	public static final String TAG_SOURCE = "Source";
	public static final String TAG_RENDER = "Render";

	/**
	 * Constant false; nothing shown reads it.
	 */
	public static final boolean IS_DEBUG = false;
	public static final String DEBUG_KEY_LOG = "spo.debug.log";
	public static final String DEBUG_KEY_DUMP = "spo.debug.dump";

	public static void i(String tag, String message) {
		i(tag, null, message);
	}

	/**
	 * A non-null className is prefixed, e.g. "[Player] started".
	 */
	public static void i(String tag, String className, String message) {
		if (className != null) {
			message = "[" + className + "] " + message;
		}

		android.util.Log.i(tag, message);
		writeLog("I/" + tag, message);
	}

	/**
	 * Logs at verbose level and also writes the message to the log file
	 * when file logging is enabled.
	 * 
	 * @param tag
	 *            - tag
	 * @param msg
	 *            - msg
	 */
	public static void v(String tag, String msg) {
		android.util.Log.v(tag, msg);
		writeLog("V/" + tag, msg);
	}

	/**
	 * Logs at info level only when the system property DEBUG_KEY_LOG is
	 * "1" or "true". Nothing is written to the log file.
	 * 
	 * @param tag
	 *            - tag
	 * @param msg
	 *            - msg
	 */
	public static void verbose(String tag, String msg) {
		// The call is assumed to return a non-null String; a null result would throw on equals.
		String dump = Util.getSystemProperties(DEBUG_KEY_LOG);
		// Only the exact values "1" or "true" enable output; "TRUE" does not.
		if (dump.equals("1") || dump.equals("true")) {
			android.util.Log.i(tag, msg);
		}
	}

	/**
	 * Source and render messages go to logcat only, never to the file.
	 */
	public static void source(String msg) {
		android.util.Log.d(TAG_SOURCE, msg);
	}

	public static void render(String msg) {
		android.util.Log.d(TAG_RENDER, msg);
	}

	public static void d(String tag, String message) {
		d(tag, null, message);
	}

	public static void d(String tag, String className, String message) {
		if (className != null) {
			message = "[" + className + "] " + message;
		}

		android.util.Log.d(tag, message);
		writeLog("D/" + tag, message);
	}

	public static void w(String tag, String message) {
		android.util.Log.w(tag, message);
		writeLog("W/" + tag, message);
	}

	public static void e(String tag, String message) {
		e(tag, null, message);
	}

	/**
	 * Only this overload flags an error, so LogManager flushes early; the Throwable is not written
	 * to the file.
	 */
	public static void e(String tag, String message, Throwable e) {
		android.util.Log.e(tag, message, e);
		writeLog("E/" + tag, message);
		LogManager.setHasErrorLog(true);
	}

	public static void e(String tag, String className, String message) {
		if (className != null) {
			message = "[" + className + "] " + message;
		}

		android.util.Log.e(tag, message);
		writeLog("E/" + tag, message);
	}

	/**
	 * No-op until LogManager.setLogPath has been called with a non-null path.
	 */
	private static void writeLog(String tag, String message) {
		if (LogManager.WRITE_LOG) {
			LogManager.putLog(tag, message);
		}
	}
}
