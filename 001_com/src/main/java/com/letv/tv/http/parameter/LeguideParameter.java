/*
 * Adds the channel id given at construction to the superclass's common parameters under
 * "channelId", with a capital I.
 */
package com.letv.tv.http.parameter;

import com.letv.core.http.impl.HttpCommonParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;

public class LeguideParameter extends HttpCommonParameter {
    private static final long serialVersionUID = -689075202817452292L;
    private final String channelId;
    /**
     * This key differs from the lowercase "channelid" used by DetailParameter and
     * DetailRecommendParameter, so the constants are not interchangeable.
     */
    private static final String KEY_CHANNE_ID = "channelId";

    public LeguideParameter(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public LetvBaseCommonParameter combineParams() {
        LetvBaseCommonParameter commonParameter = super.combineParams();
        commonParameter.put(KEY_CHANNE_ID, this.channelId);
        return commonParameter;
    }

}
