/*
 * Turns a whole-second count into a zero-padded clock string.
 */
package com.letv.search.plugin.common.util;

public final class TimeUtils {

	/**
	 * 将秒数格式化为 mm:ss，满一小时时为 hh:mm:ss
	 * 
	 * @param time
	 * @return
	 */
	public static String formatDuration(int time) {
		if (time < 0) {
			time = 0;
		}
		// sec holds whole minutes. Example: 3725 gives 62 minutes and 5 seconds, then 1 hour and 2
		// minutes, printing 01:02:05. Negative input prints 00:00.
		int sec = 0;
		if (time >= 60) {
			sec = time / 60;
			time = time % 60;
		}
		int hour = 0;
		if (sec >= 60) {
			hour = sec / 60;
			sec = sec % 60;
		}
		if (hour == 0)
			return String.format("%1$02d:%2$02d", sec, time);
		else
			return String.format("%1$02d:%2$02d:%3$02d", hour, sec, time);
	}
}
