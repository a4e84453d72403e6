/*
 * Log tag and the cache directory names for startup ads, plus a separate temporary directory name.
 */
package com.letv.tv.lib.constants;

public class StartPagesConstants {
	public static final String LOG_TAG = "start_tv2.5";

	/**
	 * 启动广告缓存目录
	 */
	public static final String LETV_ADS_DIR_NAME = "letvads";
	public static final String LETV_ADS_TEMP_DIR_NAME = "letvadstemp";
}
