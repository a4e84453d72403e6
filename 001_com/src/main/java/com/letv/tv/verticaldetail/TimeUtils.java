/*
 * Formats a duration in seconds as mm:ss, or as hh:mm:ss once it reaches an hour.
 */
package com.letv.tv.verticaldetail;

public class TimeUtils {

    public static String formatTime(long time) {
        // Negative input is clamped to zero, so -5 formats as 00:00.
        if (time < 0) {
            time = 0;
        }
        String timeStr = null;
        long hour = 0;
        long minute = 0;
        long second = time;
        // Example: 3725 gives minute 62 and second 5, then hour 1 and minute 2, so the result is
        // 01:02:05; 125 gives 02:05.
        if (time >= 60) {
            minute = time / 60;
            second = time % 60;
            if (minute >= 60) {
                hour = minute / 60;
                minute = minute % 60;
            }
        }
        // %02d only pads to two digits, so 100 hours or more prints three hour digits.
        if (hour == 0) {
            timeStr = String.format("%1$02d:%2$02d", minute, second);
        } else {
            timeStr = String.format("%1$02d:%2$02d:%3$02d", hour, minute, second);
        }
        return timeStr;
    }
}
