/*
 * Writes messages only when LetvHttpConstant.isDebug is set, replacing null with the text null;
 * Log goes through Logger.print and Err through Log.e.
 */
package com.letv.pay.model.http.base;

import android.util.Log;

import com.letv.core.log.Logger;

/**
 * Http日志输出类
 */
public final class LetvHttpLog {
	public static void Log(String value) {
		if (LetvHttpConstant.isDebug) {
			if (value == null) {
				value = "null";
			}
			printLog(value);
		}
	}

	private static void printLog(String log) {
		Logger.print("LetvHttpLog", log);
	}

	public static void Err(String value) {
		if (LetvHttpConstant.isDebug) {
			if (value == null) {
				value = "null";
			}
			Log.e("LetvHttp", value);
		}
	}
}
