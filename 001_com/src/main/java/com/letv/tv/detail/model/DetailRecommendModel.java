/*
 * Holds recommendation data for a detail page: tag strings, two SeriesModel lists, a
 * StargazerPromotionModel list and a favourite status. Every list starts as an empty ArrayList, so
 * the getters return non-null values unless a setter stores null.
 */
package com.letv.tv.detail.model;

import com.letv.core.model.SeriesModel;
import com.letv.core.model.StargazerPromotionModel;

import java.util.ArrayList;
import java.util.List;

public class DetailRecommendModel {

    /**
     * Values intended for favStatus: 0 means not collected and 1 means collected. The field itself
     * defaults to 0.
     */
    public static final int FAV_STATUS_NO_COLLECT = 0;

    public static final int FAV_STATUS_HAS_COLLECT = 1;

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public List<SeriesModel> getRelationAdd() {
        return relationAdd;
    }

    /**
     * Stores the given list reference as is, so later changes the caller makes to that list also
     * show here.
     */
    public void setRelationAdd(List<SeriesModel> clipList) {
        this.relationAdd = clipList;
    }

    public List<SeriesModel> getRelation() {
        return relation;
    }

    public void setRelation(List<SeriesModel> relevantList) {
        this.relation = relevantList;
    }

    public List<StargazerPromotionModel> getVipActivity() {
        return vipActivity;
    }

    public void setVipActivity(List<StargazerPromotionModel> vipActivity) {
        this.vipActivity = vipActivity;
    }

    private List<String> tags = new ArrayList<>();
    // 片花列表
    private List<SeriesModel> relationAdd = new ArrayList<>();
    // 相关视频列表
    private List<SeriesModel> relation = new ArrayList<>();

    //视频活动列表
    private List<StargazerPromotionModel> vipActivity = new ArrayList<>();

    public int getFavStatus() {
        return favStatus;
    }

    public void setFavStatus(int favStatus) {
        this.favStatus = favStatus;
    }

    /**
     * Nothing ties this field to the FAV_STATUS constants; any int is stored.
     */
    private int favStatus;

}
