/*
 * Describes one block of a channel's main page. It holds title text and colour, title data-type,
 * search, album and channel fields, a data URL, a list of ChannelAlbumModel items, and bucket,
 * area, reid and jump strings. Apart from hasRecommendData, every method is a plain getter or
 * setter. hasRecommendData scans dataList and reports whether any item is flagged as recommended.
 */
package com.letv.tv.http.model;

import java.util.List;

public class ChannelMainBlockModel {

    private String title;// 频道名称
    private String titleBgColor;
    private String blockType;
    private int titleDataType;
    private String titleSearchCondition;
    private String titleAlbumId;
    private String titleChannelId;
    private String dataUrl;// 请求数据请求串
    private List<ChannelAlbumModel> dataList;// 数据集合，有直接加载，有数据请求加载
    private String bucket;
    private String area;
    private String reid;
    private String jump;

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    /**
     * Returns true at the first non-null item whose getIsRec() is true and stops scanning there. A
     * null list, an empty list, or items that are all null or unflagged give false. Example:
     * [null, item with is_rec absent, item with is_rec true] returns true at the third element.
     */
    public boolean hasRecommendData() {
        if (dataList == null) {
            return false;
        }
        for (ChannelAlbumModel model : dataList) {
            // Null entries are skipped, and getIsRec never returns null, so unboxing it here
            // cannot fail.
            if (model != null && model.getIsRec()) {
                return true;
            }
        }
        return false;
    }

    public String getBlockType() {
        return blockType;
    }

    public void setBlockType(String blockType) {
        this.blockType = blockType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleBgColor() {
        return titleBgColor;
    }

    public void setTitleBgColor(String titleBgColor) {
        this.titleBgColor = titleBgColor;
    }

    public int getTitleDataType() {
        return titleDataType;
    }

    public void setTitleDataType(int titleDataType) {
        this.titleDataType = titleDataType;
    }

    public String getTitleSearchCondition() {
        return titleSearchCondition;
    }

    public void setTitleSearchCondition(String titleSearchCondition) {
        this.titleSearchCondition = titleSearchCondition;
    }

    public String getTitleChannelId() {
        return titleChannelId;
    }

    public void setTitleChannelId(String titleChannelId) {
        this.titleChannelId = titleChannelId;
    }

    public String getTitleAlbumId() {
        return titleAlbumId;
    }

    public void setTitleAlbumId(String titleAlbumId) {
        this.titleAlbumId = titleAlbumId;
    }

    public List<ChannelAlbumModel> getDataList() {
        return dataList;
    }

    /**
     * Stores the list by reference. hasRecommendData reads whatever this list holds at call time,
     * so later changes to the list change that result.
     */
    public void setDataList(List<ChannelAlbumModel> dataList) {
        this.dataList = dataList;
    }

    public String getDataUrl() {
        return dataUrl;
    }

    public void setDataUrl(String dataUrl) {
        this.dataUrl = dataUrl;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getReid() {
        return reid;
    }

    public void setReid(String reid) {
        this.reid = reid;
    }

}
