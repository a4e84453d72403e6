/*
 * Adds one chart id to the static common parameters for a chart detail request.
 */
package com.letv.tv.http.parameter;

import com.letv.core.http.impl.HttpCommonStaticParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;

public class ChartsDetailParameter extends HttpCommonStaticParameter {

    private static final long serialVersionUID = 2056036508003586980L;

    private static final String CHARTSID = "chartsId";
    private final String mChartsId;

    public ChartsDetailParameter(String chartsId) {
        this.mChartsId = chartsId;
    }

    @Override
    public LetvBaseCommonParameter combineParams() {
        LetvBaseCommonParameter params = super.combineParams();
        // The value goes out under chartsId, and a null id is passed to put as is.
        params.put(CHARTSID, mChartsId);
        return params;
    }
}
