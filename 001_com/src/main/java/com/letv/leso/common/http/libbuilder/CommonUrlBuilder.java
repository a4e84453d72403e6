/*
 * Builds request URLs on the common content domain by giving GlobalUrlConfig.LETV_COMMON_DOMAIN to
 * HttpUrlBuilder. That domain is read at construction, so GlobalUrlConfig.init must have run
 * first.
 */
package com.letv.leso.common.http.libbuilder;

import com.letv.core.http.parameter.HttpUrlBuilder;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.leso.common.http.dao.GlobalUrlConfig;

/**
 * 内容域名前缀
 */
public class CommonUrlBuilder extends HttpUrlBuilder {

    public CommonUrlBuilder(String baseUrl, RequestParams2 param) {
        super(GlobalUrlConfig.LETV_COMMON_DOMAIN, baseUrl, param);
    }

    public CommonUrlBuilder(String baseUrl, RequestParams2 param, int apiKeyType) {
        super(GlobalUrlConfig.LETV_COMMON_DOMAIN, baseUrl, param, apiKeyType);
    }

    /**
     * Overload taking a caller-chosen domain in place of the common one.
     */
    public CommonUrlBuilder(String domain, String baseUrl, RequestParams2 param, int apiKeyType) {
        super(domain, baseUrl, param, apiKeyType);
    }

}
