/*
 * Carries the channel id for the second-level filter request. combineParams adds it as channelId
 * to the base class's common parameters. The id is fixed at construction, and nothing else is
 * added.
 */
package com.letv.tv.filter.http.parameter;

import com.letv.core.http.impl.LetvBaseCommonParameter;
import com.letv.core.http.parameter.HttpStaticParameter;

/**
 * 获得第二级过滤条件
 *
 */
public class GetChooseLabelParameter extends HttpStaticParameter {

    private static final long   serialVersionUID = -1500978098463678786L;
    private static final String CHANNEL_ID       = "channelId";
    private static final String TOKEN            = "token";

    private final String channelId; // 频道id
    private       String token;

    public GetChooseLabelParameter(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public LetvBaseCommonParameter combineParams() {
        final LetvBaseCommonParameter mParame     = super.combineParams();

        // This is the only entry added on top of the common set.
        mParame.put(CHANNEL_ID, channelId);
        return mParame;
    }
}
