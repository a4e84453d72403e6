package com.letv.tv.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The detail of an album (AlbumDAO.getAlbumDetail), with the fields the older detail page reads: its
 * names and pictures, category, episode counts, main-feature flag (positive: 1 main, 0 or -1 trailer,
 * 2 extras, 3 special), follow state, charge, streams, download platforms and the info rows' texts.
 */
public class AlbumDetail implements Serializable {

    /**
     * Fixed at 1. Adding a field keeps older serialized copies readable. Changing the number makes
     * them fail to read with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private Long id;
    private String name;
    private Integer categoryId;
    /**
     * Both episode counts are boxed and may be null. Nothing here keeps currentEpisodes at or
     * below episodes.
     */
    private Integer currentEpisodes;
    private Integer episodes;
    /**
     * Null matches none of the listed values. Comparing the Integer with an int, as in positive ==
     * 1, unboxes it and throws NullPointerException when it is null.
     */
    private Integer positive;
    /**
     * Boxed, so null when the answer leaves it out. Unboxing it then throws.
     */
    private Integer isFollow;
    /**
     * A count held as text. Parse it before doing any arithmetic.
     */
    private String follownum;
    /**
     * A string flag, so compare it as text. Null when absent.
     */
    private String ifCharge;
    private String priceDesc;
    private String tipIfCharge;
    private String description;
    private String img_150x200;
    private String img_200x150;
    private String img_300x400;
    private String img_400x300;
    private List<StreamCode> streams;
    /**
     * A stream code. Nothing here checks that it names an entry of streams.
     */
    private String selectedStream;
    /**
     * Returned and set as the same map object, so changes made through one holder show in all of
     * them.
     */
    private Map<String, String> download_platform_map;
    private String vv;
    private String letv_release_date;
    private String area;
    private String director;
    private String starring;
    private String actor;
    private String albumTypeName;
    private String firstPlayTime;
    private String recordCompany;
    private String releaseDate;
    private String styleName;
    private String subCategory;
    private String tv;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getCurrentEpisodes() {
        return currentEpisodes;
    }

    public void setCurrentEpisodes(Integer currentEpisodes) {
        this.currentEpisodes = currentEpisodes;
    }

    public Integer getEpisodes() {
        return episodes;
    }

    public void setEpisodes(Integer episodes) {
        this.episodes = episodes;
    }

    public Integer getPositive() {
        return positive;
    }

    public void setPositive(Integer positive) {
        this.positive = positive;
    }

    public Integer getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(Integer isFollow) {
        this.isFollow = isFollow;
    }

    public String getFollownum() {
        return follownum;
    }

    public void setFollownum(String follownum) {
        this.follownum = follownum;
    }

    public String getIfCharge() {
        return ifCharge;
    }

    public void setIfCharge(String ifCharge) {
        this.ifCharge = ifCharge;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public void setPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
    }

    public String getTipIfCharge() {
        return tipIfCharge;
    }

    public void setTipIfCharge(String tipIfCharge) {
        this.tipIfCharge = tipIfCharge;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImg_150x200() {
        return img_150x200;
    }

    public void setImg_150x200(String img_150x200) {
        this.img_150x200 = img_150x200;
    }

    public String getImg_200x150() {
        return img_200x150;
    }

    public void setImg_200x150(String img_200x150) {
        this.img_200x150 = img_200x150;
    }

    public String getImg_300x400() {
        return img_300x400;
    }

    public void setImg_300x400(String img_300x400) {
        this.img_300x400 = img_300x400;
    }

    public String getImg_400x300() {
        return img_400x300;
    }

    public void setImg_400x300(String img_400x300) {
        this.img_400x300 = img_400x300;
    }

    /**
     * Returns the held list itself, not a copy. Editing it changes this detail. May be null.
     */
    public List<StreamCode> getStreams() {
        return streams;
    }

    public void setStreams(List<StreamCode> streams) {
        this.streams = streams;
    }

    public String getSelectedStream() {
        return selectedStream;
    }

    public void setSelectedStream(String selectedStream) {
        this.selectedStream = selectedStream;
    }

    public Map<String, String> getDownload_platform_map() {
        return download_platform_map;
    }

    public void setDownload_platform_map(Map<String, String> download_platform_map) {
        this.download_platform_map = download_platform_map;
    }

    public String getVv() {
        return vv;
    }

    public void setVv(String vv) {
        this.vv = vv;
    }

    public String getLetv_release_date() {
        return letv_release_date;
    }

    public void setLetv_release_date(String letv_release_date) {
        this.letv_release_date = letv_release_date;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getStarring() {
        return starring;
    }

    public void setStarring(String starring) {
        this.starring = starring;
    }

    public String getActor() {
        return actor;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public String getAlbumTypeName() {
        return albumTypeName;
    }

    public void setAlbumTypeName(String albumTypeName) {
        this.albumTypeName = albumTypeName;
    }

    public String getFirstPlayTime() {
        return firstPlayTime;
    }

    public void setFirstPlayTime(String firstPlayTime) {
        this.firstPlayTime = firstPlayTime;
    }

    public String getRecordCompany() {
        return recordCompany;
    }

    public void setRecordCompany(String recordCompany) {
        this.recordCompany = recordCompany;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getStyleName() {
        return styleName;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public String getTv() {
        return tv;
    }

    public void setTv(String tv) {
        this.tv = tv;
    }

    // the ids behind the related page's entries (area, sub-categories, the TV station, the album type)
    private Integer areaId;
    /**
     * Unlike the other three ids this is a string. It may hold several ids.
     */
    private String subCategoryIds;
    private Integer tvId;
    private Integer albumTypeId;

    /**
     * None of these four has a setter in this class. They stay null unless something sets the
     * fields directly, such as Java deserialization.
     */
    public Integer getAreaId() {
        return areaId;
    }

    public String getSubCategoryIds() {
        return subCategoryIds;
    }

    public Integer getTvId() {
        return tvId;
    }

    public Integer getAlbumTypeId() {
        return albumTypeId;
    }
}
