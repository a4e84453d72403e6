/*
 * Describes one chart's detail view: its title, chart name, amount of content, type code and the
 * list of entries.
 */
package com.letv.core.model;

import com.letv.core.utils.StringUtils;

import java.util.List;

/**
 * 榜单详情实体类
 */

public class ChartsDetailInfo {
    private String title;
    private String chartsName;
    private String contentAmount;
    private int chartsType;
    private List<ChartsDetailMode> dataList;

    public List<ChartsDetailMode> getDataList() {
        // Returned as stored and possibly null; the list gets no fallback like the one the string
        // getters apply.
        return dataList;
    }

    public void setDataList(List<ChartsDetailMode> dataList) {
        this.dataList = dataList;
    }

    public String getTitle() {
        // Substitutes "" whenever StringUtils.isStringEmpty judges the field empty; chartsName and
        // contentAmount follow the same rule.
        return StringUtils.isStringEmpty(this.title) ? "" : this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getChartsType() {
        return chartsType;
    }

    public void setChartsType(int chartsType) {
        this.chartsType = chartsType;
    }

    public String getChartsName() {
        return StringUtils.isStringEmpty(this.chartsName) ? "" : this.chartsName;
    }

    public void setChartsName(String chartsName) {
        this.chartsName = chartsName;
    }

    public String getContentAmount() {
        // Kept as a string here, so it gets the same normalization as the text fields.
        return StringUtils.isStringEmpty(this.contentAmount) ? "" : this.contentAmount;
    }

    public void setContentAmount(String contentAmount) {
        this.contentAmount = contentAmount;
    }
}
