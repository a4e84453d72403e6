/*
 * Checks HTTPS hostnames by handing each check to the HttpsURLConnection default verifier, which
 * is looked up anew on every call so a later change to the default applies.
 */
package com.letv.core.http.core;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 使用系统默认的主机名校验
 */
class MyHostnameVerifier implements HostnameVerifier {

    @Override
    public boolean verify(String hostname, SSLSession sslsession) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslsession);
    }
}
