/*
 * Requests the charts page with the parent's base parameters plus a channel id that is fixed in
 * code rather than passed in.
 */
package com.letv.core.http.parameter;

import com.letv.core.http.parameter.base.LetvBaseParameter;

public class ChartsPageParameter extends LetvBaseParameter {

    private static final long serialVersionUID = -1161832924576695125L;
    /**
     * cms的栏目id
     */
    private static final String CHANNEL_ID = "channelId";

    @Override
    public LetvBaseParameter combineParams() {
        final LetvBaseParameter baseParams = super.combineParams();
        // Every instance sends this same literal value.
        baseParams.put(CHANNEL_ID, "967");
        return baseParams;
    }
}
