/*
 * Adds a channel id and a page id, both fixed at construction, to the base parameters. It uses the
 * literal keys "channelId" and "pageId" instead of named constants.
 */
package com.letv.core.http.parameter;

import com.letv.core.http.parameter.base.LetvBaseParameter;

public class HomeChannelParameter extends LetvBaseParameter {

    private static final long serialVersionUID = 310856863114543651L;
    private final String channelId;
    private final String pageId;

    public HomeChannelParameter(String channelId, String pageId) {
        this.channelId = channelId;
        this.pageId = pageId;
    }

    @Override
    public LetvBaseParameter combineParams() {
        LetvBaseParameter param = super.combineParams();
        param.put("channelId", channelId);
        param.put("pageId", pageId);
        return param;
    }
}
