/*
 * Describes one selectable stream (name, code, play, download and charge flags, bitrate, size,
 * bandwidth) and moves it between components in three ways: Android Parcel, Java serialization,
 * and a six-field comma string through toString and parse. The Parcel form carries all ten fields
 * in a fixed order. The comma form holds only the first six, so kbps, fileSize, bandWidth and
 * ifDownloadCharge are lost on that route.
 */
package com.letv.tv.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class StreamCode implements Parcelable,BaseStreamInfo,Serializable{
	private static final long serialVersionUID = 1l;
    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or reordering a field
     * means changing both places, or every later value shifts.
     */
    public static final Parcelable.Creator<StreamCode> CREATOR = new Creator<StreamCode>() {
		@Override
		public StreamCode[] newArray(int size) {
			return new StreamCode[size];
		}

		@Override
		public StreamCode createFromParcel(Parcel source) {
			StreamCode streamCode = new StreamCode();
			streamCode.setName(source.readString());
			streamCode.setCode(source.readString());
			streamCode.setCanPlay(source.readString());
			streamCode.setCanDown(source.readString());
			streamCode.setIfCharge(source.readString());
			streamCode.setEnabled(source.readString());
			streamCode.setIfDownloadCharge(source.readString());
			streamCode.setKbps(source.readString());
			streamCode.setFileSize(source.readLong());
			streamCode.setBandWidth(source.readString());
			return streamCode;
		}
	};

	private String name;// 码流名称
	private String code;// 码流代号
	private String canPlay;// 是否播放
	private String canDown;// 是否下载
	private String enabled;
	private String ifCharge;//是否收费
	private String ifDownloadCharge;//是否付费下载
	public String getIfDownloadCharge() {
		return ifDownloadCharge;
	}

	public void setIfDownloadCharge(String ifDownloadCharge) {
		this.ifDownloadCharge = ifDownloadCharge;
	}

	private String kbps;
	/**
	 * Boxed, so it can be null in memory, but a Parcel round trip turns null into 0L.
	 */
	private Long fileSize;
	private String bandWidth;
	

	public String getKbps() {
		return kbps;
	}

	public void setKbps(String kbps) {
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
	
	public void setIfCharge(String ifCharge){
		this.ifCharge = ifCharge;
	}
	
	public String getEnabled() {
		return enabled;
	}

	public void setEnabled(String enabled) {
		this.enabled = enabled;
	}

	/**
	 * Needs exactly six comma-separated parts, or it returns null; a null param throws. For
	 * example, "HD,720p,1,0,0,1" fills six fields. String.split drops trailing empty parts, so an
	 * empty enabled value yields five parts and therefore null.
	 */
	public static StreamCode parse(String param) {
		StreamCode sc = new StreamCode();
		String[] temp = param.split(",");
		if (temp.length == 6) {
			sc.setName(temp[0]);
			sc.setCode(temp[1]);
			sc.setCanPlay(temp[2]);
			sc.setCanDown(temp[3]);
			sc.setIfCharge(temp[4]);
			sc.setEnabled(temp[5]);
		} else {
			sc = null;
		}
		return sc;
	}

	/**
	 * Inverse of parse: null fields print as the text null, which parse then reads back as that
	 * string.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(name).append(",");
		sb.append(code).append(",");
		sb.append(canPlay).append(",");
		sb.append(canDown).append(",");
		sb.append(ifCharge).append(",");
		sb.append(enabled);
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
		dest.writeString(kbps);
		if (fileSize == null) {
			dest.writeLong(0);
		} else {
			dest.writeLong(fileSize);
		}
		dest.writeString(bandWidth);
	}

	@Override
	public boolean equals(Object obj) {
		// Equality rests on code alone and also requires this object's name to be non-null; the
		// other object's name is not checked.
		if (obj != null && obj instanceof StreamCode) {
			final StreamCode sample = (StreamCode) obj;
			return name != null && code != null && code.equals(sample.code);
		}
		return false;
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
