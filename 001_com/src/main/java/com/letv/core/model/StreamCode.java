/*
 * Models one selectable stream quality as string flags plus bitrate, size and bandwidth, which can
 * travel as an Android Parcel, through Java serialization, or as comma-separated text. parse reads
 * the six-field text that toString writes: name, code, canPlay, canDown, ifCharge and enabled. The
 * Parcel form also carries download charge, kbps, file size and bandwidth. Once this instance has
 * a name and a code, equality is decided by code alone.
 */
package com.letv.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class StreamCode implements Parcelable, BaseStreamInfo, Serializable {

    private static final long serialVersionUID = 1L;
    private String name;
    private String code;
    private String canPlay;// 0:不可以;1:可以
    private String canDown;// 0:不可以;1:可以
    private String ifCharge;// 0:不需要收费;1：收费
    private String enabled;
    private String ifDownloadCharge;// 0:下载不需要收费;1:下载需要收费
    private long kbps;
    /**
     * Boxed so that it can be absent, but the Parcel form stores null as 0, so a round trip turns
     * a null size into 0.
     */
    private Long fileSize;
    private String markType;// 角标 1会员、2支持点播、4 3D、8 杜比、16系统盲区画质
    private String bandWidth;

    public void setMarkType(String type){
        markType = type;
    }

    public String getIfDownloadCharge() {
        return ifDownloadCharge;
    }

    public void setIfDownloadCharge(String ifDownloadCharge) {
        this.ifDownloadCharge = ifDownloadCharge;
    }

    public long getKbps() {
        return kbps;
    }

    public void setKbps(long kbps) {
        this.kbps = kbps;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getIfCharge() {
        return ifCharge;
    }

    public void setIfCharge(String ifCharge) {
        this.ifCharge = ifCharge;
    }

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    /**
     * Callers never get null here: a mark type that was never set reads as "1".
     */
    public String getMarkType(){
        return markType == null ? "1": markType;
    }

    /**
     * 通过字符串解析码流信息
     */
    public static StreamCode parse(String text) {
        StreamCode stream = new StreamCode();
        // String.split drops trailing empty strings, so a text whose last field is empty, such as
        // "a,b,1,0,0,", yields five parts and the method returns null. A null text throws.
        String s[] = text.split(",");
        // Needs exactly six fields, in the order name, code, canPlay, canDown, ifCharge, enabled.
        // For example, "a,b,1,1,0,1" sets name "a" and code "b". Any other count gives null, so
        // callers must check the result.
        if (s.length == 6) {
            stream.setName(s[0]);
            stream.setCode(s[1]);
            stream.setCanPlay(s[2]);
            stream.setCanDown(s[3]);
            stream.setIfCharge(s[4]);
            stream.setEnabled(s[5]);
        } else {
            stream = null;
        }
        return stream;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Mirrors the layout that parse expects. A null field is written as the text "null", which
        // parse would read back as that literal string.
        sb.append(name).append(",").append(code).append(",").append(canPlay)
                .append(",").append(canDown).append(",").append(ifCharge)
                .append(",").append(enabled);
        return sb.toString();
    }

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
        dest.writeString(ifCharge);
        dest.writeString(enabled);
        dest.writeString(ifDownloadCharge);
        dest.writeLong(kbps);
        dest.writeLong(fileSize == null ? 0 : fileSize);
        dest.writeString(bandWidth);
    }

    public static final Parcelable.Creator<StreamCode> CREATOR = new Parcelable.Creator<StreamCode>() {
        @Override
        public StreamCode createFromParcel(Parcel source) {
            StreamCode stream = new StreamCode();
            stream.setName(source.readString());
            stream.setCode(source.readString());
            stream.setCanPlay(source.readString());
            stream.setCanDown(source.readString());
            stream.setIfCharge(source.readString());
            stream.setEnabled(source.readString());
            stream.setIfDownloadCharge(source.readString());
            stream.setKbps(source.readLong());
            // Always sets a non-null size, because the writer replaced null with 0.
            stream.setFileSize(source.readLong());
            stream.setBandWidth(source.readString());
            return stream;
        }

        @Override
        public StreamCode[] newArray(int size) {
            return new StreamCode[size];
        }
    };

    @Override
    public boolean equals(Object object) {
        if (object == null || !(object instanceof StreamCode)) {
            return false;
        }
        StreamCode sc = (StreamCode) object;
        // An instance with no name or no code is equal to nothing. Otherwise two streams with the
        // same code are equal whatever their other fields hold.
        if (this.name == null || this.code == null) {
            return false;
        }
        return this.code.equals(sc.code);
    }

    public String getCanPlay() {
        return canPlay;
    }

    public void setCanPlay(String canPlay) {
        this.canPlay = canPlay;
    }

    public String getCanDown() {
        return canDown;
    }

    public void setCanDown(String canDown) {
        this.canDown = canDown;
    }


    public String getBandWidth() {
        return bandWidth;
    }

    public void setBandWidth(String bandWidth) {
        this.bandWidth = bandWidth;
    }

}
