/*
 * Builds the parameters for fetching the filter labels of one channel. The channel id from the
 * constructor is added under "channelId" to the parent's base parameters, with no check for null
 * or empty.
 */
package com.letv.core.http.parameter;

import com.letv.core.http.parameter.base.LetvBaseParameter;

public class GetChooseLabelParameter extends LetvBaseParameter {

    private static final long serialVersionUID = -1500978098463678786L;

    /**
     * 频道id
     */
    private final String channelId;

    /**
     * 用于接收频道id元素
     */
    private static final String CHANNEL_ID = "channelId";

    /**
     * 构造
     */
    public GetChooseLabelParameter(String channelId) {
        super();
        this.channelId = channelId;
    }

    @Override
    public LetvBaseParameter combineParams() {
        final LetvBaseParameter baseParams = super.combineParams();
        baseParams.put(CHANNEL_ID, channelId);
        return baseParams;
    }
}
