/*
 * Holds one recommended item as plain fields and converts it on demand into a BroadcastModel. Most
 * members only store and return values, and getAid and toBroadcastModel carry the logic.
 * toBroadcastModel copies a fixed subset of fields into BroadcastModel.Values. It fills a missing
 * album id from id when dataType is DATA_TYPE_ALBUM, and it maps dataType to a broadcast type
 * through the shared static table. The built model is cached in the instance, so setters called
 * after the first conversion do not change what later calls return.
 */
package com.letv.search.plugin.http.model.recommend;

import android.util.SparseArray;

import com.letv.core.util.StringUtils2;
import com.letv.search.core.bean.JumpBean;

import java.util.Map;

public class ServerPoster {

    /**
     * Data type codes read by toBroadcastModel; only these two have entries in sDataTypeMatcher.
     */
    public static final int DATA_TYPE_ALBUM = 1;
    public static final int DATA_TYPE_VIDEO = 2;

    /**
     * Static lookup from dataType to broadcast type, shared by all instances and filled once in
     * the static block below; the initial capacity of 2 matches the two entries it receives.
     */
    private static SparseArray<Integer> sDataTypeMatcher = new SparseArray<>(2);

    static {
        // SparseArray.append suits keys added in increasing order, which 1 then 2 are;
        // DATA_TYPE_ALBUM maps to 2 and DATA_TYPE_VIDEO to 8.
        sDataTypeMatcher.append(DATA_TYPE_ALBUM, 2);
        sDataTypeMatcher.append(DATA_TYPE_VIDEO, 8);
    }

    /**
     * Fallback source for aid, both in getAid and, for album items, in toBroadcastModel.
     */
    private String id;

    private int dataType;
    private String packageName;
    private String tvAppId;
    private String size;
    private JumpBean jump;
    private int playMark;
    private int isPay;
    private String categoryId;
    private String subCategoryId;
    private String subTitle;
    private String videoType;
    private String score;
    private String aid;
    private String vid;
    private String name;
    private String categoryName;
    private String singerName;
    private String img;
    private String isHomemade;
    private String pushFlag;
    private String subSrc;
    private String src;
    private String poster;
    private String model;
    private String title;
    private String videoName;
    private String websiteIds;
    private String url;
    private String nowEpisodes;
    private String xiamiId;
    private String globalId;
    /**
     * Returned by reference from getPayPlatform with no copy, so callers see and can change the
     * same map.
     */
    private Map<String, String> payPlatform;

    /**
     * Returns aid, but when StringUtils2.isEmpty reports it empty it first overwrites the field
     * with id, so the fallback persists: with aid "" and id "42" this returns "42" and the field
     * now holds "42". If id is null as well, null is returned. Because the field itself changes,
     * calling this before toBroadcastModel also fills aid there for video items, which
     * toBroadcastModel alone would leave empty.
     */
    public String getAid() {
        if (StringUtils2.isEmpty(aid)) {
            aid = id;
        }
        return aid;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getDataType() {
        return dataType;
    }

    public String getGlobalId() {
        return globalId;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getIsHomemade() {
        return isHomemade;
    }

    public int getIsPay() {
        return isPay;
    }

    public JumpBean getJump() {
        return jump;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public String getNowEpisodes() {
        return nowEpisodes;
    }

    public String getPackageName() {
        return packageName;
    }

    public Map<String, String> getPayPlatform() {
        return payPlatform;
    }

    public int getPlayMark() {
        return playMark;
    }

    public String getPoster() {
        return poster;
    }

    public String getPushFlag() {
        return pushFlag;
    }

    public String getScore() {
        return score;
    }

    public String getSingerName() {
        return singerName;
    }

    public String getSize() {
        return size;
    }

    public String getSrc() {
        return src;
    }

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public String getSubSrc() {
        return subSrc;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getTvAppId() {
        return tvAppId;
    }

    public String getUrl() {
        return url;
    }

    public String getVid() {
        return vid;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoType() {
        return videoType;
    }

    public String getWebsiteIds() {
        return websiteIds;
    }

    public String getXiamiId() {
        return xiamiId;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setGlobalId(String globalId) {
        this.globalId = globalId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsHomemade(String isHomemade) {
        this.isHomemade = isHomemade;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public void setJump(JumpBean jump) {
        this.jump = jump;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNowEpisodes(String nowEpisodes) {
        this.nowEpisodes = nowEpisodes;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPayPlatform(Map<String, String> payPlatform) {
        this.payPlatform = payPlatform;
    }

    public void setPlayMark(int playMark) {
        this.playMark = playMark;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setPushFlag(String pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public void setSubSrc(String subSrc) {
        this.subSrc = subSrc;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTvAppId(String tvAppId) {
        this.tvAppId = tvAppId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public void setWebsiteIds(String websiteIds) {
        this.websiteIds = websiteIds;
    }

    public void setXiamiId(String xiamiId) {
        this.xiamiId = xiamiId;
    }

    /**
     * Lazily built result of toBroadcastModel; it is null until the first call and is never
     * cleared afterwards.
     */
    private BroadcastModel broadcastModel;

    /**
     * Builds the BroadcastModel once and returns that same instance on every later call. Values
     * receives aid, vid, pushFlag, categoryId, src, subSrc, videoName and url exactly as stored;
     * fields such as name, title, img or jump are not copied.
     */
    public BroadcastModel toBroadcastModel() {
        if (broadcastModel == null) {
            BroadcastModel.Values values = new BroadcastModel.Values();
            // Reads the field rather than getAid, so an empty aid stays empty here unless the
            // album branch below replaces it.
            values.setAid(aid);
            values.setVid(vid);
            values.setPushflag(pushFlag);
            values.setCategoryid(categoryId);
            values.setSrc(src);
            values.setSubSrc(subSrc);
            values.setVideoname(videoName);
            values.setUrl(url);
            // Only DATA_TYPE_ALBUM gets special handling; every other dataType keeps the values
            // set above.
            switch (dataType) {
                default:
                    break;
                case DATA_TYPE_ALBUM:
                    // For an album with aid "" and id "42", Values gets aid "42"; unlike getAid,
                    // this leaves the aid field itself unchanged.
                    if (StringUtils2.isEmpty(aid)) {
                        values.setAid(id);
                    }
                    break;
            }
            broadcastModel = new BroadcastModel();
            // After the values, the type is taken from sDataTypeMatcher: dataType 1 gives 2,
            // dataType 2 gives 8, and dataType 5 gives 5.
            broadcastModel.setValue(values);
            // Unmapped data types are passed through unchanged
            broadcastModel.setType(sDataTypeMatcher.get(dataType, dataType));
        }
        return broadcastModel;
    }
}
