package com.letv.tv.http.model;

import java.io.Serializable;

/**
 * A model of the older app's server answers; it holds only the fields that the code reads.
 */
public class UserLikeAlbumModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String videoType;

    private String name;

    private String subTitle;

    private String pic_400X300;

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getPic_400X300() {
        return pic_400X300;
    }

    public void setPic_400X300(String pic_400X300) {
        this.pic_400X300 = pic_400X300;
    }
}
