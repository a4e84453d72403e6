/*
 * HttpUrlBuilder variant whose path-only constructors take the domain from
 * AppConfigUtils.getCommonStaticDomain(); the constructor taking an explicit domain and the
 * two-argument form both default to GET.
 */
package com.letv.core.http.builder;

import com.letv.core.http.parameter.base.LetvBaseParameter;
import com.letv.core.utils.AppConfigUtils;

public class HttpStaticUrlBuilder extends HttpUrlBuilder {
    
    public HttpStaticUrlBuilder(String domain, String baseUrl, LetvBaseParameter params) {
        super(domain, baseUrl, params);
    }

    public HttpStaticUrlBuilder(String baseUrl, LetvBaseParameter params) {
        super(AppConfigUtils.getCommonStaticDomain(), baseUrl, params);
    }
    
    public HttpStaticUrlBuilder(String baseUrl, LetvBaseParameter params, int type) {
        super(AppConfigUtils.getCommonStaticDomain(), baseUrl, params, type);
    }
    
}
