package com.letv.core.http;

public class LetvHttpConstant {
	/**
	 * Mutable and on by default; setDebug changes it globally for every user.
	 */
	public static boolean isDebug = true;
	public static final String LOG = "LetvHttp";
	/**
	 * Both timeouts are in milliseconds, 10 * 1000 = 10 seconds.
	 */
	public static final int READ_TIMEOUT = 10 * 1000;
	public static final int CONNECT_TIMEOUT = 10 * 1000;
	/**
	 * 0 means no retry after the first attempt; up to 3 redirects are followed.
	 */
	public static final int RETRY_COUNT = 0;
	public static final int REDIRECT_COUNT = 3;
	public static boolean showSuccessLog = false;// 是否显示成功日志

	public interface Method {
		public static final int GET = 100;
		public static final int POST = 101;
	}

	public static void setDebug(boolean isDebug) {
		LetvHttpConstant.isDebug = isDebug;
	}

	public static final String cacheDir = "/httpcache/";
}
