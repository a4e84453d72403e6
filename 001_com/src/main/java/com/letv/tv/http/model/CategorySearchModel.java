package com.letv.tv.http.model;

import java.io.Serializable;

/**
 * A model of the older app's server answers; it holds only the fields that the code reads.
 */
public class CategorySearchModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * An IPTV album id kept as text; compare it with equals, not as a number.
     */
    private String iptvAlbumId;

    private String name;

    private String singer;

    private String vid;

    private String newCategoryId;

    /**
     * A primitive int, so a missing duration reads as 0 and cannot be told from a real zero.
     */
    private int duration;

    public String getIptvAlbumId() {
        return iptvAlbumId;
    }

    public void setIptvAlbumId(String iptvAlbumId) {
        this.iptvAlbumId = iptvAlbumId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getNewCategoryId() {
        return newCategoryId;
    }

    public void setNewCategoryId(String newCategoryId) {
        this.newCategoryId = newCategoryId;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /** The category search page's card: its id, template (0 video, 1 album), category, jump, type name, texts, picture and badge. */
    private String id;
    /**
     * Kept as text, so test the template against "0" and "1", not against int 0 and 1.
     */
    private String templateType;
    private String categoryId;
    private String jump;
    private String videoType;
    private String subTitle;
    /**
     * The underscore and the capital X are part of the key; keep this spelling and the accessor
     * names exactly.
     */
    private String pic_400X300;
    private String iconType;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTemplateType() { return templateType; }
    public void setTemplateType(String templateType) { this.templateType = templateType; }
    public String getCategoryId() { return categoryId; }
    public void setCategoryId(String categoryId) { this.categoryId = categoryId; }
    public String getJump() { return jump; }
    public void setJump(String jump) { this.jump = jump; }
    public String getVideoType() { return videoType; }
    public void setVideoType(String videoType) { this.videoType = videoType; }
    public String getSubTitle() { return subTitle; }
    public void setSubTitle(String subTitle) { this.subTitle = subTitle; }
    public String getPic_400X300() { return pic_400X300; }
    public void setPic_400X300(String pic_400X300) { this.pic_400X300 = pic_400X300; }
    public String getIconType() { return iconType; }
    public void setIconType(String iconType) { this.iconType = iconType; }
}
