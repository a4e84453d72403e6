/*
 * Holds one chart entry: its id, title, type, item count, main image, list of rank images, and
 * background and corner colours. Only getTitle changes what it returns, giving an empty string
 * when StringUtils.equalsNull flags the title. Every other getter returns its field as stored,
 * which is null for a String or list that was never set.
 */
package com.letv.tv.http.model;

import com.letv.core.utils.StringUtils;

import java.util.List;

/**
 * 榜单信息
 */
public class ChartsModel {

    /**
     * 榜单ID
     */
    private String chartsId;
    /**
     * 所占总内容的数量
     */
    private int contentAmount;
    private String title;
    private int chartsType;
    private String chartsImg;
    /**
     * The getter returns this same list object, so a change made through it changes this model.
     */
    private List<String> rankListImgs;
    private String chartsBgColor;
    private String chartsCornerColor;

    public String getChartsCornerColor() {
        return chartsCornerColor;
    }

    public void setChartsCornerColor(String chartsCornerColor) {
        this.chartsCornerColor = chartsCornerColor;
    }

    /**
     * An int, so the count reads as 0 until it is set.
     */
    public int getContentAmount() {
        return contentAmount;
    }

    public void setContentAmount(int contentAmount) {
        this.contentAmount = contentAmount;
    }

    public String getTitle() {
        return StringUtils.equalsNull(title)?"":title;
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
