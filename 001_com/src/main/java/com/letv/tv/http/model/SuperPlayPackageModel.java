/*
 * Groups one page's content as a serializable bean: the bgImg and adImg strings, a lower
 * recommendation list of TopicItemData, a focus-bar list of SuperPlayItemModel, a list of
 * SuperPlayPageListModel entries and a list of SuperPlayVipModel entries. Every list is stored and
 * returned by reference and is null until set, so callers should check before iterating.
 */
package com.letv.tv.http.model;

import com.letv.core.model.TopicItemData;

import java.io.Serializable;
import java.util.List;

public class SuperPlayPackageModel implements Serializable {
    private static final long serialVersionUID = -5476803148852280996L;
    private String bgImg;
    private String adImg;
    private List<TopicItemData> playDataList;//低位推荐列表
    private List<SuperPlayItemModel> focusDataList;//焦点栏推荐列表
    /**
     * No ordering or size rule is applied; the setter keeps the caller's list as given.
     */
    private List<SuperPlayPageListModel> modelDataList;
    private List<SuperPlayVipModel> vipAboutList;

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public String getAdImg() {
        return adImg;
    }

    public void setAdImg(String adImg) {
        this.adImg = adImg;
    }

    public List<TopicItemData> getPlayDataList() {
        return playDataList;
    }

    public void setPlayDataList(List<TopicItemData> playDataList) {
        this.playDataList = playDataList;
    }

    public List<SuperPlayItemModel> getFocusDataList() {
        return focusDataList;
    }

    public void setFocusDataList(List<SuperPlayItemModel> focusDataList) {
        this.focusDataList = focusDataList;
    }

    public List<SuperPlayPageListModel> getModelDataList() {
        return modelDataList;
    }

    public void setModelDataList(List<SuperPlayPageListModel> modelDataList) {
        this.modelDataList = modelDataList;
    }

    public List<SuperPlayVipModel> getVipAboutList() {
        return vipAboutList;
    }

    public void setVipAboutList(List<SuperPlayVipModel> vipAboutList) {
        this.vipAboutList = vipAboutList;
    }
}
