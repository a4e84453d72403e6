/*
 * Builds the static parameters for the charts page by adding channelId with the constant "967" to
 * the superclass set. Nothing passed in by callers changes the result.
 */
package com.letv.tv.http.parameter;

import com.letv.core.http.impl.HttpCommonStaticParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;

public class ChartsPageParameter extends HttpCommonStaticParameter {

    private static final long serialVersionUID = -1161832924576695125L;

    private static final String CHANNEL_ID = "channelId";

    @Override
    public LetvBaseCommonParameter combineParams() {
        LetvBaseCommonParameter params = super.combineParams();
        // 固定值
        params.put(CHANNEL_ID, "967");
        return params;
    }
}
