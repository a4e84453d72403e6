/*
 * Holds one music entry, with its playback and live stream addresses at several rates, and lets it
 * be passed in an Android Parcel as a Parcelable. writeToParcel puts 21 Strings and then two int
 * arrays into the Parcel, and CREATOR.createFromParcel reads them back into a new object in the
 * same order. The Parcel carries no field names, so the two lists must match position for
 * position. Getters and setters only store and return values, with no checks.
 */
package com.letv.leso.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MusicInfo implements Parcelable {
    /**
     * The status codes are Strings, so a check against them must use equals rather than ==.
     */
    public static final String LIVE_STATUS_NOT_START = "1";// 直播未开始
    public static final String LIVE_STATUS_PLAYING = "2";// 直播中
    public static final String LIVE_STATUS_OVER = "3";// 直播结束


    /**
     * These fields have no access modifier, so other classes in this package can read and write
     * them directly, besides the accessors.
     */
    String globalId;//推荐的id。
    String dt;//推荐的日期
    String playDate;//页面显示使用日期
    String relevanceStar;//明星用户id，逗号分隔
    String playUrl;//视频播放地址。
    String status;//表示此条音乐是否为直播内容。
    /**
     * beginTime and endTime are Strings, so this class applies no time format; any parsing or
     * ordering is left to callers.
     */
    String beginTime;//直播音乐开始时间。
    String endTime;//直播音乐结束时间。
    String recordingId;//音乐id
    String title;//推荐的音乐名字
    String preVid;//活动预告该字段有值
    String vid;//预告后点播vid值
    String id;//预告后点播id值
    String liveUrl;//直播的live地址
    String liveUrlRate;//直播的ratekey
    String liveUrl_1300;//直播的1300清晰度live地址
    String liveUrlRate_1300;//直播的1300清晰度ratekey
    String liveUrl_720p;//直播的720p清晰度live地址
    String liveUrlRate_720p;//直播的720p清晰度ratekey
    String liveStatus;//直播的状态
    String platform;//平台

    public String getBeginTime() {
        return this.beginTime;
    }

    public String getDt() {
        return this.dt;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public String getGlobalId() {
        return this.globalId;
    }

    public String getId() {
        return this.id;
    }

    public String getLiveStatus() {
        return this.liveStatus;
    }

    public String getLiveUrl() {
        return this.liveUrl;
    }

    public String getLiveUrlRate() {
        return this.liveUrlRate;
    }

    public String getLiveUrlRate_1300() {
        return this.liveUrlRate_1300;
    }

    public String getLiveUrlRate_720p() {
        return this.liveUrlRate_720p;
    }

    public String getLiveUrl_1300() {
        return this.liveUrl_1300;
    }

    public String getLiveUrl_720p() {
        return this.liveUrl_720p;
    }

    public String getPlatform() {
        return this.platform;
    }

    public String getPlayDate() {
        return this.playDate;
    }

    public String getPlayUrl() {
        return this.playUrl;
    }

    public String getPreVid() {
        return this.preVid;
    }

    public String getRecordingId() {
        return this.recordingId;
    }

    public String getRelevanceStar() {
        return this.relevanceStar;
    }

    public String getStatus() {
        return this.status;
    }

    public String getTitle() {
        return this.title;
    }

    public String getVid() {
        return this.vid;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGlobalId(String globalId) {
        this.globalId = globalId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public void setLiveUrlRate(String liveUrlRate) {
        this.liveUrlRate = liveUrlRate;
    }

    public void setLiveUrlRate_1300(String liveUrlRate_1300) {
        this.liveUrlRate_1300 = liveUrlRate_1300;
    }

    public void setLiveUrlRate_720p(String liveUrlRate_720p) {
        this.liveUrlRate_720p = liveUrlRate_720p;
    }

    public void setLiveUrl_1300(String liveUrl_1300) {
        this.liveUrl_1300 = liveUrl_1300;
    }

    public void setLiveUrl_720p(String liveUrl_720p) {
        this.liveUrl_720p = liveUrl_720p;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPlayDate(String playDate) {
        this.playDate = playDate;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setPreVid(String preVid) {
        this.preVid = preVid;
    }

    public void setRecordingId(String recordingId) {
        this.recordingId = recordingId;
    }

    public void setRelevanceStar(String relevanceStar) {
        this.relevanceStar = relevanceStar;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    /**
     * Returns 0 because only Strings and int arrays are written and no file descriptors are held.
     */
    @Override
    public int describeContents() { return 0; }

    /**
     * Writes fields in a fixed order that createFromParcel mirrors; writeString and writeIntArray
     * both accept null, and a null array comes back as null from createIntArray. The flags
     * argument is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.globalId);
        parcel.writeString(this.dt);
        parcel.writeString(this.playDate);
        parcel.writeString(this.relevanceStar);
        parcel.writeString(this.playUrl);
        parcel.writeString(this.status);
        parcel.writeString(this.beginTime);
        parcel.writeString(this.endTime);
        parcel.writeString(this.recordingId);
        parcel.writeString(this.title);
        parcel.writeString(this.preVid);
        parcel.writeString(this.vid);
        parcel.writeString(this.id);
        parcel.writeString(this.liveUrl);
        parcel.writeString(this.liveUrlRate);
        parcel.writeString(this.liveUrl_1300);
        parcel.writeString(this.liveUrlRate_1300);
        parcel.writeString(this.liveUrl_720p);
        parcel.writeString(this.liveUrlRate_720p);
        parcel.writeString(this.liveStatus);
        parcel.writeString(this.platform);
        // The two int arrays go last, after all Strings, even though their fields are declared
        // below CREATOR; the read side takes them in that same final position.
        parcel.writeIntArray(this.splatids);
        parcel.writeIntArray(this.paySplatids);
    }

    /**
     * CREATOR is the static field Android looks up by name to rebuild MusicInfo objects from a
     * Parcel, so it must stay public static final and keep this name.
     */
    public static final Parcelable.Creator<MusicInfo> CREATOR = new Parcelable.Creator<MusicInfo>() {
        @Override
        public MusicInfo createFromParcel(Parcel parcel) {
            // Uses the default no-argument constructor and then assigns the package-private fields
            // directly, bypassing the setters.
            MusicInfo obj = new MusicInfo();
            // Reads must follow writeToParcel exactly: if a String were written after title but
            // not read here, preVid would receive that value and every later field, down to the
            // arrays, would be shifted by one slot.
            obj.globalId = parcel.readString();
            obj.dt = parcel.readString();
            obj.playDate = parcel.readString();
            obj.relevanceStar = parcel.readString();
            obj.playUrl = parcel.readString();
            obj.status = parcel.readString();
            obj.beginTime = parcel.readString();
            obj.endTime = parcel.readString();
            obj.recordingId = parcel.readString();
            obj.title = parcel.readString();
            obj.preVid = parcel.readString();
            obj.vid = parcel.readString();
            obj.id = parcel.readString();
            obj.liveUrl = parcel.readString();
            obj.liveUrlRate = parcel.readString();
            obj.liveUrl_1300 = parcel.readString();
            obj.liveUrlRate_1300 = parcel.readString();
            obj.liveUrl_720p = parcel.readString();
            obj.liveUrlRate_720p = parcel.readString();
            obj.liveStatus = parcel.readString();
            obj.platform = parcel.readString();
            // createIntArray reads a length and then that many ints, returning null when the
            // writer stored a null array.
            obj.splatids = parcel.createIntArray();
            obj.paySplatids = parcel.createIntArray();
            return obj;
        }

        // newArray lets Parcel build typed arrays of this class; its slots start null and are
        // filled through createFromParcel.
        @Override
        public MusicInfo[] newArray(int size) { return new MusicInfo[size]; }
    };

    /**
     * splatids and paySplatids are stored and returned by reference, so changing an element of an
     * array passed to a setter or taken from a getter changes this object too.
     */
    private int[] splatids;

    public int[] getSplatids() { return this.splatids; }

    public void setSplatids(int[] splatids) { this.splatids = splatids; }

    private int[] paySplatids;

    public int[] getPaySplatids() { return this.paySplatids; }

    public void setPaySplatids(int[] paySplatids) { this.paySplatids = paySplatids; }
}
