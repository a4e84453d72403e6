/*
 * Carries the fields of one home-page item as plain properties, each read and written through a
 * matching getter and setter, with no validation and no state shared beyond the instance. Three
 * getters compute instead of just returning a field: getDifferentPayIconType fills its field from
 * chargeInfos when it is empty and keeps what it finds, getDuration turns stored seconds into
 * milliseconds, and isRec turns the is_rec string into a boolean. Once an icon type has been
 * found, a later setChargeInfos does not change it. toString prints raw fields, so it shows the
 * icon type only after it has been set or found, and it shows the duration in seconds.
 */
package com.letv.tv.http.model;

import android.text.TextUtils;

import com.letv.core.http.bean.ChargeInfoModel;
import com.letv.core.utils.DevicesUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HomePageProgramModel {

    /**
     * 视频来源 内站
     */
    public static final int VIDEO_SRC_INNER = 1;
    /**
     * 视频来源 外站
     */
    public static final int VIDEO_SRC_OUTER = 2;

    /**
     * These keys are Strings, not ints, so compare them with equals rather than ==.
     */
    public static final String KEY_DEFAULT = "0";
    public static final String KEY_DEVICE_NOSUPPORT_3D = "1";
    public static final String KEY_DEVICE_SUPPORT_3D = "2";

    /**
     * Int value meant for comparison with the result of getBrowserType.
     */
    public static final int BROWSER_TYPE_2 = 2;

    /**
     * 自主版权
     * <ul>
     * <li>0 ：非自主版权
     * <li>1：自主版权
     * </ul>
     */
    public static final int TV_COPYRIGHT_0 = 0;
    public static final int TV_COPYRIGHT_1 = 1;
    private String videoId;
    private String albumId;
    private String subjectId;
    private String liveId;
    private String img;
    private String name;
    private String subName;// 主题的描述信息
    /**
     * Defaults to false when the source data never sets it.
     */
    private boolean positive;// 是否正片
    /**
     * Int with default 0, so an unset data type reads the same as type 0.
     */
    private int dataType; // 专辑或者单个视频
    private int subjectType;
    private int liveType;
    private String channelId;
    private String channelName;
    private String defaultStream;
    /**
     * Deprecated, but still exposed by getUrl and setUrl and printed by toString.
     */
    @Deprecated
    private String url; // 页面地址
    private int browserType; // 跳转browserType
    private int openType;
    private String reid;
    private String area; // 地区
    private String bucket; // 播放统计的bucket
    private String blocktype;
    private String singer; // 演员
    private String is_rec; // 推荐
    private String categoryId; // 专辑的大小分类id
    private String labelIdToPlay; // 播放的时候底下标签所带的参数
    private String cinemaId; // 影院id
    private String containerId;// 数字专辑的containerId
    /**
     * setUrlMap stores the caller's map and getUrlMap returns that same object, so changes made
     * through either reference show up in this model.
     */
    private Map<String, String> urlMap; // 包含子选项地址
    private String blockId;// 轮播图数据的blockId字段
    /**
     * Boxed Integer, so it is null when unset; comparing it with TV_COPYRIGHT_0 or TV_COPYRIGHT_1
     * through unboxing throws NullPointerException unless null is checked first.
     */
    private Integer tvCopyright;//是否为自主版权 0 ：非自主版权 1：自主版权
    /**
     * Boxed Integer that stays null when unset; check for null before comparing with
     * VIDEO_SRC_INNER or VIDEO_SRC_OUTER.
     */
    private Integer src;//视频来源 内站：1 视频来源 外站：2
    private String webPlayUrl;//网页播放地址
    private String website;
    private String jump;
    private String wfjump;
    /**
     * 返回时长 单位秒
     */
    private int duration;
    /**
     * Input to getDifferentPayIconType, which scans the entries in list order and uses the first
     * one whose device type matches and whose isCharge is "1".
     */
    private List<ChargeInfoModel> chargeInfos;
    /**
     * 数据来源字段
     */
    private String srcType;

    /**
     * 不同设备播放用的付费icon
     */
    private String differentPayIconType;

    /**
     * 是否是THOR入口的仰望入口
     */

    private boolean bIsHome2Stargazer = false;

    /**
     * 仰望上报数据
     */

    StargazerReportData stargzerReport;

    //增加内容icon类型
    private String iconType;

    public StargazerReportData getStargzerReport() {
        return stargzerReport;
    }

    public void setStargzerReport(StargazerReportData stargzerReport) {
        this.stargzerReport = stargzerReport;
    }

    public String getIconType() {
        return iconType;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Declared after its accessors but behaves like any other field: it is null until setSource is
     * called.
     */
    private String source;

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    /**
     * vip直接跳转
     */
    public String getWfjump()
    {
        return wfjump;
    }

    public void setWfjump(String wfjump) {
        this.wfjump = wfjump;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public boolean isPositive() {
        return positive;
    }

    public void setPositive(boolean positive) {
        this.positive = positive;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public int getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(int subjectType) {
        this.subjectType = subjectType;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getDefaultStream() {
        return defaultStream;
    }

    public void setDefaultStream(String defaultStream) {
        this.defaultStream = defaultStream;
    }

    /**
     * Returns the stored icon type if one is set; otherwise scans chargeInfos and stores the first
     * match, so later calls skip the scan. Example: the device type is 3 and the entries are
     * {devType 3, isCharge "0"} and {devType 3, isCharge "1", iconType "A"}. The first entry is
     * skipped, "A" is stored and returned, and every later call returns "A" at once.
     */
    public String getDifferentPayIconType() {
        // TextUtils.isEmpty treats both null and "" as empty, so setting "" through the setter
        // starts the scan again on the next call.
        if (TextUtils.isEmpty(differentPayIconType)) {//如果没有值 遍历chargeInfos看当前设备类型哪个付费类型为付费
            if (chargeInfos != null && chargeInfos.size() > 0) {//表示数据有效 遍历chargeInfos单独赋值；
                // The device type is read once per scan and compared with each entry's int
                // devType.
                int currentDevType = DevicesUtils.getPDevType();
                for (ChargeInfoModel chargeInfoModel : chargeInfos) {
                    // The literal "1" is on the left so that an entry with a null isCharge is
                    // skipped instead of throwing; break keeps the first match, so list order
                    // decides between duplicates.
                    if (currentDevType == chargeInfoModel.getDevType() && "1".equals(chargeInfoModel.getIsCharge())) {//设备类型一致且该类型付费 赋值icontype
                        differentPayIconType = chargeInfoModel.getIconType();
                        break;
                    }
                }
            }
        }
        // Returns null or empty when chargeInfos is null, empty or has no match; nothing is stored
        // in that case, so the next call scans again.
        return differentPayIconType;
    }

    public void setDifferentPayIconType(String differentPayIconType) {
        this.differentPayIconType = differentPayIconType;
    }

    /**
     * Returns false unless setIsHome2Stargazer(true) was called.
     */
    public boolean getIsHome2Stargazer() {
        return this.bIsHome2Stargazer;
    }

    public void setIsHome2Stargazer(boolean isHome2Stargazer) {
        this.bIsHome2Stargazer = isHome2Stargazer;

    }


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getBrowserType() {
        return browserType;
    }

    public void setBrowserType(int browserType) {
        this.browserType = browserType;
    }

    public void setReid(String reid) {
        this.reid = reid;
    }

    public String getReid() {
        return reid;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getArea() {
        return area;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getBucket() {
        return bucket;
    }

    public String getBlocktype() {
        return blocktype;
    }

    public void setBlocktype(String blocktype) {
        this.blocktype = blocktype;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setIs_rec(String is_rec) {
        this.is_rec = is_rec;
    }

    public String getIs_rec() {
        return is_rec;
    }

    /**
     * Case-insensitive, so "TRUE" and "True" count as true; null and every other string give
     * false, and the literal on the left keeps null from throwing.
     */
    public boolean isRec() {
        return "true".equalsIgnoreCase(is_rec);
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getLabelIdToPlay() {
        return labelIdToPlay;
    }

    public void setLabelIdToPlay(String labelIdToPlay) {
        this.labelIdToPlay = labelIdToPlay;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public String getCinemaId() {
        return cinemaId;
    }

    public void setCinemaId(String cinemaId) {
        this.cinemaId = cinemaId;
    }

    public Map<String, String> getUrlMap() {
        return urlMap;
    }

    public void setUrlMap(Map<String, String> urlMap) {
        this.urlMap = urlMap;
    }

    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public Integer getSrc() {
        return src;
    }

    public void setSrc(Integer src) {
        this.src = src;
    }

    public Integer getTvCopyright() {
        return tvCopyright;
    }

    public void setTvCopyright(Integer tvCopyright) {
        this.tvCopyright = tvCopyright;
    }

    public String getWebPlayUrl() {
        return webPlayUrl;
    }

    public void setWebPlayUrl(String webPlayUrl) {
        this.webPlayUrl = webPlayUrl;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getContainerId() {
        return containerId;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    /**
     * Converts seconds to milliseconds on each call, so 90 becomes 90000. The multiply is in int,
     * so a stored value above 2147483 seconds overflows and wraps around.
     */
    public int getDuration() {
        return duration * 1000;
    }

    /**
     * Takes seconds, while getDuration returns milliseconds, so passing a getter result back into
     * this setter multiplies the value by 1000 again.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public List<ChargeInfoModel> getChargeInfos() {
        return chargeInfos;
    }

    /**
     * Replacing the list does not clear an icon type that getDifferentPayIconType has already
     * stored.
     */
    public void setChargeInfos(List<ChargeInfoModel> chargeInfos) {
        this.chargeInfos = chargeInfos;
    }

    public String getSrcType() {
        return srcType;
    }

    public void setSrcType(String srcType) {
        this.srcType = srcType;
    }

    @Override
    public String toString() {
        // Reads fields directly, so duration appears in seconds, differentPayIconType appears as
        // null until it is set or found, and nested objects are printed through their own
        // toString.
        return "HomePageProgramModel{" +
                "videoId='" + videoId + '\'' +
                ", albumId='" + albumId + '\'' +
                ", subjectId='" + subjectId + '\'' +
                ", liveId='" + liveId + '\'' +
                ", img='" + img + '\'' +
                ", name='" + name + '\'' +
                ", subName='" + subName + '\'' +
                ", positive=" + positive +
                ", dataType=" + dataType +
                ", subjectType=" + subjectType +
                ", liveType=" + liveType +
                ", channelId='" + channelId + '\'' +
                ", channelName='" + channelName + '\'' +
                ", url='" + url + '\'' +
                ", browserType=" + browserType +
                ", openType=" + openType +
                ", reid='" + reid + '\'' +
                ", area='" + area + '\'' +
                ", bucket='" + bucket + '\'' +
                ", blocktype='" + blocktype + '\'' +
                ", singer='" + singer + '\'' +
                ", is_rec='" + is_rec + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", labelIdToPlay='" + labelIdToPlay + '\'' +
                ", defaultStream='" + defaultStream + '\'' +
                ", cinemaId='" + cinemaId + '\'' +
                ", containerId='" + containerId + '\'' +
                ", urlMap=" + urlMap +
                ", blockId='" + blockId + '\'' +
                ", tvCopyright=" + tvCopyright +
                ", src=" + src +
                ", website='" + website + '\'' +
                ", webPlayUrl='" + webPlayUrl + '\'' +
                ", jump='" + jump + '\'' +
                ", wfjump='" + wfjump + '\'' +
                ", duration=" + duration +
                ", srcType='" + srcType + '\'' +
                ", differentPayIconType='" + differentPayIconType + '\'' +
                ", bIsHome2Stargazer=" + bIsHome2Stargazer +
                ", stargzerReport=" + stargzerReport +
                ", chargeInfos=" + chargeInfos +
                ", iconType='" + iconType + '\'' +
                '}';
    }
}
