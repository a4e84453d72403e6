/*
 * Integer request-method codes: 100 for GET and 101 for POST.
 */
package com.letv.dynamicconfig.httplib.http;

public interface LetvHttpConstant$Method {
	int GET = 100;
	int POST = 101;
}
