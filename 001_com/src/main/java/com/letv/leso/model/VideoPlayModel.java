/*
 * Mutable holder of public fields describing a video to play; callers write the fields directly,
 * and only pushFlags goes through a setter, which turns a platform map into a single String via
 * PlatformCombineUtils.
 */
package com.letv.leso.model;

import com.letv.leso.common.utils.PlatformCombineUtils;

import java.util.HashMap;

/**
 * 保存视频播放需要的信息
 * 
 */
public class VideoPlayModel {
	public String albumId;
	public String albumName;
	public String videoDuration;
	public boolean isPlayButton;
	public String videoName;
	public String videoId;
	public String videoType;
	public String videoSeriesNum;
	public String videoTotalSize;
	public String categoryId;
	public boolean isAlbumFlag;

	public String playUrl;
	public String src;
	public String website;
	public String pushFlags;

	public void setPushFlags(HashMap<String, String> pushFlags) {

		this.pushFlags = PlatformCombineUtils.getPushFlagStringFromMap(pushFlags);
	}
}
