package com.letv.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date-time text of the form "yyyy-MM-dd HH:mm:ss" to and from milliseconds, for the live schedule
 * (TVChannelProgram) and the play timers (tv.utils.TimerUtils, BackPlayTimerUtils).
 */
public class TimeUtils {

    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** A GMT time in milliseconds as the same instant on this device's clock face (its time zone). */
    public static long gmtToLocal(long gmt) {
        // getOffset(gmt) includes daylight saving at that instant: 0 at GMT+8 becomes 28800000.
        return gmt + TimeZone.getDefault().getOffset(gmt);
    }

    public static String longToStr(long time) {
        // SimpleDateFormat is not thread-safe, so a new one is made per call rather than shared.
        return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.getDefault()).format(new Date(time));
    }

    /** Returns 0 when the text is not a date-time. */
    public static long strToLong(String text) {
        if (text == null) {
            return 0;
        }
        try {
            // The text is parsed in the device's time zone. Text left after the seconds is ignored
            // by parse.
            return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.getDefault()).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static long parseDateTime(String dateTime) {
        return strToLong(dateTime);
    }

    /** The date alone, "yyyy-MM-dd" (the VIP end date on the account and mine pages). */
    public static String getTimeStrYMD(long time) {
        return LeTimeUtils.getTimeStrYMD(time);
    }

    public static String timeToString(Date date) {
        return getTimeStrYMD(date.getTime());
    }

    /** Seconds as mm:ss, or hh:mm:ss from an hour on; a negative length counts as 0. */
    public static String formatTime(long seconds) {
        long s = Math.max(seconds, 0);
        long hour = s / 3600;
        // 3725 gives "01:02:05" and 125 gives "02:05". The hour count is not wrapped, so past 99
        // it grows wider.
        return hour == 0 ? String.format(Locale.US, "%02d:%02d", s / 60, s % 60)
                : String.format(Locale.US, "%02d:%02d:%02d", hour, s / 60 % 60, s % 60);
    }

    /** The time in the given SimpleDateFormat pattern, such as "yyyy-MM-dd HH:mm". */
    public static String longToStr(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /** The clock time "HH:mm" of a time in milliseconds (the start of a live program in its list). */
    public static String getCurrentTime(long time) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(time));
    }

    /** A length in seconds as text, for the player's logs: {@link #formatTime}. */
    public static String getDuration(long seconds) {
        return formatTime(seconds);
    }

    /** Whether the text is a time of day as "H:mm:ss" or "HH:mm:ss". */
    public static boolean isTimePattern(String time) {
        // The values are not range-checked, so "99:99:99" matches.
        return time != null && time.matches("\\d{1,2}:\\d{2}:\\d{2}");
    }

    /** The local clock in milliseconds, which the play parameters pass to {@link #handlerServerTime}. */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * The server's time (the older version's dao TimeUtil): a new server time is kept with the local
     * time it came at; else the kept one moves on by the local time passed since.
     */
    public static long handlerServerTime(Context context, long serverTime) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        long cacheTime = sp.getLong("servertimestamp", 0), now = System.currentTimeMillis();
        // Only a positive time that differs from the kept one counts as new. The same value again,
        // or 0, takes the moving-on path.
        if (serverTime > 0 && cacheTime != serverTime) {
            sp.edit().putLong("servertimestamp", serverTime).putLong("loctimestamp", now).apply();
            return serverTime;
        }
        long locTime = sp.getLong("loctimestamp", 0);
        // A local clock set back gives 0, not a negative step. With no kept local time, nothing
        // has passed.
        long passed = locTime > 0 ? Math.max(0, now - locTime) : 0;
        // The local mark moves to now on every call, so the next call adds only the time since
        // this one.
        SharedPreferences.Editor editor = sp.edit().putLong("loctimestamp", now);
        if (passed > 0) {
            editor.putLong("servertimestamp", cacheTime + passed);
        }
        editor.apply();
        // Kept 1000000 at local 5000, now 8000: this returns 1003000 and keeps it with local 8000.
        // If nothing was ever kept and serverTime is 0, it returns 0.
        return cacheTime + passed;
    }

    /** The clock time "HH:mm" of a date-time "yyyy-MM-dd HH:mm:ss" (a live program's start in its row). */
    public static String switchTime(String dateTime) {
        // Text that does not parse becomes 0, giving the epoch's clock time in the local zone.
        return getCurrentTime(strToLong(dateTime));
    }

    /** Midnight of today, local time, in milliseconds (the programme guide's today column). */
    public static long getTodayTimeStamp() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Midnight of tomorrow, local time, in milliseconds. */
    public static long getTomorrowTimeStamp() {
        // A fixed 24 hours: on a day the clocks change, this differs by the shift from the next
        // midnight.
        return getTodayTimeStamp() + 24L * 60 * 60 * 1000;
    }

    /** The date "yyyy-MM-dd". */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    /** The day of the week of a time in milliseconds, in the device's language. */
    public static String DateLongToWeekDay(long time) {
        // EEEE is the full day name, such as "Monday" in English.
        return new SimpleDateFormat("EEEE", Locale.getDefault()).format(new Date(time));
    }

    /** The date "yyyy-MM-dd" that comes days after the given one. */
    public static String nextTime(String date, int days) {
        // A date that does not parse becomes 0, so the result counts from the epoch. The 24L keeps
        // the product in long.
        return formatDate(new Date(strToLong(date + " 00:00:00") + days * 24L * 60 * 60 * 1000));
    }
}
