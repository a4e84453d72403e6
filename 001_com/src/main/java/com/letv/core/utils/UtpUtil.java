/*
 * Holds format strings for a local HTTP service on 127.0.0.1. Each takes the port first, then a
 * URL; the state query also takes a task id.
 */
package com.letv.core.utils;

import com.letv.core.log.Logger;

public class UtpUtil {
	private static final Logger log = new Logger(UtpUtil.class.getSimpleName());

	public static String playUrlFormat = "http://127.0.0.1:%s/play?enc=base64&url=%s";
	public static String stopUrlFormat = "http://127.0.0.1:%s/play/stop?url=%s";
	public static String stateUrlFormat = "http://127.0.0.1:%s/state/play?url=%s&format=json&taskid=%s";
}
