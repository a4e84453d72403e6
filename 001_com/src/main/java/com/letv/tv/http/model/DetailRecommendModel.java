/*
 * Holds detail-page recommendation data: lists of tags, series and VIP activities plus a favourite
 * flag. It implements DetailListBaseModel so it can be handled as that type. Each list starts as
 * an empty ArrayList, so a getter returns an empty list rather than null unless a setter was given
 * null.
 */
package com.letv.tv.http.model;

import com.letv.core.model.StargazerPromotionModel;

import com.letv.core.http.bean.DetailListBaseModel;
import com.letv.core.model.SeriesModel;

import java.util.ArrayList;
import java.util.List;

public class DetailRecommendModel implements DetailListBaseModel {
    public static final int FAV_STATUS_NO_COLLECT = 0;//未收藏
    public static final int FAV_STATUS_HAS_COLLECT = 1;//已收藏

    private List<String> tags = new ArrayList<>();
    private List<SeriesModel> relationAdd = new ArrayList<>();
    private List<SeriesModel> relation = new ArrayList<>();
    private List<StargazerPromotionModel> vipActivity = new ArrayList<>();
    /**
     * Compare it with FAV_STATUS_NO_COLLECT (0) and FAV_STATUS_HAS_COLLECT (1). The default of 0
     * reads as not collected until it is set.
     */
    private int favStatus;

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public List<SeriesModel> getRelationAdd() {
        return relationAdd;
    }

    public void setRelationAdd(List<SeriesModel> relationAdd) {
        this.relationAdd = relationAdd;
    }

    public List<SeriesModel> getRelation() {
        return relation;
    }

    public void setRelation(List<SeriesModel> relation) {
        this.relation = relation;
    }

    public List<StargazerPromotionModel> getVipActivity() {
        return vipActivity;
    }

    public void setVipActivity(List<StargazerPromotionModel> vipActivity) {
        this.vipActivity = vipActivity;
    }

    public int getFavStatus() {
        return favStatus;
    }

    public void setFavStatus(int favStatus) {
        this.favStatus = favStatus;
    }
}
