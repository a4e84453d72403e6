/*
 * Identifies one chart for a detail request: the chart id given to the constructor is added under
 * "chartsId" on top of the parent's base parameters.
 */
package com.letv.core.http.parameter;

import com.letv.core.http.parameter.base.LetvBaseParameter;

public class ChartsDetailParameter extends LetvBaseParameter {

    private static final long serialVersionUID = 2056036508003586980L;
    private static final String CHARTSID = "chartsId";
    private final String mChartsId;

    public ChartsDetailParameter(String chartsId) {
        mChartsId = chartsId;
    }

    @Override
    public LetvBaseParameter combineParams() {
        final LetvBaseParameter baseParams = super.combineParams();
        baseParams.put(CHARTSID, mChartsId);
        return baseParams;
    }
}
