package com.quadatec.bianque;

import android.util.Log;

/**
 * Client of the device's quality monitor. The monitor daemon is a device service that this program
 * does not hold, so reports go to the log, every report is allowed and no config is set.
 */
public class BqMonitorManager {
    private static final String TAG = "BqMonitorManager";
    private static BqMonitorManager sInstance;

    /**
     * Lazy, and synchronized so two threads never get two instances.
     */
    public static synchronized BqMonitorManager getInstance() {
        if (sInstance == null) {
            sInstance = new BqMonitorManager();
        }
        return sInstance;
    }

    public boolean canReport(String host, int verb) {
        // Every host and verb may report.
        return true;
    }

    /** Null: no specific config is set for the host. */
    public String getSpecificConfig(String host, int verb) {
        return null;
    }

    /** 0 when the index was taken. */
    public int reportIndex(String index, String json) {
        Log.i(TAG, "index " + index + " " + json);
        // Always 0: every index is taken.
        return 0;
    }

    /** 0 when the event was taken. */
    public int reportEvent(String eventName, String json) {
        Log.i(TAG, "event " + eventName + " " + json);
        // Always 0: every event is taken.
        return 0;
    }
}
