/*
 * Time helpers on epoch milliseconds: same local calendar day in the default time zone, and
 * whether two instants are more than a given number of hours apart.
 */
package cn.com.zalrivik.norvarex.utils;

import java.util.TimeZone;

public class TimeUitl {

    public static final long MS_IN_HOURS = 1000 * 60 * 60;
    public static final long MILLIS_IN_DAY = 24 * 60 * 60 * 1000;
    public static final int SECONDS_IN_DAY = 24 * 60 * 60;

    public static boolean isSameDayOfMillis(final long ms1, final long ms2) {
        final long interval = ms1 - ms2;
        // The range check first rules out instants a full day or more apart before comparing day
        // indexes.
        return interval < MILLIS_IN_DAY && interval > -1L * MILLIS_IN_DAY && toDay(ms1) == toDay(ms2);
    }

    public static boolean isHoursDifference(long firstTime, long secondTime, int hours) {
        long difference = getTimeDifference(firstTime, secondTime);
        // The comparison is strict, so instants exactly that many hours apart return false.
        return difference > hours * MS_IN_HOURS;
    }

    private static long getTimeDifference(long firstTime, long secondTime) {
        return Math.abs(secondTime - firstTime);
    }

    private static long toDay(long ms) {
        // Adds the zone offset in force at that instant, including daylight saving, then divides
        // to get a local day index.
        return (ms + TimeZone.getDefault().getOffset(ms)) / (MILLIS_IN_DAY);
    }
}
