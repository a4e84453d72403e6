/*
 * Holds one chart's detail list together with its title, name, type and content amount. The three
 * String getters return an empty string when StringUtils.equalsNull flags the stored value, so
 * callers can show them without a null check.
 */
package com.letv.tv.http.model;

import com.letv.core.model.ChartsDetailMode;

import com.letv.core.utils.StringUtils;

import java.util.List;

public class ChartsDetailInfo {

    /**
     * Returned as stored, so it is null if never set.
     */
    private List<ChartsDetailMode> dataList;
    /**
     * 标题
     */
    private String title;
    private String chartsName;
    private int chartsType;
    private String contentAmount;

    public List<ChartsDetailMode> getDataList() {
        return dataList;
    }

    public void setDataList(List<ChartsDetailMode> dataList) {
        this.dataList = dataList;
    }

    public String getTitle() {
        return StringUtils.equalsNull(title)?"":title;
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
        return StringUtils.equalsNull(chartsName)?"":chartsName;
    }

    public void setChartsName(String chartsName) {
        this.chartsName = chartsName;
    }

    /**
     * contentAmount is a String here, unlike the int of the same name in ChartsModel.
     */
    public String getContentAmount() {
        return StringUtils.equalsNull(contentAmount)?"":contentAmount;
    }

    public void setContentAmount(String contentAmount) {
        this.contentAmount = contentAmount;
    }

}
