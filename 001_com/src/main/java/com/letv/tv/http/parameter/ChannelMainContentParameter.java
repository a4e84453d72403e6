/*
 * Adds the given channel id under channelId to the common parameters for a channel main-content
 * request.
 */
package com.letv.tv.http.parameter;

import com.letv.core.http.impl.HttpCommonParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;

public class ChannelMainContentParameter extends HttpCommonParameter {
    private static final long serialVersionUID = -1540916555448752356L;

    private static final String CHANNEL_KEY = "channelId";
    private final String channelId;

    public ChannelMainContentParameter(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public LetvBaseCommonParameter combineParams() {
        LetvBaseCommonParameter params = super.combineParams();
        params.put(CHANNEL_KEY, channelId);
        return params;
    }
}
