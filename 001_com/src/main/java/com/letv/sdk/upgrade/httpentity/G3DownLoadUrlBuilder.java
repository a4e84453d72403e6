/*
 * Joins a G3 download host and path, then adds the encoded parameters as a query string.
 */
package com.letv.sdk.upgrade.httpentity;

import android.support.annotation.NonNull;

import com.letv.httpcoresdk.http.impl.LetvBaseParameter;
import com.letv.sdk.upgrade.utils.StringUtils;

class G3DownLoadUrlBuilder extends HttpUrlBuilder {

    public G3DownLoadUrlBuilder(String domain, String baseUrl, LetvBaseParameter params) {
        super(domain, baseUrl, params);
    }

    @NonNull
    @Override
    public String buildUrl() {
        String parameter = buildParameter().toString();
        String url = domain + baseUrl;
        // Blank parameters leave the URL untouched. Otherwise "&" is used when the path already
        // has a "?" and "?" when it does not, so "f?x=1" becomes "f?x=1&expect=5…".
        if (!StringUtils.isBlank(parameter)) {
            url += (url.contains("?") ? "&" : "?") + parameter;
        }
        return url;
    }
}
