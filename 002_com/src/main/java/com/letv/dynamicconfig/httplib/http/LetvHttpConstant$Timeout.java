/*
 * Connect and read timeout values, each 10000, equal to the top-level constants.
 */
package com.letv.dynamicconfig.httplib.http;

public interface LetvHttpConstant$Timeout {
	int CONNECT_TIMEOUT = 10000;
	int READ_TIMEOUT = 10000;
}
