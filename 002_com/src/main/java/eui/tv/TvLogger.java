/*
 * Writes warn and error lines under one shared tag, prefixing each with a label built from the
 * instance's module and submodule; static switches decide which levels print.
 */
package eui.tv;

import android.text.TextUtils;
import android.util.Log;

public final class TvLogger {

	public static String TAG = "TvSDK";

	private static boolean debugEnabled = true;

	private static boolean infoEnabled = true;
	/**
	 * These copy debugEnabled once at class init, so later changes to debugEnabled do not affect
	 * them.
	 */
	private static boolean verboseEnabled = debugEnabled;
	private static boolean traceEnabled = debugEnabled;
	private static boolean warnEnabled = debugEnabled;
	private static boolean logEnabled = debugEnabled;
	private static boolean errorEnabled = debugEnabled;


	private static boolean fileLogEnabled = true;
	private static String defaultValue = "";

	private String tagPrefix;

	private TvLogger() {
	}

	private TvLogger(String module, String submodule) {
		// For example, create("proxy", "ThirdReportManager") gives the prefix
		// "[proxy][ThirdReportManager]:".
		this.tagPrefix = "[" + module + "][" + submodule + "]:";
	}

	public static TvLogger create(String module, String submodule) {
		// Null or empty names are rejected, so every prefix has both parts.
		if (TextUtils.isEmpty(module) || TextUtils.isEmpty(submodule)) {
			throw new IllegalArgumentException();
		}
		return new TvLogger(module, submodule);
	}

	public final void warn(String content) {
		if (!warnEnabled)
			return;
		String msg = tagPrefix + content;
		Log.w(TAG, msg);
	}


	public final void error(String content) {
		if (!errorEnabled)
			return;
		String msg = tagPrefix + content;
		Log.e(TAG, msg);
	}


}
