/*
 * Builds request URLs on the static domain by passing GlobalUrlConfig.LETV_STATIC_DOMAIN to
 * HttpUrlBuilder. The domain is read at construction, so GlobalUrlConfig.init must run before a
 * builder is created.
 */
package com.letv.leso.common.http.libbuilder;

import com.letv.core.http.parameter.HttpUrlBuilder;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.leso.common.http.dao.GlobalUrlConfig;

/**
 * 静态域名Builder
 */
public class StaticUrlBuilder extends HttpUrlBuilder {

    public StaticUrlBuilder(String baseUrl, RequestParams2 param) {
        super(GlobalUrlConfig.LETV_STATIC_DOMAIN, baseUrl, param);
    }

    /**
     * apiKeyType is passed to HttpUrlBuilder unchanged.
     */
    public StaticUrlBuilder(String baseUrl, RequestParams2 param, int apiKeyType) {
        super(GlobalUrlConfig.LETV_STATIC_DOMAIN, baseUrl, param, apiKeyType);
    }

}
