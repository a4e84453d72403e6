/*
 * Host name checking that forwards every verify call to the platform default verifier and returns
 * its answer unchanged.
 */
package com.letv.core.time;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class AllowAllHostnameVerifier implements HostnameVerifier {
	
	/**
	 * Captured once at class load, so a default verifier installed later is not picked up.
	 */
	private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();
	
	/**
	 * {@inheritDoc}
	 *
	 * @brief 校验该host。
	 */
	@Override
	public final boolean verify(String hostname, SSLSession session) {
		return PLATFORM_VERIFIER.verify(hostname, session);
	}
	
}
