/*
 * Adds a fixed channelId of "796" to the parameters from HttpCommonStaticParameter. Every other
 * builder here extends HttpCommonParameter instead. No constructor arguments are taken.
 */
package com.letv.tv.http.parameter;

import com.letv.core.http.impl.HttpCommonStaticParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;

public class SpecialTopicHomepageParameter extends HttpCommonStaticParameter {
    private static final long serialVersionUID = -2167036437239355486L;
    private static final String SPECIAL_TOPIC_CHANNEL_KEY = "channelId";
    /**
     * Every request built by this class sends this same channel value.
     */
    private static final String SPECIAL_TOPIC_CHANNEL_VALUE = "796";

    public SpecialTopicHomepageParameter(){
    }

    @Override
    public LetvBaseCommonParameter combineParams() {
        LetvBaseCommonParameter param = super.combineParams();
        param.put(SPECIAL_TOPIC_CHANNEL_KEY, SPECIAL_TOPIC_CHANNEL_VALUE);
        return param;
    }

}
