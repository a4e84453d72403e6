/*
 * Builds a URL by joining domain and base URL as plain strings and appending the inherited
 * buildParameter query, unlike the parent, which sets a path with Uri.Builder.
 */
package com.letv.core.http.parameter;

import com.letv.core.utils.StringUtils;
import com.letv.coresdk.http.impl.LetvBaseParameter;

public class G3DownLoadUrlBuilder extends HttpUrlBuilder {
    public G3DownLoadUrlBuilder(String domain, String baseUrl, LetvBaseParameter params) {
        super(domain, baseUrl, params);
    }

    public String buildUrl() {
        String url = buildParameter().toString();
        String rs = this.domain + this.baseUrl;
        String connector = "";
        if (!StringUtils.isBlank(url)) {
            // If domain plus base URL already has a "?", the pairs join the existing query, e.g.
            // "h/x?k=1" with "a=2" becomes "h/x?k=1&a=2".
            if (rs.contains("?")) {
                connector = "&";
            } else {
                connector = "?";
            }
            return rs + connector + url;
        }
        return rs;
    }
}
