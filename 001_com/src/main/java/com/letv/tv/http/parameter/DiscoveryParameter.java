/*
 * Adds a fixed parent channel id to the common parameters; the class has no state, so every
 * instance builds the same set.
 */
package com.letv.tv.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;

public class DiscoveryParameter extends HttpCommonParameter {

    private static final long serialVersionUID = 226560484379050865L;
    
    private static final String PARENT_CHANNEL_ID = "parentChannelId";

    @Override
    public RequestParams2 combineParams() {
        RequestParams2 params = super.combineParams();
        params.put(PARENT_CHANNEL_ID, "1101");
        return params;
    }
}
