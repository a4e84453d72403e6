package com.letv.tv.model;

import java.io.Serializable;

/**
 * What a single purchase (one album, or one live topic) shows on its pay and pay-success pages:
 * filled by the play pay guide from the play answer, handed on in the "single_pay_info" extra.
 */
public class SinglePayInfo implements Serializable {
    /**
     * No explicit serialVersionUID. The default is computed from the class's shape, so changing
     * the fields breaks reading instances written before the change.
     */
    private String id;
    private String name;
    private String img;
    private String tips;
    /**
     * Prices stay as text for display, so parse them before comparing.
     */
    private String price;
    private String currentPrice;
    /**
     * A primitive, so an unset validity reads as 0.
     */
    private int validityDuration;
    private int type;
    private String director;
    private String area;
    private int categoryId;
    private String videoId;
    private String liveTime;
    private String replayTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public int getValidityDuration() {
        return validityDuration;
    }

    public void setValidityDuration(int validityDuration) {
        this.validityDuration = validityDuration;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public String getReplayTime() {
        return replayTime;
    }
}
