/*
 * Statistic data object for a chart detail page that adds a chart id and an integer chart type to
 * BaseExternalPo. The accessors use underscore names (getCharts_id, getCharts_type) while the
 * fields are camelCase.
 */
package com.letv.tv.statistic.model.external;

import com.letv.tv.detail.statistic.model.external.BaseExternalPo;

public class ChartDetailPo extends BaseExternalPo {

    private static final long serialVersionUID = -1676147991014004188L;
    String chartsId;
    int chartsType;

    /**
     * Leaves chartsId null and chartsType 0 until the setters are called.
     */
    public ChartDetailPo() {


    }


    /**
     * @param chartsId
     * @param chartsType
     */
    public ChartDetailPo(String chartsId, int chartsType) {
        super();
        this.chartsId = chartsId;
        this.chartsType = chartsType;
    }

    /**
     * @return charts_id
     */
    public String getCharts_id() {
        return chartsId;
    }

    /**
     * @param chartsId
     */
    public void setCharts_id(String chartsId) {
        this.chartsId = chartsId;
    }

    /**
     * @return charts_type
     */
    public int getCharts_type() {
        return chartsType;
    }

    /**
     * @param chartsType
     */
    public void setCharts_type(int chartsType) {
        this.chartsType = chartsType;
    }



}
