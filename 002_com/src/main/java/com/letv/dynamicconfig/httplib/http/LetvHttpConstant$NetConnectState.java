/*
 * Integer outcomes of a connection attempt: failed, succeeded, or missing URL.
 */
package com.letv.dynamicconfig.httplib.http;

public interface LetvHttpConstant$NetConnectState {
	int NET_CONNECT_FALSE = 1;
	int NET_CONNECT_SUCCEED = 2;
	int NET_CONNECT_URL_IS_NULL = 3;
}
