/*
 * Plain data holder for one video entry: ids, category numbers, a series number, names, two
 * picture URLs, a duration and a play-stream string. It has no logic beyond getters, setters and
 * toString, and unlike the other models beside it, it is not Serializable.
 */
package com.letv.tv.model;

public class ThreeScreenResponse {
    /**
     * The int fields read 0 until set, while the Long ids and the Integer duration stay null.
     */
    private int categoryId;
    private Long vrsVideoinfoId;
    private int positive;
    private Long iptvAlbumId;
    private int seriesNum;
    private String viewpic;
    private String viewpic_400x300;
    private String videoName;
    private int newCategoryId;
    /**   视频时长 */
    private Integer duration;
    /**   播放流 */
    private String play_streams;
    private String albumName;

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public Long getIptvAlbumId() {
        return iptvAlbumId;
    }

    public int getNewCategoryId() {
        return newCategoryId;
    }

    public int getPositive() {
        return positive;
    }

    public int getSeriesNum() {
        return seriesNum;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getViewpic() {
        return viewpic;
    }

    public String getViewpic_400x300() {
        return viewpic_400x300;
    }

    public Long getVrsVideoinfoId() {
        return vrsVideoinfoId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setIptvAlbumId(Long iptvAlbumId) {
        this.iptvAlbumId = iptvAlbumId;
    }

    public void setNewCategoryId(int newCategoryId) {
        this.newCategoryId = newCategoryId;
    }

    public void setPositive(int positive) {
        this.positive = positive;
    }

    public void setSeriesNum(int seriesNum) {
        this.seriesNum = seriesNum;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setViewpic(String viewpic) {
        this.viewpic = viewpic;
    }

    public void setViewpic_400x300(String viewpic_400x300) {
        this.viewpic_400x300 = viewpic_400x300;
    }

    public void setVrsVideoinfoId(Long vrsVideoinfoId) {
        this.vrsVideoinfoId = vrsVideoinfoId;
    }

    /**
     * Prints every field except newCategoryId, and it is the only code in this class that reads
     * duration and play_streams, since neither has accessors here.
     */
    @Override
    public String toString() {
        return "ThreeScreenResponse [vrsVideoinfoId=" + vrsVideoinfoId + ", positive=" + positive + ", iptvAlbumId=" + iptvAlbumId + ", seriesNum=" + seriesNum + ", viewpic="
                + viewpic + ", viewpic_400x300=" + viewpic_400x300 + ", videoName=" + videoName +",duration"+duration+",play_streams"+play_streams+",albumName"+albumName+",categoryId"+categoryId + "]";
    }
    
    


}
