/*
 * Describes one video entry that can be passed between Android components as a Parcelable.
 * writeToParcel writes sixteen values in a fixed order, and CREATOR reads them back in that same
 * order into a new instance, so both sequences must change together. Only part of the state makes
 * the trip: the image map is flattened to one string, and fields not written come back with the
 * values a fresh instance starts with. The remaining members are getters, setters, and a toString
 * that prints every field.
 */
package com.letv.search.plugin.detail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.letv.search.plugin.util2.ThumbSizeUtils;

import java.util.HashMap;

public class DetailVideoInfo implements Parcelable {
    /**
     * Android looks up this static field by name to rebuild instances. Parcel values carry no
     * field names, so createFromParcel must read in exactly the order writeToParcel writes; a
     * swapped pair would land silently in the wrong fields.
     */
    public static final Creator<DetailVideoInfo> CREATOR = new Creator<DetailVideoInfo>() {
        public final DetailVideoInfo createFromParcel(Parcel parcel) {
            DetailVideoInfo detailVideoInfo = new DetailVideoInfo();
            detailVideoInfo.episodes = parcel.readString();
            detailVideoInfo.aorder = parcel.readString();
            detailVideoInfo.name = parcel.readString();
            detailVideoInfo.tag = parcel.readString();
            detailVideoInfo.videoPic = parcel.readString();
            detailVideoInfo.videoType = parcel.readString();
            detailVideoInfo.duration = parcel.readString();
            detailVideoInfo.url = parcel.readString();
            detailVideoInfo.newPushFlag = parcel.readString();
            detailVideoInfo.vid = parcel.readString();
            detailVideoInfo.releaseDate = parcel.readString();
            // After a round trip, the sender's own poster value is not carried over, and image is
            // left null on this side.
            detailVideoInfo.poster = parcel.readString();
            // Read with readSerializable and cast back, which works because ExternalPlayId, and
            // the ExternalIdModel array it holds, are Serializable.
            detailVideoInfo.externalPlayId = (ExternalPlayId) parcel.readSerializable();
            detailVideoInfo.src = parcel.readString();
            detailVideoInfo.vType = parcel.readString();
            detailVideoInfo.mid = parcel.readString();
            // Fields not read above keep their defaults. actorName, subName, externalId,
            // external_play_id, image and isPay are null, payPlatform is a new empty HashMap, and
            // isPreview is false.
            return detailVideoInfo;
        }

        // Required by Parcelable.Creator for building typed arrays; it returns an array of i null
        // slots.
        public final DetailVideoInfo[] newArray(int i) {
            return new DetailVideoInfo[i];
        }
    };
    public String actorName;
    /**
     * These package-private fields can be read or set directly by other classes in this package,
     * bypassing the setters.
     */
    String aorder;
    String duration;
    String episodes;
    private String externalId;
    /**
     * There are two separate ExternalPlayId fields. Only externalPlayId is written to and read
     * from the Parcel; external_play_id exists only in memory and in the toString output.
     */
    ExternalPlayId externalPlayId;
    private ExternalPlayId external_play_id;
    private HashMap<String, String> image;
    private String isPay;
    String mid;
    String name;
    String newPushFlag;
    /**
     * Starts as an empty map, so getPayPlatform returns non-null unless setPayPlatform is given
     * null.
     */
    private HashMap<String, String> payPlatform = new HashMap<String, String>();
    String poster;
    /**
     * False on a new instance and again after unparcelling, because it is not written to the
     * Parcel.
     */
    private boolean isPreview = false;
    String releaseDate;
    String src;
    public String subName;
    String tag;
    String url;
    public String vType;
    String vid;
    String videoPic;
    String videoType;

    /**
     * Returning 0 declares that the parcelled data holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public String getActorName() {
        return this.actorName;
    }

    public String getAorder() {
        return this.aorder;
    }

    public String getDuration() {
        return this.duration;
    }

    public String getEpisodes() {
        return this.episodes;
    }

    public String getExternalId() {
        return this.externalId;
    }

    public ExternalPlayId getExternalPlayId() {
        return this.externalPlayId;
    }

    public ExternalPlayId getExternal_play_id() {
        return this.external_play_id;
    }

    public HashMap<String, String> getImage() {
        return this.image;
    }

    public String getIsPay() {
        return this.isPay;
    }

    public String getMid() {
        return this.mid;
    }

    public String getName() {
        return this.name;
    }

    public String getNewPushFlag() {
        return this.newPushFlag;
    }

    public HashMap<String, String> getPayPlatform() {
        return this.payPlatform;
    }

    public String getPoster() {
        return this.poster;
    }

    public String getReleaseDate() {
        return this.releaseDate;
    }

    public String getSrc() {
        return this.src;
    }

    public String getSubName() {
        return this.subName;
    }

    public String getTag() {
        return this.tag;
    }

    public String getUrl() {
        return this.url;
    }

    public String getVid() {
        return this.vid;
    }

    public String getVideoPic() {
        return this.videoPic;
    }

    public String getVideoType() {
        return this.videoType;
    }

    public boolean isPreview() {
        return this.isPreview;
    }

    public void setActorName(String actorName) {
        this.actorName = actorName;
    }

    public void setAorder(String aorder) {
        this.aorder = aorder;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEpisodes(String episodes) {
        this.episodes = episodes;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setExternalPlayId(ExternalPlayId externalPlayId) {
        this.externalPlayId = externalPlayId;
    }

    public void setExternal_play_id(ExternalPlayId external_play_id) {
        this.external_play_id = external_play_id;
    }

    public void setImage(HashMap<String, String> hashMap) {
        this.image = hashMap;
    }

    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewPushFlag(String newPushFlag) {
        this.newPushFlag = newPushFlag;
    }

    public void setPayPlatform(HashMap<String, String> hashMap) {
        this.payPlatform = hashMap;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setPreview(boolean isPreview) {
        this.isPreview = isPreview;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setVideoPic(String videoPic) {
        this.videoPic = videoPic;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    /**
     * Prints every field, including those writeToParcel leaves out, so the output can show values
     * that will not survive parcelling.
     */
    public String toString() {
        return "DetailVideoInfo{episodes='" + this.episodes + '\'' + ", aorder='" + this.aorder + '\'' + ", name='" + this.name + '\'' + ", tag='" + this.tag + '\'' + ", videoPic='" + this.videoPic + '\'' + ", videoType='" + this.videoType + '\'' + ", duration='" + this.duration + '\'' + ", url='" + this.url + '\'' + ", newPushFlag='" + this.newPushFlag + '\'' + ", vid='" + this.vid + '\'' + ", releaseDate='" + this.releaseDate + '\'' + ", image=" + this.image + ", poster='" + this.poster + '\'' + ", src='" + this.src + '\'' + ", externalPlayId=" + this.externalPlayId + ", externalId='" + this.externalId + '\'' + ", vType='" + this.vType + '\'' + ", subName='" + this.subName + '\'' + ", actorName='" + this.actorName + '\'' + ", external_play_id=" + this.external_play_id + ", isPay='" + this.isPay + '\'' + ", payPlatform=" + this.payPlatform + ", isPreview=" + this.isPreview + ", mid='" + this.mid + '\'' + '}';
    }

    /**
     * The flags argument i is not used. This order is the contract with createFromParcel, so a new
     * field must go at the same position in both methods or the values after it shift into the
     * wrong fields.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.episodes);
        parcel.writeString(this.aorder);
        parcel.writeString(this.name);
        parcel.writeString(this.tag);
        parcel.writeString(this.videoPic);
        parcel.writeString(this.videoType);
        parcel.writeString(this.duration);
        parcel.writeString(this.url);
        parcel.writeString(this.newPushFlag);
        parcel.writeString(this.vid);
        parcel.writeString(this.releaseDate);
        // the image map is written as a single string and read back as the poster
        parcel.writeString(ThumbSizeUtils.getFirstAvailableSize(this.image, 0));
        // writeSerializable uses Java serialization, so ExternalPlayId and ExternalIdModel must
        // remain Serializable with serialVersionUID values matching the reading side.
        parcel.writeSerializable(this.externalPlayId);
        parcel.writeString(this.src);
        parcel.writeString(this.vType);
        parcel.writeString(this.mid);
    }
}
