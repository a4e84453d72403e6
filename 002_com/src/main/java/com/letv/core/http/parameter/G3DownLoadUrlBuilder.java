/*
 * Builds a URL by joining domain and baseUrl as plain strings. It then appends the encoded
 * parameters with the right separator, and leaves the URL as it is when there are none.
 */
package com.letv.core.http.parameter;

import com.letv.core.util.StringUtils2;
import com.letv.coresdk.http.request.RequestParams2;

public class G3DownLoadUrlBuilder extends HttpUrlBuilder {


    public G3DownLoadUrlBuilder(String domain, String baseUrl, RequestParams2 params) {
        super(domain, baseUrl, params);
    }

    @Override
    public String buildUrl() {
        String param = this.buildParameter().toString();

        String request = this.domain + this.baseUrl;

        if (!StringUtils2.isEmpty(param)) {
            request = request + (request.contains("?") ? "&" : "?") + param;
        }
        return request;
    }

}
