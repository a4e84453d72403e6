/*
 * Holds one video entry's strings, a String-to-String image map and a preview flag, and flattens
 * part of that state into an Android Parcel so the object can be passed between components.
 * writeToParcel writes fourteen strings in a fixed order. DetailVideoInfoCreator reads them back
 * in that same order into a fresh instance, so the two lists must always change together. Fields
 * left at package access let the creator assign them directly, and the getters and setters are
 * plain accessors with no checks.
 */
package com.letv.leso.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.letv.search.plugin.util2.ThumbSizeUtils;

import java.util.HashMap;

public class DetailVideoInfo implements Parcelable{
	String src;
	String episodes;
	String aorder;
	String name;
	String tag;
	String videoPic;
	String videoType;
	String duration;
	String url;
	String newPushFlag;
	String vid;
	String releaseDate;
	/**
	 * Never parceled as a map: writeToParcel reduces it to a single string through ThumbSizeUtils,
	 * and a rebuilt copy has this field null.
	 */
	private HashMap<String, String> image;
	String poster;
	public String actorName;
	public String subName;
	/**
	 * Not written to the parcel, so a copy rebuilt by the creator always reports false here.
	 */
	private boolean isPreview = false;
	/**
	 * Android looks up this public static field by name when unparceling; the creator class does
	 * the field-by-field reads.
	 */
	public final static Creator<DetailVideoInfo> CREATOR = new DetailVideoInfoCreator();

	public String getActorName() {
		return actorName;
	}

	public String getAorder() {
		return aorder;
	}

	public String getDuration() {
		return duration;
	}

	public String getEpisodes() {
		return episodes;
	}

	public HashMap<String, String> getImage() {
		return image;
	}

	public String getName() {
		return name;
	}

	public String getNewPushFlag() {
		return newPushFlag;
	}

	public String getPoster() {
		return poster;
	}

	public String getReleaseDate() {
		return releaseDate;
	}

	public String getSrc() {
		return src;
	}

	public String getSubName() {
		return subName;
	}

	public String getTag() {
		return tag;
	}

	public String getUrl() {
		return url;
	}

	public String getVid() {
		return vid;
	}

	public String getVideoPic() {
		return videoPic;
	}

	public String getVideoType() {
		return videoType;
	}

	public boolean isPreview() {
		return isPreview;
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

	public void setImage(HashMap<String, String> image) {
		this.image = image;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNewPushFlag(String newPushFlag) {
		this.newPushFlag = newPushFlag;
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

	@Override
	public int describeContents() {
		// 0 declares that the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order is the wire format, because the creator reads positionally. Inserting,
		// removing or reordering a line here without the same change there shifts every later
		// value into the wrong field.
		dest.writeString(episodes);
		dest.writeString(aorder);
		dest.writeString(name);
		dest.writeString(tag);
		dest.writeString(videoPic);
		dest.writeString(videoType);
		dest.writeString(duration);
		dest.writeString(url);
		dest.writeString(newPushFlag);
		dest.writeString(vid);
		dest.writeString(releaseDate);
		// read back as poster by the creator
		dest.writeString(ThumbSizeUtils.getFirstAvailableSize(image, 0));
		dest.writeString(src);
		dest.writeString(vType);
	}

	/**
	 * Declared after the parcel code but written last, so it is the final string in the parcel and
	 * the creator's last read.
	 */
	public String vType;
}
