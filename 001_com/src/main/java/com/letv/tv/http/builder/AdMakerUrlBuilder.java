package com.letv.tv.http.builder;

import com.letv.core.http.parameter.HttpUrlBuilder;
import com.letv.coresdk.http.request.RequestParams2;

/**
 * 打点拼装请求
 */
public class AdMakerUrlBuilder extends HttpUrlBuilder {
    public AdMakerUrlBuilder(String baseDomain, String path, RequestParams2 mParameter, int method) {
        super(baseDomain, path, mParameter, method);
    }

    /**
     * Returns baseUrl unchanged, so no parameters from the RequestParams2 are appended to the
     * request URL.
     */
    @Override
    public String buildUrl() {
        return baseUrl;
    }
}
