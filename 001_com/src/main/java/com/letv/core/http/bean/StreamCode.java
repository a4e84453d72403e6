/*
 * Description of one stream variant: name, code, play, download and charge flags, bitrate, file
 * size and bandwidth, all kept as strings except the size. It has two encodings: a six-field comma
 * text made by toString and read by parse, and a Parcel form covering all ten fields. Equality
 * depends only on code.
 */
package com.letv.core.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class StreamCode implements Parcelable, BaseStreamInfo, Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private String code;
	private String canPlay, canDown, ifCharge, enabled, ifDownloadCharge, kbps, bandWidth;

	private Long fileSize;

	public String getIfDownloadCharge() {
		return ifDownloadCharge;
	}

	public void setIfDownloadCharge(String ifDownloadCharge) {
		this.ifDownloadCharge = ifDownloadCharge;
	}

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
	 * Needs exactly six comma-separated parts, else returns null; e.g. "n,c,1,0,0,1" fills six
	 * fields. String.split drops trailing empty parts, so "n,c,1,0,0," yields five and gives null.
	 * ifDownloadCharge, kbps, fileSize and bandWidth stay null, and a null value throws
	 * NullPointerException.
	 */
	public static StreamCode parse(String value) {
		StreamCode streamCode = new StreamCode();
		String[] values = value.split(",");
		if (values.length == 6) {
			streamCode.setName(values[0]);
			streamCode.setCode(values[1]);
			streamCode.setCanPlay(values[2]);
			streamCode.setCanDown(values[3]);
			streamCode.setIfCharge(values[4]);
			streamCode.setEnabled(values[5]);
		} else {
			streamCode = null;
		}
		return streamCode;
	}

	@Override
	public String toString() {
		// Writes the same six fields in the order parse reads them, so a parsed value round-trips
		// unless a field itself contains a comma.
		return name + "," + code + "," + canPlay + "," + canDown + "," + ifCharge + "," + enabled;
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
		// A null fileSize is written as 0, so after a Parcel round trip it comes back as 0, not
		// null.
		dest.writeLong(fileSize == null ? 0 : fileSize);
		dest.writeString(bandWidth);
	}

	// 实例化静态内部对象CREATOR实现接口Parcelable.Creator
	public static final Parcelable.Creator<StreamCode> CREATOR = new Parcelable.Creator<StreamCode>() {
		// 将Parcel对象反序列化为StreamCode
		@Override
		public StreamCode createFromParcel(Parcel source) {
			// Reads values in exactly the order writeToParcel wrote them; both must change
			// together.
			StreamCode code = new StreamCode();
			code.setName(source.readString());
			code.setCode(source.readString());
			code.setCanPlay(source.readString());
			code.setCanDown(source.readString());
			code.setIfCharge(source.readString());
			code.setEnabled(source.readString());
			code.setIfDownloadCharge(source.readString());
			code.setKbps(source.readString());
			code.setFileSize(source.readLong());
			code.setBandWidth(source.readString());
			return code;
		}

		// 创建指定长度的StreamCode数组，这里是创建数组，而不是Parcelable的具体对象。
		@Override
		public StreamCode[] newArray(int size) {
			return new StreamCode[size];
		}
	};

	@Override
	public boolean equals(Object obj) {
		// Only code is compared, and only when this object's name and code are both non-null;
		// otherwise the result is false whatever obj is.
		boolean flag = false;
		if (obj != null && obj instanceof StreamCode) {
			StreamCode code = (StreamCode) obj;
			if (this.name != null && this.code != null) {
				flag = this.code.equals(code.code);
			}
		}
		return flag;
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
