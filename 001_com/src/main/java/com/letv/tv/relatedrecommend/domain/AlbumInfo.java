package com.letv.tv.relatedrecommend.domain;

import java.io.Serializable;

/**
 * One album of the related-recommend search's answer page, as its parser fills it in: names,
 * ids, pictures, category, people and dates.
 */
public class AlbumInfo implements Serializable {

    /**
     * Fixed serial id: old serialized albums stay readable only while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String name;
    /**
     * The detail page is opened by this id, not by id. It goes as a string, so null gives "null".
     */
    private Long iptvAlbumId;
    /**
     * A boxed id apart from iptvAlbumId; unset, it stays null.
     */
    private Integer id;
    private String smallImage;
    private String thumbnailImage;
    private String bigImage;
    private String img_vertical_300x400;
    private String categoryName;
    /**
     * Boxed, and turned into a string for the detail page, so a missing category is sent as
     * "null".
     */
    private Integer categoryId;
    /**
     * Some ids are Strings and others boxed Integers, as the answer gives them; unset ones stay
     * null.
     */
    private String subcategoryId;
    private String subcategoryName;
    private String directory;
    private String starring;
    private String releaseDate;
    private Integer albumTypeId;
    private String albumTypeName;
    private String recordCompany;
    private String styleName;
    private String styleId;
    private String firstPlayTime;
    private String area;
    private String areaName;
    private Integer tvId;
    private String tvName;

    public void setName(String name) {
        this.name = name;
    }

    public void setIptvAlbumId(Long iptvAlbumId) {
        this.iptvAlbumId = iptvAlbumId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    public void setThumbnailImage(String thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }

    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }

    public void setImg_vertical_300x400(String img_vertical_300x400) {
        this.img_vertical_300x400 = img_vertical_300x400;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setSubcategoryId(String subcategoryId) {
        this.subcategoryId = subcategoryId;
    }

    public void setSubcategoryName(String subcategoryName) {
        this.subcategoryName = subcategoryName;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public void setStarring(String starring) {
        this.starring = starring;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setAlbumTypeId(Integer albumTypeId) {
        this.albumTypeId = albumTypeId;
    }

    public void setAlbumTypeName(String albumTypeName) {
        this.albumTypeName = albumTypeName;
    }

    public void setRecordCompany(String recordCompany) {
        this.recordCompany = recordCompany;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public void setFirstPlayTime(String firstPlayTime) {
        this.firstPlayTime = firstPlayTime;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setTvId(Integer tvId) {
        this.tvId = tvId;
    }

    public void setTvName(String tvName) {
        this.tvName = tvName;
    }

    // what the related page's list reads of an album
    public String getName() {
        return name;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public String getBigImage() {
        return bigImage;
    }

    public String getImg_vertical_300x400() {
        return img_vertical_300x400;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getSubcategoryName() {
        return subcategoryName;
    }

    public String getDirectory() {
        return directory;
    }

    public String getStarring() {
        return starring;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getAlbumTypeName() {
        return albumTypeName;
    }

    public String getRecordCompany() {
        return recordCompany;
    }

    public String getStyleName() {
        return styleName;
    }

    public String getFirstPlayTime() {
        return firstPlayTime;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getTvName() {
        return tvName;
    }

    /**
     * May be null when the answer leaves it out; callers that unbox it must check first.
     */
    public Long getIptvAlbumId() {
        return iptvAlbumId;
    }
}
