/*
 * Supplies an HttpUrlBuilder whose buildUrl returns the inherited baseUrl as is, with nothing
 * appended by this subclass.
 */
package com.letv.sdk.component.ad.utils;

import com.letv.core.http.parameter.HttpUrlBuilder;
import com.letv.coresdk.http.request.RequestParams2;

public class LetvAdMakerUrlBuilder extends HttpUrlBuilder {

    public LetvAdMakerUrlBuilder(String host, String path, RequestParams2 parameter, int method) {
        super(host, path, parameter, method);
    }

    @Override
    public String buildUrl() {
        return baseUrl;
    };
}
