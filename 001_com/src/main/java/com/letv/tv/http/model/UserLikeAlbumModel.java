package com.letv.tv.http.model;

import java.io.Serializable;

/**
 * A model of the older app's server answers; it holds only the fields that the code reads.
 */
public class UserLikeAlbumModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Kept as text; compare types with equals, not as numbers.
     */
    private String videoType;

    private String name;

    private String subTitle;

    /**
     * The underscore and capital X are part of the key; keep the field and accessor names exactly.
     */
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

    /**
     * The score stays a string; parse it before any numeric comparison.
     */
    private String score;

    private String iconType;

    private String iptvAlbumId;

    private String vid;

    private String areaRec;

    private String reid;

    private String bucket;

    private String blockType;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getIconType() {
        return iconType;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    public String getIptvAlbumId() {
        return iptvAlbumId;
    }

    public void setIptvAlbumId(String iptvAlbumId) {
        this.iptvAlbumId = iptvAlbumId;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getAreaRec() {
        return areaRec;
    }

    public void setAreaRec(String areaRec) {
        this.areaRec = areaRec;
    }

    public String getReid() {
        return reid;
    }

    public void setReid(String reid) {
        this.reid = reid;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getBlockType() {
        return blockType;
    }

    public void setBlockType(String blockType) {
        this.blockType = blockType;
    }

    private String jump;

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    /**
     * Kept as the raw string; isRec turns it into a boolean.
     */
    private String is_rec;

    /** Whether the list is a recommendation ("true"), as the home channel model reads it. */
    public boolean isRec() {
        // Only the exact lower-case "true" counts. Null, "TRUE" or "1" all give false.
        return is_rec != null && is_rec.equals("true");
    }

    public void setIs_rec(String is_rec) {
        this.is_rec = is_rec;
    }

    /** Where the item stands in the older guess-you-like grid: its rank on its page and the page. */
    private int rank;

    /**
     * A primitive int, so it reads 0 until setPage is called.
     */
    private int page;

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
