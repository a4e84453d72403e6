/*
 * Sends a channel id together with a recent-history video list as rcHistory. Both are fixed at
 * construction and added in combineParams.
 */
package com.letv.tv.http.parameter;

import com.letv.core.http.impl.HttpCommonParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;

public class ChannelMainMoreParameter extends HttpCommonParameter {
    private static final long serialVersionUID = -4411117856688576816L;

    private static final String CHANNEL_ID = "channelId";
    private static final String RCHISTORY = "rcHistory";

    private final String mChannelId;
    private final String rcHistoryVids;

    /**
     * The history string comes first and the channel id second, so the argument order differs from
     * the key order in combineParams.
     */
    public ChannelMainMoreParameter(String rcHistoryVids, String id) {
        this.rcHistoryVids = rcHistoryVids;
        mChannelId = id;
    }

    @Override
    public LetvBaseCommonParameter combineParams() {
        LetvBaseCommonParameter params = super.combineParams();

        params.put(RCHISTORY, rcHistoryVids);
        params.put(CHANNEL_ID, mChannelId);
        return params;
    }
}
