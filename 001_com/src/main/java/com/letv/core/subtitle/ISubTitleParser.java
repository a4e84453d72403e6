/*
 * Contract for subtitle parsers: parse starts a load that reports through SubtitleCallback, after
 * which entries are fetched by playback time or by list position.
 */
package com.letv.core.subtitle;

import com.letv.core.subtitle.srt.SrtInfo;

/**
 * 
 * 字幕接口
 */
public interface ISubTitleParser {

	/**
	 * 获取当前时间字幕信息
	 */
	public SrtInfo getCurrentSubtitle(int currentTime);

	/**
	 * 获取当前字幕格式
	 */
	public String getSubtitleFileType();

	/**
	 * 根据序列号获取字幕信息
	 */
	public SrtInfo getTargetSrtInfo(int index);

	/**
	 * 开始加载字幕
	 */
	public void parse(String param);

	/**
	 * 字幕加载回调
	 */
	public void setSubtitleCallback(SubtitleCallback callback);

	public interface SubtitleCallback {
		public void onSuccess(long time);

		public void onfailure(long time);
	}
}
