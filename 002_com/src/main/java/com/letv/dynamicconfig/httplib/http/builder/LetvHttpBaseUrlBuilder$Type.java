/*
 * Request type codes; only GET makes the builders append query parameters.
 */
package com.letv.dynamicconfig.httplib.http.builder;

public interface LetvHttpBaseUrlBuilder$Type {
	int GET = 8194;
	int POST = 8193;
}
