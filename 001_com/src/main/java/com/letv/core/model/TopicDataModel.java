package com.letv.core.model;

import java.util.List;

/**
 * A topic with its packages of items.
 */
public class TopicDataModel {

    private String id;
    /**
     * Null until set; the getter hands out the stored list itself.
     */
    private List<TopicDataPackage> packageList;
    /**
     * Separate from each item's tvPic. SeriesModel(TopicItemData) copies the item's picture, never
     * this one.
     */
    private String tvPic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<TopicDataPackage> getPackageList() {
        return packageList;
    }

    public void setPackageList(List<TopicDataPackage> packageList) {
        this.packageList = packageList;
    }

    /** The topic's own background picture. */
    public String getTvPic() {
        return tvPic;
    }

    public void setTvPic(String tvPic) {
        this.tvPic = tvPic;
    }

    /** The topic's channel id (the older album-package page reports it with its page view). */
    private String cid;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }
}
