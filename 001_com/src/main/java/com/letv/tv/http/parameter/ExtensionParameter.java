/*
 * Builds a static-API request with a fixed channel id; because it extends
 * HttpCommonStaticParameter, isStaticApi reports true for it.
 */
package com.letv.tv.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;

public class ExtensionParameter extends HttpCommonStaticParameter {

    private static final long serialVersionUID = -1725717957938210821L;

    private static final String CHANNEL_ID = "channelId";

    @Override
    public RequestParams2 combineParams() {
        RequestParams2 params = super.combineParams();
        params.put(CHANNEL_ID, "882");
        return params;
    }
}
