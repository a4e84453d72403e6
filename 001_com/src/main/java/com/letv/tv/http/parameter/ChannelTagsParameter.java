/*
 * Wraps a single parent channel id for the request.
 */
package com.letv.tv.http.parameter;

import com.letv.core.http.impl.HttpCommonParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;

/**
 * 获取频道子标签
 */
public class ChannelTagsParameter extends HttpCommonParameter {
    private static final long serialVersionUID = 2668809192673389541L;

    private static final String PARENT_CHANNEL_KEY = "parentChannelId";
    private final String mParentChannelId;

    public ChannelTagsParameter(String parentChannelId) {
        this.mParentChannelId = parentChannelId;
    }

    @Override
    public LetvBaseCommonParameter combineParams() {
        LetvBaseCommonParameter params = super.combineParams();
        // The value goes out under parentChannelId, not channelId.
        params.put(PARENT_CHANNEL_KEY, mParentChannelId);
        return params;
    }
}
