/*
 * Request whose URL is the domain followed directly by the base path, with no query parameters.
 */
package com.letv.leso.common.http.libbuilder;

import com.letv.coresdk.http.request.HttpRequest;

/**
 * 获取服务器时间UrlBuilder
 */
public class GetServerTimeUrlBuilder extends HttpRequest {

    public GetServerTimeUrlBuilder(String domain, String baseUrl, int eventId) {
        super(domain, baseUrl, eventId);
    }

    @Override
    public String buildUrl() {
        return domain + baseUrl;
    }

    @Override
    public StringBuilder buildParameter() {
        // An empty builder, so no parameters are added.
        return new StringBuilder();
    }

}
