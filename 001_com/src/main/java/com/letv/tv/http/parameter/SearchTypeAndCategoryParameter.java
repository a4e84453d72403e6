/*
 * Adds channelId to the common parameters. The value comes from setChannelId and stays null if the
 * setter was never called before combineParams.
 */
package com.letv.tv.http.parameter;

import com.letv.core.http.impl.HttpCommonParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;

public class SearchTypeAndCategoryParameter extends HttpCommonParameter {
    private static final long serialVersionUID = 1L;
    private static final String CHANNEL_ID = "channelId";
    private String channelId;

    @Override
    public LetvBaseCommonParameter combineParams() {
        LetvBaseCommonParameter params = super.combineParams();
        params.put(CHANNEL_ID, channelId);
        return params;
    }

    /**
     * Must run before combineParams for the channel to be included. A later call changes what the
     * next combineParams sends.
     */
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
