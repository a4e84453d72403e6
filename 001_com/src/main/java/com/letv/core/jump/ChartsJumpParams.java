/*
 * Holds a charts id and a charts type as extra jump fields on top of BaseJumpParams, each with a
 * plain getter and setter.
 */
package com.letv.core.jump;

public class ChartsJumpParams extends BaseJumpParams {

    /**
     * 排行榜Id
     */
    private String chartsId;

    /**
     * 排行榜类型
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
