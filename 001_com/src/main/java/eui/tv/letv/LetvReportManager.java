/*
 * Wraps a LetvManager instance so callers can send log and event reports without handling platform
 * failures. The constructor tries to build the manager and keeps null if that raises an Error.
 * When the manager is null, every report method returns false without calling anything. Each
 * method catches only Error, logs its name with the message, and returns false; a RuntimeException
 * still reaches the caller. Callers normally share one instance through getInstance.
 */
package eui.tv.letv;

import android.content.Context;

import com.android.letvmanager.LetvManager;

import eui.tv.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LetvReportManager {
	private static LogUtils sLogUtils = LogUtils.getInstance("report", "LetvReportManager");
	/**
	 * Stays null when construction threw an Error; each report method checks it first and then
	 * returns false.
	 */
	private LetvManager mLetvManager;
	
	private static LetvReportManager sReportManager;
	
	public LetvReportManager(Context context) {
		try {
			mLetvManager = new LetvManager(context);
		} catch (Error e) {
			sLogUtils.w("LetvReportManager: " + e.getMessage());
		}
	}
	
	/**
	 * Creates the shared instance lazily under the class lock. Only the Context passed on the
	 * first call is used; later Contexts are ignored.
	 */
	public static synchronized LetvReportManager getInstance(Context context) {
		if(sReportManager == null) {
			sReportManager = new LetvReportManager(context);
		}
		return sReportManager;
	}
	
	public boolean reportLog(String signal, String version, String logString) {
		boolean result = false;
		if (mLetvManager == null) return result;
		try {
			// Starts log reporting before the first onReportLog if it is not already running, so
			// callers need no separate start step.
			if (!mLetvManager.isRunReportLog()) {
				mLetvManager.startReportLog();
			}
			// Unlike the other report methods, the result here is whatever onReportLog returns,
			// not just whether the call completed.
			result = mLetvManager.onReportLog(signal, version, logString);
		} catch (Error e) {
			sLogUtils.w("reportLog: " + e.getMessage());
		}
		return result;
	}
	
	public boolean reportThird(String category, String action, Map<String, String> map) {
		boolean result = false;
		if (mLetvManager == null) return result;
		try {
			mLetvManager.onReportLog(category, action, map);
			// True means only that the call returned without an Error; the platform's own outcome
			// is not checked. The remaining report methods follow the same rule.
			result = true;
		} catch (Error e) {
			sLogUtils.w("reportThird: " + e.getMessage());
		}
		return result;
	}
	
	public boolean reportAgnes(String category, String action, String label, HashMap<String, String> values) {
		boolean result = false;
		if (mLetvManager == null) return result;
		try {
			mLetvManager.reportEvent(category, action, label, values);
			result = true;
		} catch (Error e) {
			sLogUtils.w("reportAgnes: " + e.getMessage());
		}
		return result;
	}

	public boolean reportAgnesByBatch(String category, List<String> actionList, List<String> labelList,
			List<HashMap<String, String>> mapList) {
		boolean result = false;
		if (mLetvManager == null) return result;
		try {
			mLetvManager.reportBatchEvent(category, actionList, labelList, mapList);
			result = true;
		} catch (Error e) {
			sLogUtils.w("reportAgnesByBatch: " + e.getMessage());
		}
		return result;
	}

	public boolean reportCloud(String category, String name) {
		boolean result = false;
		if (mLetvManager == null) return result;
		try {
			mLetvManager.onReportToCloud(category, name);
			result = true;
		} catch (Error e) {
			sLogUtils.w("reportCloud: " + e.getMessage());
		}
		return result;
	}
	
	public boolean reportKuyun(Context context, String requestType, Map<String, String> map) {
		boolean result = false;
		if (mLetvManager == null) return result;
		try {
			mLetvManager.onReportKuyun(context, requestType, map);
			result = true;
		} catch (Error e) {
			sLogUtils.w("reportKuyun: " + e.getMessage());
		}
		return result;
	}
}
