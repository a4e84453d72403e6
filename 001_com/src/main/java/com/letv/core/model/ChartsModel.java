/*
 * Holds one chart entry: type code, id, title, content count, background and corner colors, an
 * image and a list of ranking images. Only getTitle normalizes its value; every other getter
 * returns its field as stored.
 */
package com.letv.core.model;

import com.letv.core.utils.StringUtils;

import java.util.List;

/**
 * 榜单实体类
 */

public class ChartsModel {
    private int chartsType;
    private String chartsId;
    private String title;
    /**
     * An int count that defaults to 0, unlike the string form used in ChartsDetailInfo.
     */
    private int contentAmount;
    private String chartsBgColor;
    private String chartsImg;
    private String chartsCornerColor;
    /**
     * Returned as stored and possibly null. The getter hands back the same list, so changes made
     * by callers show in this object.
     */
    private List<String> rankListImgs;

    public String getChartsCornerColor() {
        return chartsCornerColor;
    }

    public void setChartsCornerColor(String chartsCornerColor) {
        this.chartsCornerColor = chartsCornerColor;
    }

    public int getContentAmount() {
        return contentAmount;
    }

    public void setContentAmount(int contentAmount) {
        this.contentAmount = contentAmount;
    }

    public String getTitle() {
        // Yields "" in place of any title that StringUtils.isStringEmpty judges empty.
        return StringUtils.isStringEmpty(this.title) ? "" : this.title;
    }

    public int getChartsType() {
        return chartsType;
    }

    public void setChartsType(int chartsType) {
        this.chartsType = chartsType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChartsId() {
        return chartsId;
    }

    public void setChartsId(String chartsId) {
        this.chartsId = chartsId;
    }

    public String getChartsBgColor() {
        return chartsBgColor;
    }

    public void setChartsBgColor(String chartsBgColor) {
        this.chartsBgColor = chartsBgColor;
    }

    public String getChartsImg() {
        return chartsImg;
    }

    public void setChartsImg(String chartsImg) {
        this.chartsImg = chartsImg;
    }

    public List<String> getRankListImgs() {
        return rankListImgs;
    }

    public void setRankListImgs(List<String> rankListImgs) {
        this.rankListImgs = rankListImgs;
    }
}
