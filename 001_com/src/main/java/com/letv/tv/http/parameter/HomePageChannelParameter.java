/*
 * Adds a constant channel id to the common parameters; the class takes no constructor arguments,
 * so all instances build identical requests.
 */
package com.letv.tv.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;

public class HomePageChannelParameter extends HttpCommonParameter {

    private static final long serialVersionUID = -4899608613948700703L;
    private static final String CHANNEL_ID = "channelId";
    private static final String channelid = "798";

    @Override
    public RequestParams2 combineParams() {
        RequestParams2 params = super.combineParams();
        params.put(CHANNEL_ID, channelid);
        return params;
    }
}
