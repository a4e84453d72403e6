/*
 * Hostname check that hands each call to the platform's default HttpsURLConnection verifier, which
 * it looks up again on every call.
 */
package com.letv.dynamicconfig.httplib.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

//使用系统默认的主机名验证
class MyHostnameVerifier implements HostnameVerifier {

	@Override
	public boolean verify(String hostname, SSLSession session) {
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
	}
	
}
