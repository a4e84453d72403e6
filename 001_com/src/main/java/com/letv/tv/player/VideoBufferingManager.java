/*
 * Keeps at most one VideoBuffering per video, stream code and audio id in a static map, so
 * playback can reuse a buffering started earlier, such as a pre-buffer. bufferingVideo returns the
 * existing entry, or replaces it when its play URL has expired, and starts any entry it creates;
 * forceReBufferingVideo always replaces the entry. VideoBuffering calls removeVideoBuffering
 * itself when it fails with no listener or is released.
 */
package com.letv.tv.player;

import android.text.TextUtils;

import com.letv.core.log.Logger;
import com.letv.core.utils.TimeUtils;
import com.letv.tv.common.player.LePlaySettingManager;
import com.letv.tv.component.model.VideoPlayResponse;
import com.letv.tv.model.PlayModel;
import com.letv.core.model.StreamCode;

import java.util.HashMap;

public final class VideoBufferingManager {
	private static final int INITIAL_BUFFERING_VIDEO_CAPACITY = 2;
	/**
	 * Keyed by getKey; entries leave the map only through removeVideoBuffering.
	 */
	private static final HashMap<String, VideoBuffering> mBMPMap = new HashMap<String, VideoBuffering>(
			INITIAL_BUFFERING_VIDEO_CAPACITY);

	private VideoBufferingManager() {
	}

	/**
	 * Create a buffering video task for a video, or return null if one already exists for its key.
	 */
	private static VideoBuffering createVideoBuffering(PlayModel pm, boolean shouldSkipHead, boolean isPreBuffering) {
		Logger.print("VideoBufferingManager", "VideoBufferingManager.createVideoBuffering, vid: "
				+ pm.getVrsVideoInfoId() + ", stream code: " + pm.getStreamCode() + ", position: "
				+ TimeUtils.getDuration((pm.getLastPositionInteger() / 1000)));
		// 没有的话则直接产生一个缓冲对象
		final String mediaPlayerKey = getKey(pm.getVrsVideoInfoId(), pm.getStreamCode(), pm.getAudioId());
		VideoBuffering vb = null;
		// Returns null when the key exists, which is why both creating paths remove or miss the
		// old entry first.
		if (!mBMPMap.containsKey(mediaPlayerKey)) {
			vb = new VideoBuffering(pm, shouldSkipHead, isPreBuffering);
			mBMPMap.put(mediaPlayerKey, vb);
		}
		return vb;
	}

	/**
	 * Start buffering video in background, or reuse a still valid buffering of the same video.
	 * 
	 * @param pm the video to play
	 * @param isPreBuffering whether the video is only pre-buffered
	 */
	public static VideoBuffering bufferingVideo(PlayModel pm, boolean isPreBuffering) {
		boolean shouldSkipHead = LePlaySettingManager.isSkipHeadAndTail();
		return bufferingVideo(pm, shouldSkipHead, isPreBuffering);
	}

	public static VideoBuffering bufferingVideo(PlayModel pm, boolean shouldSkipHead, boolean isPreBuffering) {
		if (null == pm)
			return null;
		Logger.print("VideoBufferingManager", "bufferingVideo VideoBufferingManager.startBufferingVideo, vid: "
				+ pm.getVrsVideoInfoId() + ", stream code: " + pm.getStreamCode());
		final String mediaPlayerKey = getKey(pm.getVrsVideoInfoId(), pm.getStreamCode(), pm.getAudioId());
		Logger.print("VideoBufferingManager", "mBMPMap:" + mBMPMap + ";key:" + mediaPlayerKey);
		VideoBuffering videoBuffering = mBMPMap.get(mediaPlayerKey);
		// 播放地址已过期时需要重新缓存
		if (videoBuffering != null) {
			// An expired pre-buffered URL is discarded and buffered again; a still valid one has
			// its countdown stopped and is returned as is.
			if (videoBuffering.isInvalid()) {
				removeVideoBuffering(pm.getVrsVideoInfoId(), pm.getStreamCode(), pm.getAudioId());
				videoBuffering = null;
			} else {
				videoBuffering.removeCountDown();
			}
		}
		if (null == videoBuffering) {
			videoBuffering = createVideoBuffering(pm, shouldSkipHead, isPreBuffering);
			// Only a new entry is started; a reused one keeps whatever state it has reached.
			videoBuffering.startBuffering();
		}
		return videoBuffering;
	}

	public static VideoBuffering forceReBufferingVideo(PlayModel pm, boolean shouldSkipHead, boolean isPreBuffering) {
		if (null == pm)
			return null;
		final String mediaPlayerKey = getKey(pm.getVrsVideoInfoId(), pm.getStreamCode(), pm.getAudioId());
		VideoBuffering oldVideoBuffering = mBMPMap.get(mediaPlayerKey);// 获取原来的VideoBuffering

		// 必须重新缓冲
		removeVideoBuffering(pm.getVrsVideoInfoId(), pm.getStreamCode(), pm.getAudioId());
		// 重新产生一个缓冲对象
		VideoBuffering vb = createVideoBuffering(pm, shouldSkipHead, isPreBuffering);
		vb.startBuffering();
		Logger.print("VideoBufferingManager", "forceReBufferingVideo");
		return vb;
	}

	public static void removeVideoBuffering(String vid, String streamCode, String audioId) {
		final String mediaPlayerKey = getKey(vid, streamCode, audioId);
		VideoBuffering videoBuffering = mBMPMap.get(mediaPlayerKey);
		if (videoBuffering != null) {
			videoBuffering.removeCountDown();
		}
		Logger.d("VideoBufferingManager",
				"VideoBufferingManager.removeVideoBuffering, vid: " + vid + ", stream code: " + streamCode);
		mBMPMap.remove(getKey(vid, streamCode, audioId));
	}

	/**
	 * 获取key值
	 */
	private static String getKey(String vid, String streamCode, String audioId) {
		// An empty or null audio id is left out: vid "v1" with stream "720p" gives "v1720p", and
		// with audio "a2" gives "v1720pa2".
		return TextUtils.isEmpty(audioId) ? vid + streamCode : vid + streamCode + audioId;
	}

	/**
	 * 获取是否需要播放低码流,返回null表示不需要免费码流播放
	 */
	public static StreamCode getFreeStreamCodeToPlay(VideoPlayResponse response, int mLastPosition) {
		// The free stream is returned only for play type 5 with a position strictly beyond the
		// try-play time; an equal position keeps the current stream.
		if (response.getPlayType() == 5 && mLastPosition > response.getTryPlayTime()) {
			return response.getFreeStream();
		}
		return null;
	}
}
