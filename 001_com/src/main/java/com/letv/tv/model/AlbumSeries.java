/*
 * Describes one episode of an album as Serializable getter/setter properties, each field declared
 * beside its accessors. Boxed ids, counts and flags stay null until set, the primitive episodes
 * and vv read 0, and isVisiable starts true. The only derived value is getViewpic_400x300, which
 * substitutes viewpic when the 400x300 image is empty.
 */
package com.letv.tv.model;

import com.letv.core.utils.StringUtils;

import java.io.Serializable;

/**
 * 专辑剧集Entity
 */
public class AlbumSeries implements Serializable {
    /**serialVersionUID*/
    private static final long serialVersionUID = 1L;
    /** 视频ID*/    
    private Long vrsVideoinfoId;
    public Long getVrsVideoinfoId() {
        return vrsVideoinfoId;
    }
    public void setVrsVideoinfoId(Long vrsVideoinfoId) {
        this.vrsVideoinfoId = vrsVideoinfoId;
    }
    
    /** 专辑ID*/
    private Long iptvAlbumId;
    public Long getIptvAlbumId() {
        return iptvAlbumId;
    }
    public void setIptvAlbumId(Long iptvAlbumId) {
        this.iptvAlbumId = iptvAlbumId;
    }

    /** 期*/
    private Integer seriesNum;
    public Integer getSeriesNum() {
        return seriesNum;
    }
    public void setSeriesNum(Integer seriesNum) {
        this.seriesNum = seriesNum;
    }
    
    /** 视图*/
    private String viewpic;
    public String getViewpic() {
        return viewpic;
    }
    public void setViewpic(String viewpic) {
        this.viewpic = viewpic;
    }
    
    /** 视图_400X300，为空时取viewpic*/
    private String viewpic_400x300;
    public String getViewpic_400x300() {
        // With viewpic_400x300 null and viewpic "v.jpg", this returns "v.jpg"; with
        // viewpic_400x300 "w.jpg" it returns "w.jpg" whatever viewpic holds. If both are empty,
        // the plain viewpic value is returned.
        return StringUtils.isEmpty(viewpic_400x300) ? viewpic : viewpic_400x300;
    }
    public void setViewpic_400x300(String viewpic_400x300) {
        this.viewpic_400x300 = viewpic_400x300;
    }

    /** 视频名称*/
    private String videoName;
    public String getVideoName() {
        return videoName;
    }
    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }
    
    /** 时间*/
    private Integer duration;
    /**
     * duration is an Integer here but a String in AlbumInfo and AlbumListForSingleVideo, and
     * unboxing an unset value throws NullPointerException.
     */
    public Integer getDuration() {
        return duration;
    }
    public void setDuration(Integer duration) {
        this.duration = duration;
    }
    
    /** 专辑名称*/
    private String albumName;
    public String getAlbumName() {
        return albumName;
    }
    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }
    
    /** 旧分类ID*/
    private Integer categoryId;
    public Integer getCategoryId() {
        return categoryId;
    }
    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }
    
    /** 是否可见*/
    private boolean isVisiable = true;
    public boolean isVisiable() {
        return isVisiable;
    }
    public void setVisiable(boolean isVisiable) {
        this.isVisiable = isVisiable;
    }
    
    /** 集数*/
    private int episodes;
    /**
     * episodes is an int, so an unset count reads 0 rather than null.
     */
    public int getEpisodes() {
        return episodes;
    }
    public void setEpisodes(int episodes) {
        this.episodes = episodes;
    }
    /** 描述*/
    private String desc;
    
    public String getDesc() {
        return desc;
    }
    public void setDesc(String desc) {
        this.desc = desc;
    }
    /** 明星*/
    private String starring;
    
    public String getStarring() {
        return starring;
    }
    public void setStarring(String starring) {
        this.starring = starring;
    }
    /** 是否是正片*/
    private Integer positive;
    
    /**
     * positive is a nullable Integer flag; code reading it must handle null before comparing it to
     * a number.
     */
    public Integer getPositive() {
        return positive;
    }
    public void setPositive(Integer positive) {
        this.positive = positive;
    }
    
    /** 类型 是否是尽在tv*/    
    private Integer tv_out;
    
    
    /**
     * tv_out follows the same nullable Integer rule as positive.
     */
    public Integer getTv_out() {
        return tv_out;
    }
    public void setTv_out(Integer tv_out) {
        this.tv_out = tv_out;
    }
    
    /** vid*/
    private Long vid;
    /**
     * vid is held apart from vrsVideoinfoId; setting one leaves the other unchanged, so callers
     * must fill whichever one they read.
     */
    public Long getVid() {
        return vid;
    }
    public void setVid(Long vid) {
        this.vid = vid;
    }
    /** 新分类ID*/
    private Integer newCategoryId;
    
    public Integer getNewCategoryId() {
        return newCategoryId;
    }
    public void setNewCategoryId(Integer newCategoryId) {
        this.newCategoryId = newCategoryId;
    }
    
    /**
     * A primitive int that reads 0 until setVv is called, and is not included in toString.
     */
    private int vv;
    
    public int getVv() {
		return vv;
	}
	public void setVv(int vv) {
		this.vv = vv;
	}
	/**
	 * Prints the raw viewpic_400x300 field, so an unset value shows as null even though the getter
	 * would return viewpic; episodes, newCategoryId and vv are not printed.
	 */
	@Override
    public String toString() {
        return "AlbumSeries [vrsVideoinfoId=" + vrsVideoinfoId + ", iptvAlbumId=" + iptvAlbumId + ", seriesNum=" + seriesNum + ", viewpic=" + viewpic + ", viewpic_400x300=" + viewpic_400x300
                + ", videoName=" + videoName + ", duration=" + duration + ", albumName=" + albumName + ", categoryId=" + categoryId + ", isVisiable=" + isVisiable + ", desc=" + desc + ", starring="
                + starring + ", positive=" + positive + ", tv_out=" + tv_out + ", vid=" + vid + "]";
    }
}
