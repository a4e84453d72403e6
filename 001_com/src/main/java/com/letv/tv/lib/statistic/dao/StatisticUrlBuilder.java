package com.letv.tv.lib.statistic.dao;

import com.letv.coresdk.http.request.HttpRequest;

/**
 * StatisticUrlBuilder 请求参数组装
 */
class StatisticUrlBuilder extends HttpRequest {

    /**
     * Http url builder constructor
     *
     * @param domain       Root domain
     * @param baseUrl      subclass url
     */
    public StatisticUrlBuilder(String domain, String baseUrl, int isHttpWorker) {
        // isHttpWorker is passed through unchanged to the base builder.
        super(domain, baseUrl, isHttpWorker);
    }

    @Override
    public String buildUrl() {
        // The URL is just domain plus path, with no separator added. The domain must end with "/"
        // or the path must begin with one.
        return domain + baseUrl;
    }

    @Override
    public StringBuilder buildParameter() {
        // Returns an empty builder because the parameters already sit in baseUrl.
        return new StringBuilder();
    }
}
