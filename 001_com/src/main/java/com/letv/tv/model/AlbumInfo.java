/*
 * Holds one album or video record as plain getter/setter properties, Serializable with a fixed
 * serialVersionUID of 1L. Boxed fields such as Integer, Long, Float and Boolean are null until
 * set. Primitive fields default to 0 or false, except isVisiable, which starts true. Only the two
 * image getters compute anything: the vertical image falls back to the big image, which falls back
 * to the small image, so callers get a picture URL whenever any of the three is non-empty.
 */
package com.letv.tv.model;

import com.letv.core.utils.StringUtils;

import java.io.Serializable;

/**
 * 专辑信息
 */
public class AlbumInfo implements Serializable {
    /** serialVersionUID*/
    private static final long serialVersionUID = 1L;
    /** 图片地址*/
    private String pic_400X300;
    /** 图片地址*/
    private String viewpic;
    /** 图片地址*/
    private String viewpic_400x300;
    /** 标题*/
    private String name;
    /** 小图*/
    private String smallImage;
    /** 缩略图*/
    private String thumbnailImage;
    /** 大图*/
    private String bigImage;
    /** 长图*/
    private String img_vertical_300x400;
    /** 专辑ID*/
    private Long iptvAlbumId;
    /** 新分类ID*/
    private Integer newCategoryId;
    /** 旧分类ID*/
    private Integer categoryId;
    /** 专辑编号*/
    private int num;
    /** 是否可见的*/
    private boolean isVisiable = true;
    /** 更新时间*/
    private String releaseDate;
    /** 类型*/
    private String style;
    /** 是否最新的*/
    private Integer isNew;
    /** 是否自动续费*/
    private Integer isAuto;
    /** 可允许的月数*/
    private Integer allowMonth;
    /** letv专辑更新时间*/
    private String letvreleaseDate;
    /** 单集价格*/
    private Integer singleprice;
    /** 天数*/
    private String days;
    /** 视频类型*/
    private String videoType;
    /** 视频*/
    private Long vrsVideoinfoId;
    /** 期*/
    private Integer seriesNum;
    /** 视频名称*/
    private String videoName;
    /** 播放时长*/
    private String duration;
    /** 播放地址*/
    private String play_streams;
    /** 是否是专辑*/
    private Boolean isAlbum;
    /** 播放演员列表*/
    private String starring;
    /** 资源类型*/
    private Integer resourceType;
    /** 总集数*/
    private int episodes;
        
    /** 视频编码*/
    private String codeVersion;
    /** 流名称*/
    private String streamName;
    
    /**
     * A primitive int, so getVv returns 0 until a value is set, never null.
     */
    private int vv;
    
    /**是否完结**/
    private boolean end;
    /**描述**/
    private String desc;
    /**标签**/
    private String tag;
    /**总指数**/
    private Float score;
    /**关注数**/
    private Integer follownum;
	/**
	 * albumName is declared further down among the accessors; Java field order does not matter, so
	 * the getter sees it regardless.
	 */
	public String getAlbumName() {
		return albumName;
	}

	/**
	 * end is a primitive boolean, so an album that is never marked reads false rather than null.
	 */
	public boolean isEnd() {
		return end;
	}

	public void setEnd(boolean end) {
		this.end = end;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * score is a Float and may be null; assigning the result to a float unboxes it and throws
	 * NullPointerException when unset.
	 */
	public Float getScore() {
		return score;
	}

	public void setScore(Float score) {
		this.score = score;
	}

	/**
	 * Same null rule as getScore: follownum is an Integer that stays null until set.
	 */
	public Integer getFollownum() {
		return follownum;
	}

	public void setFollownum(Integer follownum) {
		this.follownum = follownum;
	}

	public void setAlbumName(String albumName) {
		this.albumName = albumName;
	}

	/** 专辑名称*/
    private String albumName;

    
	public int getVv() {
		return vv;
	}

	public void setVv(int vv) {
		this.vv = vv;
	}

	public String getCodeVersion() {
		return codeVersion;
	}

	public void setCodeVersion(String codeVersion) {
		this.codeVersion = codeVersion;
	}

	public String getStreamName() {
		return streamName;
	}

	public void setStreamName(String streamName) {
		this.streamName = streamName;
	}

	public String getStarring() {
		return starring;
	}

	public void setStarring(String starring) {
		this.starring = starring;
	}

	public Integer getResourceType() {
		return resourceType;
	}

	public void setResourceType(Integer resourceType) {
		this.resourceType = resourceType;
	}

	/**
	 * Returns the boxed Boolean, so there are three states: true, false, and null when never set;
	 * using it directly in an if statement throws on null.
	 */
	public Boolean getIsAlbum() {
		return isAlbum;
	}

	public void setIsAlbum(Boolean isAlbum) {
		this.isAlbum = isAlbum;
	}

	/**
	 * duration is a String here, while AlbumSeries stores it as an Integer, so values do not copy
	 * across without conversion.
	 */
	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getPlay_streams() {
		return play_streams;
	}

	public void setPlay_streams(String play_streams) {
		this.play_streams = play_streams;
	}

	public String getVideoName() {
		return videoName;
	}

	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}

	/**
	 * seriesNum is an Integer here but a Long in AlbumListForSingleVideo, so moving a value
	 * between them needs an explicit conversion.
	 */
	public Integer getSeriesNum() {
		return seriesNum;
	}

	public void setSeriesNum(Integer seriesNum) {
		this.seriesNum = seriesNum;
	}

	public String getViewpic_400x300() {
		return viewpic_400x300;
	}

	public void setViewpic_400x300(String viewpic_400x300) {
		this.viewpic_400x300 = viewpic_400x300;
	}

	public String getViewpic() {
		return viewpic;
	}

	public void setViewpic(String viewpic) {
		this.viewpic = viewpic;
	}

	public Long getVrsVideoinfoId() {
		return vrsVideoinfoId;
	}

	public void setVrsVideoinfoId(Long vrsVideoinfoId) {
		this.vrsVideoinfoId = vrsVideoinfoId;
	}

	public String getVideoType() {
		return videoType;
	}

	public void setVideoType(String videoType) {
		this.videoType = videoType;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	/** 副标题*/
    private String subTitle;
    
    /**
     * episodes is an int, so an album with no count reads 0, unlike AlbumJumpDetailSrc where it is
     * a nullable Integer.
     */
    public int getEpisodes() {
        return episodes;
    }

    public void setEpisodes(int episodes) {
        this.episodes = episodes;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public Integer getSingleprice() {
        return singleprice;
    }

    public void setSingleprice(Integer singleprice) {
        this.singleprice = singleprice;
    }

    public Integer getIsNew() {
        return isNew;
    }

    public void setIsNew(Integer isNew) {
        this.isNew = isNew;
    }

    public String getLetvreleaseDate() {
        return letvreleaseDate;
    }

    public void setLetvreleaseDate(String letvreleaseDate) {
        this.letvreleaseDate = letvreleaseDate;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public Integer getIsAuto() {
        return isAuto;
    }

    public void setIsAuto(Integer isAuto) {
        this.isAuto = isAuto;
    }

    public Integer getAllowMonth() {
        return allowMonth;
    }

    public void setAllowMonth(Integer allowMonth) {
        this.allowMonth = allowMonth;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    /**
     * Defaults to true from the field initializer, so records are visible unless
     * setVisiable(false) is called.
     */
    public boolean isVisiable() {
        return isVisiable;
    }

    public void setVisiable(boolean isVisiable) {
        this.isVisiable = isVisiable;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getNewCategoryId() {
        return newCategoryId;
    }

    public void setNewCategoryId(Integer newCategoryId) {
        this.newCategoryId = newCategoryId;
    }

    /**
     * A Long id that is null until set; comparing two of these with == compares references, so
     * equals is needed.
     */
    public Long getIptvAlbumId() {
        return iptvAlbumId;
    }

    public void setIptvAlbumId(Long iptvAlbumId) {
        this.iptvAlbumId = iptvAlbumId;
    }

    public String getPic_400X300() {
        return pic_400X300;
    }

    public void setPic_400X300(String pic_400X300) {
        this.pic_400X300 = pic_400X300;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    public String getThumbnailImage() {
        return thumbnailImage;
    }

    public void setThumbnailImage(String thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }

    /**
     * Falls back to the small image when StringUtils.isEmpty reports bigImage empty; for example,
     * bigImage null and smallImage "s.jpg" gives "s.jpg". If both are empty, the small image value
     * is returned as it is.
     */
    public String getBigImage() {
        return StringUtils.isEmpty(bigImage) ? getSmallImage():bigImage;
    }

    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }

    /**
     * Chains through getBigImage, so the lookup order is vertical, then big, then small: with only
     * smallImage set to "s.jpg", both vertical and big are empty and "s.jpg" comes back.
     */
    public String getImg_vertical_300x400() {
        return StringUtils.isEmpty(img_vertical_300x400) ? getBigImage() : img_vertical_300x400;
    }

    public void setImg_vertical_300x400(String img_vertical_300x400) {
        this.img_vertical_300x400 = img_vertical_300x400;
    }

    /**
     * Prints the raw bigImage and img_vertical_300x400 fields, not the fallback values from their
     * getters. It leaves out pic_400X300, newCategoryId, episodes, vv, end, desc, tag, score,
     * follownum and subTitle.
     */
    @Override
    public String toString() {
        return "AlbumInfo [name=" + name + ", smallImage=" + smallImage + ", thumbnailImage=" + thumbnailImage + ", bigImage=" + bigImage + ", img_vertical_300x400=" + img_vertical_300x400
                + ", iptvAlbumId=" + iptvAlbumId + ", categoryId=" + categoryId + ", num=" + num + ", isVisiable=" + isVisiable + ", releaseDate=" + releaseDate + ", style=" + style + ", isNew="
                + isNew + ", isAuto=" + isAuto + ", allowMonth=" + allowMonth + ", letvreleaseDate=" + letvreleaseDate + ", singleprice=" + singleprice + ", days=" + days + ", videoType="
                + videoType + ", vrsVideoinfoId=" + vrsVideoinfoId + ", seriesNum=" + seriesNum + ", viewpic=" + viewpic + ", viewpic_400x300=" + viewpic_400x300 + ", videoName=" + videoName
                + ", duration=" + duration + ", play_streams=" + play_streams + ", albumName=" + albumName + ", isAlbum=" + isAlbum + ", starring=" + starring + ", resourceType=" + resourceType
                + ", codeVersion=" + codeVersion + ", streamName=" + streamName + "]";
    }

}
