package com.letv.tv.http.model;

import java.io.Serializable;

/**
 * One video of a video-sales topic: the video it plays, its name, second line and picture.
 */
public class VideoSalesVideo implements Serializable {

    /**
     * Keep this id fixed, so videos serialized earlier still read back.
     */
    private static final long serialVersionUID = 1L;

    private String videoId;

    private String name;

    private String subName;

    private String img;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    @Override
    public String toString() {
        // Only the id and the name go into this text; subName and img never appear in it.
        return "VideoSalesVideo{videoId=" + videoId + ", name=" + name + "}";
    }
}
