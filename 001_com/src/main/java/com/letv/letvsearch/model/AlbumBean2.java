/*
 * Carries the full set of attributes of one album as public fields and can be Java-serialized.
 */
package com.letv.letvsearch.model;

import java.io.Serializable;

public class AlbumBean2 implements Serializable{

	/**
	 * Fixed so that serialized instances keep deserializing after compatible edits to the field
	 * list; changing it makes earlier serialized data unreadable.
	 */
	private static final long serialVersionUID = 3405951719674192295L;
	public String    rating;
    public String    isDisplay;
    public String    duration;
    public String    dayCount;
    public String    videoType;
    public String    weekCount;
    public String    monthCount;
    public String    postF2;
	public String    category;
    public String    episodes;
    public String    name;
    public String    subCategoryName;
    public String    prePrice;
    public String    mobileCount;
    public String    postS1;
    public String    versionTitle;
    public String    style;
    public String    src;
    public String    playCount;
    public String    otherName;
    public String    vipID;
    public String    singlePrice;
    /**
     * hd is one of only two int fields; every other field is a String, so values that look
     * numeric, such as counts, prices or dates, arrive as text and must be parsed by the reader.
     */
    public int    hd;
    public String    allowforeign;
    public String    forder;
    public String    releaseDate;
    public String    discountPrice;
    public String    postH1;
    public String    mtime;
    public String    playStreams;
    public String    postS2;
    public String    votes;
    public String    shortDesc;
    public String    pushFlag;
    public String    payDate;
    public String    categoryName;
    public String    areaName;
    public String    vids;
    public String    currentEpisode;
    public String    subCategory;
    public String    tag;
    public String    postH2;
    public String    url;
    public String    copyright;
    public String    postS3;
    public String    playStatus;
    public String    videoTypeName;
    public String    director;
    /**
     * aid is an int here, whereas AlbumDataBean and SuperStarBean keep aid as a String, so moving
     * it between them needs an explicit parse or conversion.
     */
    public int        aid;
    public String    allowMonth;
    public String    id;
    public String    actor;
    public String    fid;
    public String    poster;
    public String    ctime;
    public String    discountDate;
    public String    postF1;
    public String    language;
    public String    fitAge;
    public String    letvReleaseDate;
    public String    area;
    public String    posterSize;
    public String    netFilmCount;
    public String    recommLevel;
    public String    description;
    public String    ipadCount;
    public String    postF3;
 
}
