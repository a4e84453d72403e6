/*
 * URL builder whose two shorter constructors fix the host to the common dynamic domain from
 * AppConfigUtils, while the four-argument constructor takes the domain from the caller.
 */
package com.letv.lib.core.http;

import com.letv.core.http.parameter.HttpUrlBuilder;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.lib.core.utils.AppConfigUtils;

/**
 * 描述：动态数据请求，使用动态的域名
 */
public class HttpDynamicUrlBuilder extends HttpUrlBuilder {


    public HttpDynamicUrlBuilder(String actionType, RequestParams2 parameter) {
        super(AppConfigUtils.getCommonDomain(), actionType, parameter);
    }

    public HttpDynamicUrlBuilder(String actionType, RequestParams2 parameter, int method) {
        super(AppConfigUtils.getCommonDomain(), actionType, parameter, method);
    }

    public HttpDynamicUrlBuilder(String domain, String actionType, RequestParams2 parameter, int method) {
        super(domain, actionType, parameter, method);
    }
}
