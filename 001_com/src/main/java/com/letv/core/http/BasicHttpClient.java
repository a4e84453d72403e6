/*
 * Shared HTTP settings kept as interface constants: 30 connections in total and per route,
 * timeouts of 5000 and 10000, an 8192 buffer, user agent, charset and retry count.
 */
package com.letv.core.http;

public interface BasicHttpClient {
	
	public static final int MAX_CONNECTIONS = 30;
	
	public static final int CONN_PER_ROUTE_MAX = 30;
	
	public static final int TIMEOUT = 5 * 1000;
	
	public static final int CONNECTION_TIMEOUT = 5 * 1000;
	
	public static final int SOCKET_TIMEOUT = 10 * 1000;
	
	public static final int SOCKET_BUFFER_SIZE = 8192;
	
	public static final String USERAGENT = "Android client";
	
	public static final String CHARSET = "UTF-8";
	
	public static final int RETRY_COUNT = 3;//试图当I/O异常时，重复的执数量
}
