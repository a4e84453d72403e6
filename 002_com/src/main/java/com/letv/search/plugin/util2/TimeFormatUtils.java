/*
 * Formats times and durations for display. It extracts a calendar year, builds clock-style
 * durations, prints month-day times and describes relative ages against TimeProvider's current
 * time.
 */
package com.letv.search.plugin.util2;

import android.content.res.Resources;

import com.letv.core.time.TimeProvider;
import com.letv.core.util.ContextHolder;
import com.letv.core.util.DateUtils;
import com.letv.search.plugin.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeFormatUtils {
	/**
	 * Uses the default time zone and locale through Calendar.getInstance.
	 */
	public static int getYear(long timestamp) {
		Date date = new Date(timestamp);
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int real_year = cal.get(Calendar.YEAR);
		return real_year;
	}

	/**
	 * Negative input becomes 0. Example: 3725 s becomes 62 min 5 s, then 1 h 2 min 5 s, and prints
	 * as 01:02:05. 125 s prints as 02:05, with no hour field.
	 */
	public static String formatDuration(int sec) {
		if (sec < 0) {
			sec = 0;
		}
		int hour = 0;
		int min = 0;
		if (sec >= 60) {
			min = sec / 60;
			sec = sec % 60;
		}
		if (min >= 60) {
			hour = min / 60;
			min = min % 60;
		}

		String durationString;
		if (hour == 0) {
			durationString = String.format("%1$02d:%2$02d", min, sec);
		} else {
			durationString = String.format("%1$02d:%2$02d:%3$02d", hour, min, sec);
		}

		return durationString;
	}

	public static String formatDateTime(long time) {
		SimpleDateFormat fm = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
		return fm.format(time);
	}

	/**
	 * Under a minute gives a fixed string. Under an hour it passes whole minutes into the resource
	 * string, and under a day whole hours. Example: 150000 ms ago gives 2 minutes. Older times are
	 * formatted by DateUtils. A future time gives a negative difference and so the first string.
	 */
	public static String formatRelativeTime(long time) {
		Resources res = ContextHolder.getContext().getResources();
		long currentTime = TimeProvider.getCurrentTime();
		long relativeMillis = currentTime - time;
		if (relativeMillis < 60000L) {
			return res.getString(R.string.release_less_than_minutes);
		} else if (relativeMillis < 3600000L) {
			return res.getString(R.string.release_less_than_hours, relativeMillis / 60000L);
		} else if (relativeMillis < 86400000L) {
			return res.getString(R.string.release_less_than_days, relativeMillis / 3600000L);
		} else if (relativeMillis > 86400000L) {
			return DateUtils.formatDate(DateUtils.toDate(time));
		} else {
			return "";
		}
	}
}
