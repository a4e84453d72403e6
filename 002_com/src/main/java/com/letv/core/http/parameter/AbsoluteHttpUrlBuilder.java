/*
 * Builds a request URL from a baseUrl that is already complete, with scheme, host and query. The
 * encoded parameter string is appended to it, and the domain is ignored.
 */
package com.letv.core.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;

/**请求地址和域名是完整的地址*/
public class AbsoluteHttpUrlBuilder extends HttpUrlBuilder {

    public AbsoluteHttpUrlBuilder(String domain, String baseUrl, RequestParams2 params, int type) {
        super(domain, baseUrl, params, type);
    }

    @Override
    public StringBuilder buildParameter() {
        return super.buildParameter();
    }

    @Override
    public String buildUrl() {
        String param = buildParameter().toString();
        // The domain field is not used. Parameters always follow an '&', so baseUrl must already
        // contain its '?'. An empty map leaves a trailing '&'.
        return this.baseUrl + "&" + param;
    }
}
