package com.letv.search.plugin.http.builder;

import com.letv.core.http.parameter.HttpUrlBuilder;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.search.plugin.http.constant.HttpConstants;

/**
 * URL of a search request: the common domain, the given path and the parameters as query.
 */
public class CommonUrlBuilder extends HttpUrlBuilder {

    public CommonUrlBuilder(String path, RequestParams2 params) {
        // The domain is read when the builder is made, so only builders made after
        // HttpConstants.init() use a new domain.
        super(HttpConstants.letvCommonDomain, path, params);
    }
}
