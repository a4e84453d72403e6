/*
 * URL builder that always targets the common static domain from AppConfigUtils; unlike the dynamic
 * builder it has no constructor that takes a domain.
 */
package com.letv.lib.core.http;

import com.letv.core.http.parameter.HttpUrlBuilder;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.lib.core.utils.AppConfigUtils;

/**
 * 描述：静态数据请求，使用静态的域名
 */
public class HttpStaticUrlBuilder extends HttpUrlBuilder {


    public HttpStaticUrlBuilder(String actionType, RequestParams2 parameter) {
        super(AppConfigUtils.getCommonStaticDomain(), actionType, parameter);
    }

    public HttpStaticUrlBuilder(String actionType, RequestParams2 parameter, int method) {
        super(AppConfigUtils.getCommonStaticDomain(), actionType, parameter, method);
    }
}
