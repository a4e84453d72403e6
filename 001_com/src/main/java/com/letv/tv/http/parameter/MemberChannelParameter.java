/*
 * Adds a channel id, fixed when the object is constructed, to the parameters built by the
 * HttpCommonStaticParameter parent.
 */
package com.letv.tv.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;


public class MemberChannelParameter extends HttpCommonStaticParameter {

    /**
     * Final, so each instance always sends the same channelId; the constructor stores whatever it
     * is given without checking it.
     */
    private final String channelId;
    private static final String CHANNEL_KEY = "channelId";
    private static final long serialVersionUID = 894320556190689616L;

    public MemberChannelParameter(String channelId) {
        super();
        this.channelId = channelId;
    }

    @Override
    public RequestParams2 combineParams() {
        RequestParams2 parameter = super.combineParams();
        parameter.put(CHANNEL_KEY, channelId);
        return parameter;
    }
}
