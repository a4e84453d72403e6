/*
 * Carries the display and charge fields of one item as plain getter and setter properties, plus
 * three derived readers. getIconType prefers the icon of the chargeInfos entry that matches the
 * running device type, and falls back to the iconType field. getPic_400x225 and getPic_1440x810
 * parse the pic_urls JSON text on every call and each pull one size key out of it. Nothing is
 * cached, so a new pic_urls or chargeInfos value takes effect on the next read.
 */
package com.letv.tv.module.filter.sort.http.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.letv.core.utils.DevicesUtils;
import com.letv.tv.common.model.LeChargeInfoModel;

import java.util.List;

public class ChooseAlbumModel {

    private String ifLesetPlayList;
    private String styleId;
    private String videoType;

    private String name;// 专辑名称
    private int iptvAlbumId;
    private int id;// 专辑id
    private String subTitle;

    private String smallImage;
    private String thumbnailImage;
    private String bigImage;
    private String img_vertical_300x400;

    private String categoryName;
    private int categoryId;
    private String subcategoryId;
    private String subcategoryName;

    private String directory;
    private String starring; // 演⾔人⼠
    private String releaseDate; // 发布时间
    private int albumTypeId;
    private String albumTypeName;
    private String recordCompany;
    private String styleName;
    private String firstPlayTime;
    private String areaName;
    private String area;
    private String tvId;
    private String tvName;
    private int positive;
    private String desc;
    private int tv_out;
    private String pic_400X300;
    private int episodes;
    private String vv;
    private int newCategoryId;
    private String tag;
    private String score;
    private int follownum;
    private String duration;

    private String jump;

    private String images;
    private String subjectType;
    private String templateType;
    /**
     * Primitive, so it reads false when never set, unlike the boxed end in SortDataModel, which
     * reads null.
     */
    private boolean end;
    private String watchFocus;
    /**
     * Per-device-type charge entries scanned by getIconType. When this is null or empty, the
     * method goes straight to the iconType fallback.
     */
    private List<LeChargeInfoModel> chargeInfos;

    /**
     * Boxed, so null is a third state apart from true and false. A caller that unboxes
     * getPurchased() must check for null first.
     */
    private Boolean isPurchased;
    private String ifCharge;
    /**
     * Fallback only: getIconType returns this value just when no matching chargeInfos entry
     * supplies a non-empty icon.
     */
    private String iconType;
    /**
     * Boxed Long, so it reads null when never set rather than 0.
     */
    private Long cancelTime;

    /**
     * JSON object text that maps size keys such as "400x225" and "1440x810" to URLs. The getPic_
     * methods parse it anew on each read.
     */
    private String pic_urls;

    public String getIfLesetPlayList() {
        return ifLesetPlayList;
    }

    public void setIfLesetPlayList(String ifLesetPlayList) {
        this.ifLesetPlayList = ifLesetPlayList;
    }

    public String getStyleId() {
        return styleId;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIptvAlbumId() {
        return iptvAlbumId;
    }

    public void setIptvAlbumId(int iptvAlbumId) {
        this.iptvAlbumId = iptvAlbumId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getBigImage() {
        return bigImage;
    }

    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }

    public String getImg_vertical_300x400() {
        return img_vertical_300x400;
    }

    public void setImg_vertical_300x400(String img_vertical_300x400) {
        this.img_vertical_300x400 = img_vertical_300x400;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getSubcategoryId() {
        return subcategoryId;
    }

    public void setSubcategoryId(String subcategoryId) {
        this.subcategoryId = subcategoryId;
    }

    public String getSubcategoryName() {
        return subcategoryName;
    }

    public void setSubcategoryName(String subcategoryName) {
        this.subcategoryName = subcategoryName;
    }

    public String getDirectory() {
        return directory;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public String getStarring() {
        return starring;
    }

    public void setStarring(String starring) {
        this.starring = starring;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public int getAlbumTypeId() {
        return albumTypeId;
    }

    public void setAlbumTypeId(int albumTypeId) {
        this.albumTypeId = albumTypeId;
    }

    public String getAlbumTypeName() {
        return albumTypeName;
    }

    public void setAlbumTypeName(String albumTypeName) {
        this.albumTypeName = albumTypeName;
    }

    public String getRecordCompany() {
        return recordCompany;
    }

    public void setRecordCompany(String recordCompany) {
        this.recordCompany = recordCompany;
    }

    public String getStyleName() {
        return styleName;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public String getFirstPlayTime() {
        return firstPlayTime;
    }

    public void setFirstPlayTime(String firstPlayTime) {
        this.firstPlayTime = firstPlayTime;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getTvId() {
        return tvId;
    }

    public void setTvId(String tvId) {
        this.tvId = tvId;
    }

    public String getTvName() {
        return tvName;
    }

    public void setTvName(String tvName) {
        this.tvName = tvName;
    }

    public int getPositive() {
        return positive;
    }

    public void setPositive(int positive) {
        this.positive = positive;
    }

    public int getTv_out() {
        return tv_out;
    }

    public void setTv_out(int tv_out) {
        this.tv_out = tv_out;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPic_400X300() {
        return pic_400X300;
    }

    public void setPic_400X300(String pic_400X300) {
        this.pic_400X300 = pic_400X300;
    }

    public int getEpisodes() {
        return episodes;
    }

    public void setEpisodes(int episodes) {
        this.episodes = episodes;
    }

    public String getVv() {
        return vv;
    }

    public void setVv(String vv) {
        this.vv = vv;
    }

    public int getNewCategoryId() {
        return newCategoryId;
    }

    public void setNewCategoryId(int newCategoryId) {
        this.newCategoryId = newCategoryId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getFollownum() {
        return follownum;
    }

    public void setFollownum(int follownum) {
        this.follownum = follownum;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getWatchFocus() {
        return watchFocus;
    }

    public void setWatchFocus(String watchFocus) {
        this.watchFocus = watchFocus;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

    public String getTemplateType() {
        return templateType;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    public boolean isEnd() {
        return end;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }

    public List<LeChargeInfoModel> getChargeInfos() {
        return chargeInfos;
    }

    public void setChargeInfos(List<LeChargeInfoModel> chargeInfos) {
        this.chargeInfos = chargeInfos;
    }

    /**
     * Resolves the icon in two passes: first the chargeInfos entry for the current device type,
     * then the iconType field. The result is "" when neither yields anything.
     */
    public String getIconType() {
        // Starts as "" so that the method returns an empty string, not null, when the list is
        // empty and the field is null.
        String ret = "";
        if (chargeInfos != null && chargeInfos.size() > 0) {
            for (LeChargeInfoModel leChargeInfoModel : chargeInfos) {
                // The first entry whose devType equals the device type wins. The break means a
                // later entry with the same devType is never examined, even when the first one's
                // icon is empty. getPDevType is called again for each entry until a match is
                // found.
                if (DevicesUtils.getPDevType() == leChargeInfoModel.getDevType()) {
                    ret = leChargeInfoModel.getIconType();
                    break;
                }
            }
        }
        // TextUtils.isEmpty treats null and "" alike, so a match with a blank icon still falls
        // back. Example: entries {devType 1, icon "A"} and {devType 2, icon ""} with the field set
        // to "B". On device type 2 the loop leaves "", so "B" is returned. On device type 1 the
        // result is "A".
        if (TextUtils.isEmpty(ret) && this.iconType != null) {
            ret = this.iconType;
        }
        // Can still be null: a matched entry whose icon is null, combined with a null iconType
        // field, leaves ret null.
        return ret;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    public void setCancelTime(Long cancelTime) {
        this.cancelTime = cancelTime;
    }

    public Long getCancelTime() {
        return cancelTime;
    }

    public String getIfCharge() {
        return ifCharge;
    }

    public void setIfCharge(String ifCharge) {
        this.ifCharge = ifCharge;
    }

    public Boolean getPurchased() {
        return isPurchased;
    }

    public void setPurchased(Boolean purchased) {
        isPurchased = purchased;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public String getPic_urls() {
        return pic_urls;
    }

    public void setPic_urls(String pic_urls) {
        this.pic_urls = pic_urls;
    }

    /**
     * Reads the "400x225" URL out of pic_urls, or returns null.
     */
    public String getPic_400x225() {
        String url;
        // A null or empty pic_urls gives null without any parsing.
        if (!TextUtils.isEmpty(pic_urls)) {
            // The whole text is parsed on every call. A parse failure is not caught here and
            // reaches the caller.
            JSONObject urls = JSON.parseObject(pic_urls);
            // A null parse result also gives null instead of a NullPointerException on the next
            // line.
            if (urls != null) {
                // getString gives null when the key is absent. Example: with pic_urls
                // {"400x225":"a.jpg"} this returns "a.jpg", while getPic_1440x810 on the same text
                // returns null.
                url = urls.getString("400x225");
            } else {
                url = null;
            }
        } else {
            url = null;
        }
        return url;
    }

    /**
     * Same steps as getPic_400x225, but reads the "1440x810" key. The text is parsed again rather
     * than shared with the other getter.
     */
    public String getPic_1440x810() {
        String url;
        if (!TextUtils.isEmpty(pic_urls)) {
            JSONObject urls = JSON.parseObject(pic_urls);
            if (urls != null) {
                url = urls.getString("1440x810");
            } else {
                url = null;
            }
        } else {
            url = null;
        }
        return url;
    }
}
