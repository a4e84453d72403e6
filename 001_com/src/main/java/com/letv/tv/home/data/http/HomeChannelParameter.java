/*
 * Carries one channel id and one page id into the request parameters, so a channel page request is
 * addressed to a single channel and page.
 */
package com.letv.tv.home.data.http;

import com.letv.core.http.impl.LetvBaseCommonParameter;
import com.letv.core.http.parameter.HttpDynamicParameter;

public class HomeChannelParameter extends HttpDynamicParameter {
    private static final long serialVersionUID = 310856863114543651L;

    private final String channelId;
    private final String pageId;

    public HomeChannelParameter(String channelId, String pageId) {
        super();
        this.channelId = channelId;
        this.pageId = pageId;
    }

    @Override
    public LetvBaseCommonParameter combineParams() {
        // Starts from the common parameters the dynamic base class builds and adds the two ids on
        // top of them.
        LetvBaseCommonParameter parameter = super.combineParams();
        parameter.put("channelId", channelId);
        parameter.put("pageId", pageId);
        return parameter;
    }
}
