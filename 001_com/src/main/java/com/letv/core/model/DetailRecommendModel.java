/*
 * Holds the recommendation data for a detail page: a favourite status, tag strings, two lists of
 * SeriesModel and a list of StargazerPromotionModel, each read and replaced through plain getters
 * and setters.
 */
package com.letv.core.model;

import java.util.ArrayList;
import java.util.List;

public class DetailRecommendModel {

    private int favStatus;
    /**
     * The lists start empty rather than null, so a caller may iterate them at once; a setter given
     * null undoes that, and favStatus starts at 0.
     */
    private List<String> tags = new ArrayList<>();
    private List<SeriesModel> relationAdd = new ArrayList<>();
    private List<SeriesModel> relation = new ArrayList<>();
    private List<StargazerPromotionModel> vipActivity = new ArrayList<>();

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
