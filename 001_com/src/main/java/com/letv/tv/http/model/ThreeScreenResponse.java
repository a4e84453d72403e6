/*
 * Holds one video entry: the album and video names, the category ids, the episode number, two
 * picture URLs and two ids. Plain getters and setters store and return values unchanged. The two
 * ids use Long, so they can be null, while the int fields default to 0. toString builds a single
 * readable line from most of these fields.
 */
package com.letv.tv.http.model;

public class ThreeScreenResponse{
    private String albumName;
    private int newCategoryId;
    private int positive;
    /**
     * Boxed Long, so it is null until set; assigning getVrsVideoinfoId() to a primitive long while
     * it is null throws NullPointerException.
     */
    private Long vrsVideoinfoId;
    /**
     * Boxed like vrsVideoinfoId, so a null check is needed before unboxing.
     */
    private Long iptvAlbumId;
    /**
     * Defaults to 0 when never set, which cannot be told apart from an explicit 0.
     */
    private int seriesNum;
    private String viewpic;
    /**
     * A separate URL for the 400x300 picture, kept apart from viewpic; neither setter checks the
     * other.
     */
    private String viewpic_400x300;
    private String videoName;
    private int categoryId;
    private Integer duration;
    private String play_streams;

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public int getNewCategoryId() {
        return newCategoryId;
    }

    public void setNewCategoryId(int newCategoryId) {
        this.newCategoryId = newCategoryId;
    }

    public int getPositive() {
        return positive;
    }

    public void setPositive(int positive) {
        this.positive = positive;
    }

    public Long getVrsVideoinfoId() {
        return vrsVideoinfoId;
    }

    public void setVrsVideoinfoId(Long vrsVideoinfoId) {
        this.vrsVideoinfoId = vrsVideoinfoId;
    }

    public Long getIptvAlbumId() {
        return iptvAlbumId;
    }

    public void setIptvAlbumId(Long iptvAlbumId) {
        this.iptvAlbumId = iptvAlbumId;
    }

    public int getSeriesNum() {
        return seriesNum;
    }

    public void setSeriesNum(int seriesNum) {
        this.seriesNum = seriesNum;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getViewpic() {
        return viewpic;
    }

    public void setViewpic(String viewpic) {
        this.viewpic = viewpic;
    }

    public String getViewpic_400x300() {
        return viewpic_400x300;
    }

    public void setViewpic_400x300(String viewpic_400x300) {
        this.viewpic_400x300 = viewpic_400x300;
    }

    @Override
    public String toString() {
        // Leaves out newCategoryId, so two objects that differ only in that field print the same
        // string.
        return "ThreeScreenResponse [vrsVideoinfoId=" + vrsVideoinfoId + ", positive=" + positive + ", iptvAlbumId="
                + iptvAlbumId + ", seriesNum=" + seriesNum + ", viewpic=" + viewpic + ", viewpic_400x300=" + viewpic_400x300 + ", videoName=" + videoName + "," +
                "duration" + duration + ",play_streams" + play_streams + ",albumName" + albumName + ",categoryId" + categoryId + "]";
    }
}
