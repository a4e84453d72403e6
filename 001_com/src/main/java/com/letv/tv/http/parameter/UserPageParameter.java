/*
 * Adds a channelid key holding a fixed value to the parent's parameters; no member can change it.
 */
package com.letv.tv.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;


public class UserPageParameter extends HttpCommonParameter {
    private static final long serialVersionUID = -4899608613948700703L;
    private static final String CHANNEL = "channelid";
    /**
     * The key is the lowercase channelid, unlike the channelId key written by
     * MemberChannelParameter.
     */
    private static final String channel = "799";

    @Override
    public RequestParams2 combineParams() {
        RequestParams2 params = super.combineParams();
        params.put(CHANNEL, channel);
        return params;
    }
}
