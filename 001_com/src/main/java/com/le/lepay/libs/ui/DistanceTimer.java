package com.le.lepay.libs.ui;

import android.os.SystemClock;

/**
 * Measures time from its creation, and tells whether a saved wall-clock time lies within the last
 * day.
 */
public class DistanceTimer {
    private static final long RECENT_MS = 24 * 60 * 60 * 1000L;
    private final long start;

    private DistanceTimer() {
        // elapsedRealtime ignores wall-clock changes and keeps counting during sleep.
        start = SystemClock.elapsedRealtime();
    }

    public static DistanceTimer create() {
        return new DistanceTimer();
    }

    public long elapsedTime() {
        return SystemClock.elapsedRealtime() - start;
    }

    public static boolean isRecent(long timeMillis) {
        long distance = System.currentTimeMillis() - timeMillis;
        // A time in the future (negative distance) is not recent. RECENT_MS is 86,400,000 ms.
        return distance >= 0 && distance < RECENT_MS;
    }
}
