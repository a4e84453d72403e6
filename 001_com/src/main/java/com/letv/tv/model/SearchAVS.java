/*
 * Holds one search result, which can be an album, a video or a person, with its ids, names,
 * category data and pictures in several sizes. All fields are plain values stored without checks,
 * and boxed fields read as null when unset. The class is Serializable with a fixed
 * serialVersionUID, so every non-transient field, including the two sub-category fields at the
 * end, goes into the serialized form. toString covers most of the fields but not all of them.
 */
package com.letv.tv.model;

import java.io.Serializable;

public class SearchAVS implements Serializable {

    private static final long serialVersionUID = -6516364574678697106L;

    /**
     * 唯一id
     */
    private Long albumId;

    /**
     * category is an Integer code, and categoryName holds its text separately; the class never
     * derives one from the other, so the two can disagree.
     */
    private Integer category;

    /** 类型 */
    private String categoryName;

    /** 类型标志 */
    private Integer dataType;

    /** 导演 */
    private String directory;

    /** 图片地址 */
    private String imageUrl;

    /**
     * The four sized image fields and imageUrl are all set separately; none is computed from
     * another, so any of them can be null while the others are set.
     */
    private String img_horizontal_130x800;

    private String img_vertical_120x160;

    private String img_vertical_150x200;

    // 大图
    private String img_vertical_300x400;

    /** 视频名字 */
    private String name;

    /**
     * newCategoryId is kept apart from category, and no code here maps one to the other.
     */
    private Integer newCategoryId;

    /**
     * for star only 人物id
     */
    private Integer starId;

    /**
     * 主演
     */
    private String starring;

    /**
     * 视频信息ID
     */
    private Long videoInfoId;

    public Long getAlbumId() {
        return albumId;
    }

    public Integer getCategory() {
        return category;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public Integer getDataType() {
        return dataType;
    }

    public String getDirectory() {
        return directory;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImg_horizontal_130x800() {
        return img_horizontal_130x800;
    }

    public String getImg_vertical_120x160() {
        return img_vertical_120x160;
    }

    public String getImg_vertical_150x200() {
        return img_vertical_150x200;
    }

    public String getImg_vertical_300x400() {
        return img_vertical_300x400;
    }

    public String getName() {
        return name;
    }

    public Integer getNewCategoryId() {
        return newCategoryId;
    }

    public Integer getStarId() {
        return starId;
    }

    public String getStarring() {
        return starring;
    }

    public Long getVideoInfoId() {
        return videoInfoId;
    }

    public void setAlbumId(Long albumId) {
        this.albumId = albumId;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImg_horizontal_130x800(String img_horizontal_130x800) {
        this.img_horizontal_130x800 = img_horizontal_130x800;
    }

    public void setImg_vertical_120x160(String img_vertical_120x160) {
        this.img_vertical_120x160 = img_vertical_120x160;
    }

    public void setImg_vertical_150x200(String img_vertical_150x200) {
        this.img_vertical_150x200 = img_vertical_150x200;
    }

    public void setImg_vertical_300x400(String img_vertical_300x400) {
        this.img_vertical_300x400 = img_vertical_300x400;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewCategoryId(Integer newCategoryId) {
        this.newCategoryId = newCategoryId;
    }

    public void setStarId(Integer starId) {
        this.starId = starId;
    }

    public void setStarring(String starring) {
        this.starring = starring;
    }

    public void setVideoInfoId(Long videoInfoId) {
        this.videoInfoId = videoInfoId;
    }

    @Override
    public String toString() {
        // Leaves out newCategoryId, subcategory and subcategory_name, and prints null for any
        // unset field.
        return "SearchAVS [dataType=" + dataType + ", name=" + name + ", imageUrl=" + imageUrl
                + ", categoryName=" + categoryName + ", category=" + category + ", starId=" + starId
                + ", albumId=" + albumId + ", videoInfoId=" + videoInfoId + ", img_vertical_150x200="
                + img_vertical_150x200 + ", img_vertical_300x400=" + img_vertical_300x400
                + ", img_vertical_120x160=" + img_vertical_120x160 + ", img_horizontal_130x800="
                + img_horizontal_130x800 + ", directory=" + directory + ", starring=" + starring + "]";
    }

    /** the sub-category (the related-recommend search's answer has it) */
    private String subcategory;
    /**
     * The two sub-category fields have setters but no getters in this class, so their values can
     * be stored but not read back through its methods; they are not transient, so serialization
     * still writes them.
     */
    private String subcategory_name;

    public void setSubcategory(String subcategory) {
        this.subcategory = subcategory;
    }

    public void setSubcategory_name(String subcategory_name) {
        this.subcategory_name = subcategory_name;
    }
}
