/*
 * Keeps per-app sequence counters in one static map, keyed by the app name alone for the global
 * sequence and by the app name plus a data type string for each typed sequence. initApp sets every
 * counter for an app to 1, each getter returns the current value and then increments it, and
 * release wipes all counters.
 */
package com.letv.tracker2.util;

import java.util.HashMap;
import java.util.Map;

public class AppDataUtil {
	public static String DATA_TYPE_APP = "app";
	public static String DATA_TYPE_WIDGET = "widget";
	public static String DATA_TYPE_EVENT = "event";
	public static String DATA_TYPE_VIDEO_PLAY = "video_play";//视频
	public static String DATA_TYPE_MUSIC_PLAY = "music_play";//音乐
	public static String DATA_TYPE_EVT_MSG = "evt_msg";
	public static String DATA_TYPE_PLAY_MSG = "play_msg";
	public static String DATA_TYPE_IT_EVENT = "it_event";

	public static String APP_SEQ_MT = "app_seq_mt";
	public static String APP_SEQ_GL = "app_seq_gl";

	private static String TAG = "AppDataUtil";
	private static Map<String, Integer> sAppDataMap = new HashMap<String, Integer>();

	/**
	 * initApp must come first, because for an unknown name get returns null and unboxing it throws
	 * NullPointerException; after initApp, successive calls return "1", "2", "3".
	 */
	public static String getAppSeqGl(String appName){
		int number = sAppDataMap.get(appName);
		sAppDataMap.put(appName, number + 1);
		TrackerLog.log(TAG,"getAppSeqGl appName = " + appName + " number =" + number);
		return String.valueOf(number);
	}

	public static String getNumber(String appName, String dataType){
		// The key is plain concatenation, so appName "x" with "event" uses key "xevent"; a data
		// type that initApp did not set throws on unboxing.
		int number = sAppDataMap.get(appName + dataType);
		sAppDataMap.put(appName + dataType, number + 1);
		TrackerLog.log(TAG,"getNumber appName = " + appName + " dataType = " + dataType + " number =" + number);
		return String.valueOf(number);
	}

	/**
	 * Calling this again for the same app restarts all of its counters at 1.
	 */
	public static void initApp(String appName){
		TrackerLog.log(TAG,"initApp appName = " + appName);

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
	 * After this, every app needs initApp again before any of its counters can be read.
	 */
	public static void release(){
		if(sAppDataMap != null){
			sAppDataMap.clear();
		}
	}
}
