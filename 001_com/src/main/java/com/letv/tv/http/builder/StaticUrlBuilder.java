/*
 * Builds request URLs for internal data endpoints. It passes the shared static domain from
 * AppConfig to HttpUrlBuilder, so callers supply only a path and parameters, and optionally a
 * request method.
 */
package com.letv.tv.http.builder;

import com.letv.core.http.parameter.HttpUrlBuilder;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.utils.AppConfig;

/**
 * 内部数据接口
 */
public class StaticUrlBuilder extends HttpUrlBuilder {

    public StaticUrlBuilder(String path, RequestParams2 mParameter) {
        super(AppConfig.getCommonStaticDomain(), path, mParameter);
    }

    public StaticUrlBuilder(String path, RequestParams2 mParameter, int method) {
        super(AppConfig.getCommonStaticDomain(), path, mParameter, method);
    }

}
