/*
 * Carries a chart id and a chart type as jump parameters on top of BaseJumpParams.
 */
package com.letv.tv.common.jump;

import com.letv.core.jump.BaseJumpParams;

public class ChartsJumpParams extends BaseJumpParams {
    private String chartsId;
    /**
     * Starts at -1 until setChartsType is called.
     */
    private int chartsType = -1;

    public String getChartsId() {
        return chartsId;
    }

    public void setChartsId(String chartsId) {
        this.chartsId = chartsId;
    }

    public int getChartsType() {
        return chartsType;
    }

    public void setChartsType(int chartsType) {
        this.chartsType = chartsType;
    }
}
