package com.letv.tv.http.model;

import java.io.Serializable;

/**
 * A model of the older app's server answers; it holds only the fields that the code reads.
 */
public class ReactionItem implements Serializable {

    private static final long serialVersionUID = 1L;

    // one item of a reaction: its type (1 the picture with its two lines, 2 a vote, 3 the share QR code of imgUrl)
    private int type;
    /**
     * An int type, so a missing type reads as 0, which matches none of 1, 2 and 3.
     */
    private String imgUrl;
    private String title;
    private String subTitle;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
