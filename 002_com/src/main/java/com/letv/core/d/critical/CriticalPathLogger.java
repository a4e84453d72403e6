/*
 * Writes critical path messages at error level under one tag, as app tag, point code and message
 * joined by underscores; it drops calls with a null point or an empty message.
 */
package com.letv.core.d.critical;

import com.letv.core.config.AppInfo;
import com.letv.core.log.Logger2;
import com.letv.core.util.StringUtils2;

/**
 * 关键路径LOG
 */
public final class CriticalPathLogger {

	public static void log(CriticalPoint point, String message) {
		if (point != null && !StringUtils2.isEmpty(message)) {
			Logger2.error("critical_path_log", AppInfo.getAppTag() + "_" + point.getCode() + "_" + message);
		}
	}
}
