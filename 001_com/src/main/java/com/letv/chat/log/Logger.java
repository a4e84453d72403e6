/*
 * Wraps android.util.Log with a per-instance tag and a minimum level. Each level method passes its
 * fixed priority to print. The first time any Logger prints, print writes a one-time startup
 * banner at error priority. It then forwards the message to the matching Log call if the priority
 * meets the threshold.
 */
package com.letv.chat.log;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Logger {
	private static String sLogTag = "";
	/**
	 * Static, so the banner is written once per process no matter how many loggers exist.
	 */
	private static boolean run = false;
	/**
	 * The default threshold INFO (4) hides lower priorities until setLogLevel lowers it; for
	 * example, d() passes DEBUG (3), which is dropped because 3 < 4.
	 */
	private int level = Level.INFO;

	String defaultTag = "LETV_CHAT";
	String startupBanner = "**********" + defaultTag
			+ dateFormat("yyyy-MM-dd HH:mm:ss") + "**********";

	private String tag = "LETV";

	private boolean toggle = true;

	@Deprecated
	public Logger() {

	}

	public Logger(String tag) {
		super();
		this.tag = tag;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public boolean isToggle() {
		return toggle;
	}

	public void setToggle(boolean toggle) {
		this.toggle = toggle;
	}

	public void e(String message) {
		print(Level.ERROR, message);
	}

	public void w(String message) {
		print(Level.WARN, message);
	}

	public void i(String message) {
		print(Level.INFO, message);
	}

	public void d(String message) {
		print(Level.DEBUG, message);
	}

	public void v(String message) {
		print(Level.VERBOSE, message);
	}

	private void print(int level, String message) {
		if (!run) {
			Log.e(defaultTag, startupBanner);
			run = true;
		}
		// Messages are compared against this instance's threshold, not the static state, so each
		// logger filters on its own.
		if (level >= this.level) {
			callSysLog(level, markTag(), message);
		}
	}

	private static void callSysLog(int level, String tag, String msg) {
		if (tag == null) {
			tag = "";
		}
		if (msg == null) {
			msg = "";
		}
		// ALL and OFF are thresholds, not message priorities, so a message passed with either is
		// dropped.
		switch (level) {
		case Level.ALL:
		case Level.OFF:
			break;
		case Level.VERBOSE:
			Log.v(tag, sLogTag + msg);
			break;
		case Level.DEBUG:
			Log.d(tag, sLogTag + msg);
			break;
		case Level.INFO:
			Log.i(tag, sLogTag + msg);
			break;
		case Level.WARN:
			Log.w(tag, sLogTag + msg);
			break;
		case Level.ERROR:
			Log.e(tag, sLogTag + msg);
		}
	}

	private String markTag() {
		if (tag == null)
			return defaultTag;
		else
			return tag;
	}

	public static String dateFormat(String format) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(format,
				Locale.getDefault());
		return dateFormat.format(new Date());
	}

	public void setLogLevel(int level) {
		// Values outside 1..7 are ignored and leave the current threshold unchanged.
		if ((level < Level.ALL) || (level > Level.OFF)) {
			return;
		}
		this.level = level;
	}
}
