/*
 * Shared response status codes and read and connect timeouts of 10000 each.
 */
package com.letv.pay.model.http.base;

public class LetvTVConstant {
	public static final int RESPONSE_OK = 0;
	public static final int RESPONSE_ERROR = 1;
	
	public static final int READ_TIMEOUT = 10000;
	public static final int CONNECT_TIMEOUT = 10000;
}
