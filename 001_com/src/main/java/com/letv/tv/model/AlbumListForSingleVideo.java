/*
 * Holds the album data attached to a single video as Serializable getter/setter properties, with
 * each field declared next to its own accessors. Boxed fields are null until set, and isVisiable
 * starts true. No getter derives a value: getViewpic_400x300 returns the stored field as is,
 * without the viewpic fallback that AlbumSeries applies.
 */
package com.letv.tv.model;

import java.io.Serializable;

/**
 * 单视频的专辑列表信息
 */
public class AlbumListForSingleVideo implements Serializable {
    /**serialVersionUID*/
    private static final long serialVersionUID = 1L;
    /**剧情介绍 */
    private String desc;
    /**电影演员*/
    private String starring;
    
    public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getStarring() {
		return starring;
	}

	public void setStarring(String starring) {
		this.starring = starring;
	}

	/**视频类别 普通电影可空*/
    private String videoType;
    
    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    /** 视频id*/
    private Long vrsVideoinfoId;
    
    /**
     * vrsVideoinfoId and iptvAlbumId are nullable Long ids, null until set.
     */
    public Long getVrsVideoinfoId() {
        return vrsVideoinfoId;
    }

    public void setVrsVideoinfoId(Long vrsVideoinfoId) {
        this.vrsVideoinfoId = vrsVideoinfoId;
    }

    /** 专辑id*/
    private Long iptvAlbumId;
    
    public Long getIptvAlbumId() {
        return iptvAlbumId;
    }

    public void setIptvAlbumId(Long iptvAlbumId) {
        this.iptvAlbumId = iptvAlbumId;
    }

    /** 期*/
    private Long seriesNum;
    
    /**
     * seriesNum is a Long here, while AlbumInfo and AlbumSeries use Integer, so copying between
     * them needs an explicit conversion.
     */
    public Long getSeriesNum() {
        return seriesNum;
    }

    public void setSeriesNum(Long seriesNum) {
        this.seriesNum = seriesNum;
    }

    /** 边框图地址*/
    private String viewpic;
    
    public String getViewpic() {
        return viewpic;
    }

    public void setViewpic(String viewpic) {
        this.viewpic = viewpic;
    }

    /** 边框图地址400*/
    private String viewpic_400x300;
    
    /**
     * An empty or null value is returned unchanged; callers wanting viewpic in that case must
     * check it themselves.
     */
    public String getViewpic_400x300() {
        return viewpic_400x300;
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

    /** 播放时长*/
    private String duration;
    
    /**
     * duration is kept as a String, matching AlbumInfo but not AlbumSeries, which stores an
     * Integer.
     */
    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /** 所有可用码流地址*/
    private String play_streams;
    
    public String getPlay_streams() {
        return play_streams;
    }

    public void setPlay_streams(String play_streams) {
        this.play_streams = play_streams;
    }

    /** 专辑分类ID (旧)*/
    private Integer categoryId;
    
    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    /** 专辑名称*/
    private String albumName;
    
    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    /** 专辑分类ID(新)*/
    private Integer newCategoryId;
    
    /**
     * newCategoryId and categoryId are separate fields; setting one does not change the other.
     */
    public Integer getNewCategoryId() {
        return newCategoryId;
    }

    public void setNewCategoryId(Integer newCategoryId) {
        this.newCategoryId = newCategoryId;
    }

    /** 是否可见(true可见)*/
    private boolean isVisiable = true;
    
    /**
     * True by default from the field initializer; only setVisiable(false) hides the record.
     */
    public boolean isVisiable() {
        return isVisiable;
    }

    public void setVisiable(boolean isVisiable) {
        this.isVisiable = isVisiable;
    }

    /**
     * Omits desc, starring, newCategoryId and isVisiable, so two objects that differ only in those
     * fields print the same text.
     */
    @Override
    public String toString() {
        return "AlbumListForSingleVideo [videoType=" + videoType + ", vrsVideoinfoId=" + vrsVideoinfoId + ", iptvAlbumId=" + iptvAlbumId + ", seriesNum=" + seriesNum + ", viewpic=" + viewpic
                + ", viewpic_400x300=" + viewpic_400x300 + ", videoName=" + videoName + ", duration=" + duration + ", play_streams=" + play_streams + ", categoryId=" + categoryId + ", albumName="
                + albumName + "]";
    }

}
