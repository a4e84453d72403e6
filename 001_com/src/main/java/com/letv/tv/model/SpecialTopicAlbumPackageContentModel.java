/*
 * Holds one item of an album package: its category, name, picture url, play platform and rid, all
 * kept as plain Strings with no checks. The class is Serializable with a fixed serialVersionUID.
 */
package com.letv.tv.model;

import java.io.Serializable;

public class SpecialTopicAlbumPackageContentModel implements Serializable {

    private static final long serialVersionUID = 1L;
    private String category;
    private String name;
    private String picUrl;
    private String playPlatform;
    /**
     * rid is a String here, while RecommendResponse keeps its rid as a Long, so code that moves an
     * id between the two has to convert it and handle text that is not a number.
     */
    private String rid;

    public String getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPlayPlatform() {
        return playPlatform;
    }

    public String getRid() {
        return rid;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPlayPlatform(String playPlatform) {
        this.playPlatform = playPlatform;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

}
