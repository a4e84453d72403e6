/*
 * Shared settings for the HTTP layer: a switch for logging successes, retry and redirect limits of
 * 3 each, connect and read timeouts of 10000, the log tag, the cache subdirectory, and proxy host
 * and port values.
 */
package com.letv.dynamicconfig.httplib.http;

public class LetvHttpConstant {
	
	public static final boolean showSuccessLog = false;
	
	//重试
	public static final int RETRY_COUNT = 3;
	
	//超时时间
	public static final int CONNECT_TIMEOUT = 10000;
	public static final int READ_TIMEOUT = 10000;
	
	public static final int REDIRECT_COUNT = 3;
	
	public static final String LOG = "LetvHttp";
	
	public static final String cacheDir = "/httpcache/";
	
	public static final String CM_WAP_PROXY = "10.0.0.172";
	public static final String CT_WAP_PROXY = "10.0.0.200";
	public static final int WAP_PROXY_PORT = 80;
}
