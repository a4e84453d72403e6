package com.letv.search.plugin.detail.leanback.model;

import java.util.List;

public class ListEntity {

    /**
     * 主演.
     */
    private String actor;

    /**
     * 专辑id.
     */
    private String albumId;

    /**
     * 地区.
     */
    private String area;

    /**
     * 地区名称.
     */
    private String areaName;

    /**
     * 父级分类id
     */
    private int categoryId;

    /**
     * 父级分类名称
     */
    private String categoryName;

    /**
     * 导演
     */
    private String creator;

    /**
     * 数据类型，24代表视频，23代表子分类
     */
    private int dataType;

    /**
     * 导演
     */
    private String director;

    /**
     * 总集数
     */
    private String episodes;

    /**
     * 播单（或专辑）全局唯一id
     */
    private String globalId;

    /**
     * 电影版权字段，有此字段代表不显示数字角标(或称集数)
     */
    private int isCoupon;

    /**
     * 0=未完结，1=完结
     */
    private String isEnd;

    /**
     * 从字段 是否自制
     */
    private int isHomemade;

    /**
     * 付费点播
     */
    private int isPay;

    /**
     * 跳转信息
     */
    private String jump;

    /**
     * 专辑id
     */
    private String letv_original_id;

    /**
     * 视频标题.
     */
    private String name;

    /**
     * 当前总集数，如正片和预告片混合专辑，则nowepisodes=当前正片更新集数，episodes=正片总集数
     */
    private String nowEpisodes;

    /**
     * 付费类型，如：vip
     */
    private String payType;

    /**
     * 播放量.
     */
    private long playCount;

    /**
     * 播放时长
     */
    private int playMark;

    /**
     * 播放码流
     */
    private String playStreams;

    /**
     * 视频海报.
     */
    private String poster;

    /**
     * 推送标志
     */
    private String pushFlag;

    /**
     * 评分
     */
    private String rating;

    /**
     * 上映日期.
     */
    private String releaseTime;

    /**
     * 剧情简介
     */
    private String shortDes;

    /**
     * 数据来源，如普通为blank,网剧为web
     */
    private String src;


    /**
     * 子分类id
     */
    private String subCategoryId;

    /**
     * 子分类名称
     */
    private String subCategoryName;

    /**
     * 短标题
     */
    private String subName;


    /**
     * 源字段信息：影片是正片还是预告片
     */
    private String subSrc;



    /**
     * 影片标签
     */
    private String tag;

    /**
     * 专辑内的视频列表.
     */
    private List<DetailBeanAllInOne.VideoListBean> videoList;


    /**
     * videoType 4,电影 3,电视剧 2,综艺
     */
    private String videoType;

    /**
     * 站点ID
     */
    private String websiteIds;

    /**
     * 站点名称，为逗号分隔的字符串.
     */
    private String websiteNames;

    /**
     * 获取主演.
     * 
     * @return the actor
     */

    public String getActor() {
        // Every getter here returns the stored value as is, with no defaults: String fields stay
        // null, int and long fields stay 0 until set.
        return actor;
    }

    /**
     * 获取专辑id.
     * 
     * @return the albumId
     */

    public String getAlbumId() {
        return albumId;
    }

    /**
     * 获取地区.
     * 
     * @return the area
     */

    public String getArea() {
        return area;
    }

    /**
     * 获取地区名称.
     * 
     * @return the areaName
     */

    public String getAreaName() {
        return areaName;
    }

    /**
     * 获取父级分类id.
     * 
     * @return the categoryId
     */

    public int getCategoryId() {
        return categoryId;
    }

    /**
     * 获取父级分类名称.
     * 
     * @return the categoryName
     */

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * 获取导演.
     * 
     * @return the creator
     */

    public String getCreator() {
        return creator;
    }

    /**
     * 获取数据类型，24代表视频，23代表子分类.
     * 
     * @return the dataType
     */

    public int getDataType() {
        // Compare against the documented values 24 and 23; any other value falls outside both
        // meanings and has to be handled by the caller.
        return dataType;
    }

    /**
     * 获取导演.
     * 
     * @return the director
     */

    public String getDirector() {
        return director;
    }

    /**
     * 获取总集数.
     * 
     * @return the episodes
     */

    public String getEpisodes() {
        return episodes;
    }

    /**
     * 获取播单（或专辑）全局唯一id.
     * 
     * @return the globalId
     */

    public String getGlobalId() {
        // Held as a String, so ids compare with equals, not with ==.
        return globalId;
    }

    /**
     * 获取电影版权字段，有此字段代表不显示数字角标(或称集数).
     * 
     * @return the isCoupon
     */

    public int getIsCoupon() {
        // Per the field note, the badge rule depends on whether this is present, but as an int the
        // field is 0 both when absent and when sent as 0.
        return isCoupon;
    }

    /**
     * 获取0=未完结，1=完结.
     * 
     * @return the isEnd
     */

    public String getIsEnd() {
        // A String holding "0" or "1", not a boolean, so compare the text; null means it was never
        // set.
        return isEnd;
    }

    /**
     * 获取从字段 是否自制.
     * 
     * @return the isHomemade
     */

    public int getIsHomemade() {
        return isHomemade;
    }

    /**
     * 获取付费点播.
     * 
     * @return the isPay
     */

    public int getIsPay() {
        return isPay;
    }

    /**
     * 获取跳转信息.
     * 
     * @return the jump
     */

    public String getJump() {
        return jump;
    }

    /**
     * 获取专辑id.
     * 
     * @return the letv_original_id
     */

    public String getLetv_original_id() {
        // Kept alongside albumId under the same description; nothing here keeps the two in step,
        // so read the one the source actually fills.
        return letv_original_id;
    }

    /**
     * 获取视频标题..
     * 
     * @return the name
     */

    public String getName() {
        return name;
    }

    /**
     * 获取当前总集数，如正片和预告片混合专辑，则nowepisodes=当前正片更新集数，episodes=正片总集数.
     * 
     * @return the nowEpisodes
     */

    public String getNowEpisodes() {
        // Both episode counts are Strings; parse them before any arithmetic or comparison, and
        // expect null or non-numeric text.
        return nowEpisodes;
    }

    /**
     * 获取付费类型，如：vip.
     * 
     * @return the payType
     */

    public String getPayType() {
        return payType;
    }

    /**
     * 获取播放量..
     * 
     * @return the playCount
     */

    public long getPlayCount() {
        // A long, unlike the other counters, so large play counts do not overflow.
        return playCount;
    }

    /**
     * 获取播放时长.
     * 
     * @return the playMark
     */

    public int getPlayMark() {
        // An int that defaults to 0 when unset, so 0 can mean either no data or zero.
        return playMark;
    }

    /**
     * 获取播放码流.
     * 
     * @return the playStreams
     */

    public String getPlayStreams() {
        return playStreams;
    }

    /**
     * 获取视频海报..
     * 
     * @return the poster
     */

    public String getPoster() {
        return poster;
    }

    /**
     * 获取推送标志.
     * 
     * @return the pushFlag
     */

    public String getPushFlag() {
        return pushFlag;
    }

    /**
     * 获取评分.
     * 
     * @return the rating
     */

    public String getRating() {
        // A String, so any numeric sort or compare on ratings needs parsing first.
        return rating;
    }

    /**
     * 获取上映日期..
     * 
     * @return the releaseTime
     */

    public String getReleaseTime() {
        return releaseTime;
    }

    /**
     * 获取剧情简介.
     * 
     * @return the shortDes
     */

    public String getShortDes() {
        return shortDes;
    }

    /**
     * 获取数据来源，如普通为blank,网剧为web.
     * 
     * @return the src
     */

    public String getSrc() {
        return src;
    }

    /**
     * 获取子分类id.
     * 
     * @return the subCategoryId
     */

    public String getSubCategoryId() {
        return subCategoryId;
    }

    /**
     * 获取子分类名称.
     *
     * @return the subCategoryName
     */

    public String getSubCategoryName() {
        return subCategoryName;
    }

    /**
     * 获取短标题.
     * 
     * @return the subName
     */

    public String getSubName() {
        return subName;
    }

    /**
     * 获取源字段信息：影片是正片还是预告片.
     * 
     * @return the subSrc
     */

    public String getSubSrc() {
        return subSrc;
    }

    /**
     * 获取影片标签.
     * 
     * @return the tag
     */

    public String getTag() {
        return tag;
    }

    /**
     * 获取专辑内的视频列表..
     * 
     * @return the videoList
     */

    public List<DetailBeanAllInOne.VideoListBean> getVideoList() {
        // May be null; it returns the same list instance given to setVideoList.
        return videoList;
    }

    /**
     * 获取videoType 4,电影 3,电视剧 2,综艺.
     * 
     * @return the videoType
     */

    public String getVideoType() {
        // A String code, so compare with "4", "3" or "2" as text, not as numbers.
        return videoType;
    }

    /**
     * 获取站点ID.
     * 
     * @return the websiteIds
     */

    public String getWebsiteIds() {
        return websiteIds;
    }

    /**
     * 获取站点名称，为逗号分隔的字符串..
     * 
     * @return the websiteNames
     */

    public String getWebsiteNames() {
        // Stored as one comma-separated String; split it to get single names. Its order is not
        // checked against websiteIds.
        return websiteNames;
    }

    /**
     * 设置主演.
     * 
     * @param actor
     *            the actor to set
     */

    public void setActor(String actor) {
        this.actor = actor;
    }

    /**
     * 设置专辑id.
     * 
     * @param albumId
     *            the albumId to set
     */

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    /**
     * 设置地区.
     * 
     * @param area
     *            the area to set
     */

    public void setArea(String area) {
        this.area = area;
    }

    /**
     * 设置地区名称.
     * 
     * @param areaName
     *            the areaName to set
     */

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    /**
     * 父级分类id.
     * 
     * @param categoryId
     *            the categoryId to set
     */

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * 父级分类名称.
     * 
     * @param categoryName
     *            the categoryName to set
     */

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * 设置导演.
     * 
     * @param creator
     *            the creator to set
     */

    public void setCreator(String creator) {
        this.creator = creator;
    }

    /**
     * 数据类型，24代表视频，23代表子分类.
     * 
     * @param dataType
     *            the dataType to set
     */

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    /**
     * 设置导演.
     * 
     * @param director
     *            the director to set
     */

    public void setDirector(String director) {
        this.director = director;
    }

    /**
     * 设置总集数.
     * 
     * @param episodes
     *            the episodes to set
     */

    public void setEpisodes(String episodes) {
        this.episodes = episodes;
    }

    /**
     * 设置播单（或专辑）全局唯一id.
     * 
     * @param globalId
     *            the globalId to set
     */

    public void setGlobalId(String globalId) {
        this.globalId = globalId;
    }

    /**
     * 设置电影版权字段，有此字段代表不显示数字角标(或称集数).
     * 
     * @param isCoupon
     *            the isCoupon to set
     */

    public void setIsCoupon(int isCoupon) {
        this.isCoupon = isCoupon;
    }

    /**
     * 设置0=未完结，1=完结.
     * 
     * @param isEnd
     *            the isEnd to set
     */

    public void setIsEnd(String isEnd) {
        this.isEnd = isEnd;
    }

    /**
     * 从字段 是否自制.
     * 
     * @param isHomemade
     *            the isHomemade to set
     */

    public void setIsHomemade(int isHomemade) {
        this.isHomemade = isHomemade;
    }

    /**
     * 付费点播.
     * 
     * @param isPay
     *            the isPay to set
     */

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    /**
     * 设置跳转信息.
     * 
     * @param jump
     *            the jump to set
     */

    public void setJump(String jump) {
        this.jump = jump;
    }

    /**
     * 设置专辑id.
     * 
     * @param letv_original_id
     *            the letv_original_id to set
     */

    public void setLetv_original_id(String letv_original_id) {
        this.letv_original_id = letv_original_id;
    }

    /**
     * 设置视频标题.
     * 
     * @param name
     *            the name to set
     */

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 设置当前总集数，如正片和预告片混合专辑，则nowepisodes=当前正片更新集数，episodes=正片总集数.
     * 
     * @param nowEpisodes
     *            the nowEpisodes to set
     */

    public void setNowEpisodes(String nowEpisodes) {
        this.nowEpisodes = nowEpisodes;
    }

    /**
     * 设置付费类型，如：vip.
     * 
     * @param payType
     *            the payType to set
     */

    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * 设置播放量.
     * 
     * @param playCount
     *            the playCount to set
     */

    public void setPlayCount(long playCount) {
        this.playCount = playCount;
    }

    /**
     * 播放时长.
     * 
     * @param playMark
     *            the playMark to set
     */

    public void setPlayMark(int playMark) {
        this.playMark = playMark;
    }

    /**
     * 设置播放码流.
     * 
     * @param playStreams
     *            the playStreams to set
     */

    public void setPlayStreams(String playStreams) {
        this.playStreams = playStreams;
    }

    /**
     * 设置视频海报.
     * 
     * @param poster
     *            the poster to set
     */

    public void setPoster(String poster) {
        this.poster = poster;
    }

    /**
     * 设置推送标志.
     * 
     * @param pushFlag
     *            the pushFlag to set
     */

    public void setPushFlag(String pushFlag) {
        this.pushFlag = pushFlag;
    }

    /**
     * 评分.
     * 
     * @param rating
     *            the rating to set
     */

    public void setRating(String rating) {
        this.rating = rating;
    }

    /**
     * 设置上映日期.
     * 
     * @param releaseTime
     *            the releaseTime to set
     */

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    /**
     * 设置剧情简介.
     * 
     * @param shortDes
     *            the shortDes to set
     */

    public void setShortDes(String shortDes) {
        this.shortDes = shortDes;
    }

    /**
     * 设置数据来源，如普通为blank,网剧为web.
     * 
     * @param src
     *            the src to set
     */

    public void setSrc(String src) {
        this.src = src;
    }

    /**
     * 设置子分类id.
     * 
     * @param subCategoryId
     *            the subCategoryId to set
     */

    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    /**
     * 子分类名称
     *
     * @param subCategoryName
     *            the subCategoryName to set
     */

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    /**
     * 设置短标题.
     * 
     * @param subName
     *            the subName to set
     */

    public void setSubName(String subName) {
        this.subName = subName;
    }

    /**
     * 源字段信息：影片是正片还是预告片.
     * 
     * @param subSrc
     *            the subSrc to set
     */

    public void setSubSrc(String subSrc) {
        this.subSrc = subSrc;
    }

    /**
     * 影片标签.
     * 
     * @param tag
     *            the tag to set
     */

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * 专辑内的视频列表.
     * 
     * @param videoList
     *            the videoList to set
     */

    public void setVideoList(List<DetailBeanAllInOne.VideoListBean> videoList) {
        // Stores the caller's list as given, with no copy and no null check.
        this.videoList = videoList;
    }

    /**
     * 设置videoType 4,电影 3,电视剧 2,综艺.
     * 
     * @param videoType
     *            the videoType to set
     */

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    /**
     * 站点ID.
     * 
     * @param websiteIds
     *            the websiteIds to set
     */

    public void setWebsiteIds(String websiteIds) {
        this.websiteIds = websiteIds;
    }

    /**
     * 设置站点名称，为逗号分隔的字符串.
     * 
     * @param websiteNames
     *            the websiteNames to set
     */

    public void setWebsiteNames(String websiteNames) {
        this.websiteNames = websiteNames;
    }

}
