package com.letv.tv.http.builder;

import com.letv.core.http.builder.HttpUrlBuilder;
import com.letv.core.http.impl.LetvBaseParameter;

/**
 * 打点拼装请求
 */
public class AdMakerUrlBuilder extends HttpUrlBuilder {
    public AdMakerUrlBuilder(String baseDomain, String path, LetvBaseParameter mParameter, int method) {
        super(baseDomain, path, mParameter, method);
    }

    /**
     * Returns baseUrl unchanged, so no parameters from the LetvBaseParameter are appended to the
     * request URL.
     */
    @Override
    public String buildUrl() {
        return baseUrl;
    }
}
