package com.letv.tv.http.builder;

import com.letv.core.http.parameter.HttpUrlBuilder;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.core.utils.AppConfig;

/**
 * Common letv url builder. <br>
 */
public class CommonUrlBuilder extends HttpUrlBuilder {

    /**
     * Constructor with base url\<br>
     *
     * @param baseUrl   The base url for specific api
     * @param parameter Login and Hardware info
     */
    public CommonUrlBuilder(String baseUrl, RequestParams2 parameter) {
        // Without a domain argument, the common domain from AppConfig is used.
        super(AppConfig.getCommonDomain(), baseUrl, parameter);
    }

    public CommonUrlBuilder(String baseUrl, RequestParams2 parameter, int httpMethod) {
        super(AppConfig.getCommonDomain(), baseUrl, parameter, httpMethod);
    }

    /**
     * This is the only constructor that lets a caller choose a domain other than the common one.
     */
    public CommonUrlBuilder(String domain, String baseUrl, RequestParams2 parameter, int httpMethod) {
        super(domain, baseUrl, parameter, httpMethod);
    }
}
