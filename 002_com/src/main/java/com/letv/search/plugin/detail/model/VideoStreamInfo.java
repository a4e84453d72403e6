/*
 * Holds eleven string properties of one video stream and lets them cross Android component or
 * process boundaries as a Parcelable. CREATOR rebuilds an instance through the parcel constructor,
 * which reads the strings back in exactly the order writeToParcel writes them. Getters and setters
 * store and return values unchanged, with no parsing or checks, so flag-like and numeric
 * properties stay text.
 */
package com.letv.search.plugin.detail.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoStreamInfo implements Parcelable{
    private String bandWidth;
    private String canDown;
    private String canPlay;
    private String code;
    private String fileSize;
    private String ifCharge;
    private String isDefault;
    private String kbps;
    private String liveStreams;
    private String name;
    private String playStreams;
    
    
    /**
     * Parcels carry no field names, so each read must sit at the same position as its write in
     * writeToParcel; adding, removing or reordering a field on only one side shifts every later
     * value into the wrong field.
     */
    protected VideoStreamInfo(Parcel in) {
        name = in.readString();
        code = in.readString();
        canPlay = in.readString();
        canDown = in.readString();
        kbps = in.readString();
        bandWidth = in.readString();
        isDefault = in.readString();
        fileSize = in.readString();
        ifCharge = in.readString();
        liveStreams = in.readString();
        playStreams = in.readString();
    }
    
    /**
     * Leaves every field null until the setters fill it; Parcel.writeString accepts null and
     * readString returns null for it, so a partly filled instance still round-trips.
     */
    public VideoStreamInfo() {
    }

    /**
     * Android looks up this static field by name to rebuild instances from a parcel and to
     * allocate typed arrays of them.
     */
    public static final Creator<VideoStreamInfo> CREATOR = new Creator<VideoStreamInfo>() {
        @Override
        public VideoStreamInfo createFromParcel(Parcel in) {
            return new VideoStreamInfo(in);
        }

        @Override
        public VideoStreamInfo[] newArray(int size) {
            return new VideoStreamInfo[size];
        }
    };

    public String getBandWidth() {
        return bandWidth;
    }

    public String getCanDown() {
        return canDown;
    }
    public String getCanPlay() {
        return canPlay;
    }
    public String getCode() {
        return code;
    }
    public String getFileSize() {
        return fileSize;
    }
    public String getIfCharge() {
        return ifCharge;
    }
    public String getIsDefault() {
        return isDefault;
    }
    public String getKbps() {
        return kbps;
    }
    
    public String getLiveStreams() {
        return liveStreams;
    }
    public String getName() {
        return name;
    }

    public String getPlayStreams() {
        return playStreams;
    }
    public void setBandWidth(String bandWidth) {
        this.bandWidth = bandWidth;
    }
    public void setCanDown(String canDown) {
        this.canDown = canDown;
    }
    public void setCanPlay(String canPlay) {
        this.canPlay = canPlay;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setIfCharge(String ifCharge) {
        this.ifCharge = ifCharge;
    }
    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }
    public void setKbps(String kbps) {
        this.kbps = kbps;
    }


    public void setLiveStreams(String liveStreams) {
        this.liveStreams = liveStreams;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setPlayStreams(String playStreams) {
        this.playStreams = playStreams;
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(canPlay);
        dest.writeString(canDown);
        dest.writeString(kbps);
        dest.writeString(bandWidth);
        dest.writeString(isDefault);
        dest.writeString(fileSize);
        dest.writeString(ifCharge);
        dest.writeString(liveStreams);
        dest.writeString(playStreams);
    }
}
