/*
 * HttpUrlBuilder variant whose two shorter constructors take the domain from
 * AppConfigUtils.getCommonDomain(); the two-argument form defaults to GET, and the four-argument
 * form passes every value through unchanged.
 */
package com.letv.core.http.builder;

import com.letv.core.http.parameter.base.LetvBaseParameter;
import com.letv.core.utils.AppConfigUtils;

public class HttpDynamicUrlBuilder extends HttpUrlBuilder {

    public HttpDynamicUrlBuilder(String baseUrl, LetvBaseParameter params) {
        super(AppConfigUtils.getCommonDomain(), baseUrl, params);
    }
    
    public HttpDynamicUrlBuilder(String baseUrl, LetvBaseParameter params, int type) {
        super(AppConfigUtils.getCommonDomain(), baseUrl, params, type);
    }
    
    public HttpDynamicUrlBuilder(String domain, String baseUrl, LetvBaseParameter params, int type) {
        super(domain, baseUrl, params, type);
    }
    
}
