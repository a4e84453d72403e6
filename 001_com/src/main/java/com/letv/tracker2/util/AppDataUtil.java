/*
 * Hands out per-app sequence numbers held in one static map. The app name alone keys the global
 * sequence, and the app name joined with a data type string keys each per-type counter. initApp
 * must run first for an app because it seeds every counter at 1. After that, getNumber and
 * getAppSeqGl return the current value and store the next one.
 */
package com.letv.tracker2.util;

import java.util.HashMap;
import java.util.Map;

public class AppDataUtil {
    public static String DATA_TYPE_APP = "app";
    public static String DATA_TYPE_WIDGET = "widget";
    public static String DATA_TYPE_EVENT = "event";
    public static String DATA_TYPE_VIDEO_PLAY = "video_play";
    public static String DATA_TYPE_MUSIC_PLAY = "music_play";
    public static String DATA_TYPE_EVT_MSG = "evt_msg";
    public static String DATA_TYPE_PLAY_MSG = "play_msg";
    public static String DATA_TYPE_IT_EVENT = "it_event";
    public static String APP_SEQ_MT = "app_seq_mt";
    public static String APP_SEQ_GL = "app_seq_gl";

    private static String TAG = "AppDataUtil";
    private static Map<String, Integer> sAppDataMap = new HashMap<String, Integer>();

    /**
     * Returns the stored value and then increments it, so after initApp the first call for a type
     * gives 1 and the next gives 2. For a key never seeded by initApp, the lookup returns null and
     * unboxing it throws NullPointerException.
     */
    public static String getNumber(final String appName, final String dataType) {
        int number = sAppDataMap.get(appName + dataType);
        sAppDataMap.put(appName + dataType, number + 1);
        TrackerLog.log(TAG, "getNumber appName = " + appName + " dataType = " + dataType + " number =" + number);
        return "" + number;
    }


    public static String getAppSeqGl(final String appName) {
        int number = sAppDataMap.get(appName);
        sAppDataMap.put(appName, number + 1);
        TrackerLog.log(TAG, "getAppSeqGl appName = " + appName + " number =" + number);
        return "" + number;
    }
    public static void initApp(final String appName) {
        TrackerLog.log(TAG, "initApp appName = " + appName);
        sAppDataMap.put(appName, 1);
        sAppDataMap.put(appName + DATA_TYPE_APP, 1);
        sAppDataMap.put(appName + DATA_TYPE_WIDGET, 1);
        sAppDataMap.put(appName + DATA_TYPE_EVENT, 1);
        sAppDataMap.put(appName + DATA_TYPE_VIDEO_PLAY, 1);
        sAppDataMap.put(appName + DATA_TYPE_MUSIC_PLAY, 1);
        sAppDataMap.put(appName + DATA_TYPE_EVT_MSG, 1);
        sAppDataMap.put(appName + DATA_TYPE_PLAY_MSG, 1);
        sAppDataMap.put(appName + DATA_TYPE_IT_EVENT, 1);
    }

    /**
     * Drops all counters, so each app needs initApp again before any further numbering.
     */
    public static void release() {
        if (sAppDataMap != null) {
            sAppDataMap.clear();
        }
    }
}
