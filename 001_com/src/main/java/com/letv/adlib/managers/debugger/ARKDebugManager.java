/*
 * Sends ad-library diagnostics to two sinks: Android logcat under the tag "ark", gated by the
 * static isShowDebugInfo flag, and a persistent store reached through ConfigurationUtil.storeLogs.
 * setNativeLog(SimpleAdReqParams) flattens request and client fields into one string before
 * storing it, while setNativeLog(String) both stores and prints. Each public method catches its
 * own exceptions, so a logging failure does not propagate to the caller.
 */
package com.letv.adlib.managers.debugger;

import android.text.TextUtils;
import android.util.Log;

import com.letv.adlib.model.exceptions.RequestArkException;
import com.letv.adlib.model.request.SimpleAdReqParams;
import com.letv.adlib.model.utils.ConfigurationUtil;
import com.letv.adlib.model.video.BaseClientInfo;
import com.letv.adlib.model.video.MobileAppClientInfo;

import java.util.Map;

/**
 * 调试输出与日志存储
 */
public class ARKDebugManager {
	/**
	 * Gates every logcat write; setNativeLog still stores while it is false, but
	 * showArkErrorInfo(key, exception) then stores nothing at all.
	 */
	public static Boolean isShowDebugInfo = false;
	
	/**
	 * Joins entries as "k:key,v:value`", e.g. {a=1} gives "k:a,v:1`"; a null map yields null and
	 * an empty map yields an empty string.
	 */
	private static String getStoreLogs(Map<String, String> maps){
		StringBuilder sbLogs = new StringBuilder();
		if (null != maps) {
			for (String _k : maps.keySet()) {
				String _v = maps.get(_k);
				sbLogs.append("k:" + _k + ",v:" + _v + "`");
			}
			return sbLogs.toString();
		}
		return null;
	}
	
	// 存储日志
	public static void setNativeLog(SimpleAdReqParams reqParams) {
		try {
			if (null != reqParams && null != reqParams.clientInfo) {
				BaseClientInfo clientInfo = reqParams.clientInfo;
				StringBuilder sbLogs = new StringBuilder(100);
				sbLogs.append("azType:" + reqParams.azType + "\r");
				sbLogs.append("disableAVD:" + reqParams.disableAVD + "\r");
				sbLogs.append("needMultiPreRoll:" + reqParams.needMultiPreRoll + "\r");
				sbLogs.append("isOfflinead:" + reqParams.isOfflineAd + "\r");
				
				sbLogs.append("vid:" + clientInfo.vid + "\r");
				sbLogs.append("cid:" + clientInfo.cid + "\r");
				sbLogs.append("pid:" + clientInfo.pid + "\r");
				sbLogs.append("mmsid:" + clientInfo.mmsid + "\r");
				sbLogs.append("streamId:" + clientInfo.streamId + "\r");
				sbLogs.append("streamURL:" + clientInfo.streamURL + "\r");
				sbLogs.append("macAddr:" + clientInfo.macAddr + "\r");
				sbLogs.append("isVIP:" + clientInfo.isVIP + "\r");
				sbLogs.append("isVipMovie:" + clientInfo.isVipMovie + "\r");
				sbLogs.append("isDisableAd:" + clientInfo.isDisableAd + "\r");
				// Dereferences appType, so a null appType aborts the whole entry and the catch
				// reports an error instead of storing.
				sbLogs.append("appType:" + clientInfo.appType.name() + "\r");
				sbLogs.append("deviceType:" + clientInfo.deviceType + "\r");
				sbLogs.append("isFromPush:" + clientInfo.isFromPush + "\r");
				if (clientInfo instanceof MobileAppClientInfo) {
					MobileAppClientInfo mobileAppClientInfo = (MobileAppClientInfo) clientInfo;
					sbLogs.append("uuid:" + mobileAppClientInfo.getUserPlayVideoId() + "\r");
					sbLogs.append("lc:" + mobileAppClientInfo.getUserUniqueId() + "\r");
					String logKV = getStoreLogs(mobileAppClientInfo.dynamicParams);
					// Dynamic parameters are appended only when present, since getStoreLogs
					// returns null for a null map and an empty string for an empty one.
					if (!TextUtils.isEmpty(logKV))sbLogs.append(logKV);
				}
				// Fields are separated by \r, and the whole request goes to the store as a single
				// entry.
				ConfigurationUtil.getInstance().storeLogs(sbLogs.toString());
			}else{
				storeLog("请求参数为空，或者clientINfo为空");
			}
		} catch (Exception e) {
			showArkErrorInfo("存储日志出错",e);
		}
	}
	
	/**
	 * Stores msg unconditionally, then echoes it to logcat only when isShowDebugInfo is set.
	 */
	public static void setNativeLog(String msg) {
		storeLog(msg);
		showArkDebugInfo(msg);
	}

	public static void showArkDebugInfo(String msg) {
		try {
			if (isShowDebugInfo) {
				Log.v("ark", msg);
			}
		} catch (Exception e) {
		}

	}

	public static void showArkDebugInfo(String key, String msg) {
		try {
			if (isShowDebugInfo) {
				Log.v("ark", key + ":" + msg);
			}
		} catch (Exception ne) {
		}
	}

	public static void showArkErrorInfo(String msg) {
		try {
			if (isShowDebugInfo) {
				Log.e("ark", msg);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Does nothing unless debug output is on; then it stores and verbosely logs "key:message" and
	 * prints stack traces, the wrapped sourceException's first when the exception is a
	 * RequestArkException.
	 */
	public static void showArkErrorInfo(String key, Exception exception) {
		try {
			if (null != exception && isShowDebugInfo) {
				setNativeLog(key + ":" + exception.getMessage());
				 if (exception instanceof RequestArkException) {
					 RequestArkException requestArkException=(RequestArkException)exception;				 	
					 if (null != requestArkException.sourceException) {
						 requestArkException.sourceException.printStackTrace();
					 }			
				 }
				exception.printStackTrace();
			}
		} catch (Exception ne) {
		}
	}
	
	/**
	 * Store failures are printed rather than rethrown, so callers never see them.
	 */
	private static void storeLog(String key) {
		try {
			ConfigurationUtil.getInstance().storeLogs(key);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	
}
