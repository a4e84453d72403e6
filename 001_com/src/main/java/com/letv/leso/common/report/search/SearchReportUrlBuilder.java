/*
 * Makes the report URL by joining domain and path with no separator and adding no parameters, so
 * the path must carry its own query.
 */
package com.letv.leso.common.report.search;

import com.letv.coresdk.http.request.HttpRequest;

class SearchReportUrlBuilder extends HttpRequest {

    private static  final String TAG = "SearchReportUrlBuilder";

    public SearchReportUrlBuilder(String domain, String baseUrl, int connectTimeOut) {
        super(domain, baseUrl, connectTimeOut);
    }

    /**
     * Used by SearchReportHttpRequest; fills the third argument with 0x2002.
     */
    public SearchReportUrlBuilder(String domain, String baseUrl) {
        this(domain, baseUrl, 0x2002);
    }

    @Override
    public StringBuilder buildParameter() {
        StringBuilder path = new StringBuilder();
        return path;
    }

    @Override
    public String buildUrl() {
        String url = this.domain + this.baseUrl;
        return url;
    }

}
