/*
 * Builds a URL by appending the encoded parameters to a full base URL, ignoring the domain, for
 * use where a download link could not be split into host and path.
 */
package com.letv.sdk.upgrade.httpentity;

import android.support.annotation.NonNull;

import com.letv.httpcoresdk.http.impl.LetvBaseParameter;

public class AbsoluteHttpUrlBuilder extends HttpUrlBuilder {

    public AbsoluteHttpUrlBuilder(String domain, String baseUrl, LetvBaseParameter params, int type) {
        super(domain, baseUrl, params, type);
    }

    @Override
    public StringBuilder buildParameter() {
        return super.buildParameter();
    }

    @NonNull
    @Override
    public String buildUrl() {
        String parameter = buildParameter().toString();
        return baseUrl + "&" + parameter;
    }
}
