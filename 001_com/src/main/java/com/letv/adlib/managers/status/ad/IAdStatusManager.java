/*
 * Callback contract through which a player reports ad events: start, pause, resume, stop, close,
 * click and completion, plus load results and AC-file and material-error reports. AdStatusManager
 * implements it, turning most calls into tracking reports, and the two video callbacks are
 * deprecated.
 */
package com.letv.adlib.managers.status.ad;

import com.letv.adlib.model.ad.common.CommonAdItem;
import com.letv.adlib.model.ad.types.UserLogErrorType;

import java.util.List;

public interface IAdStatusManager {

	// 广告状态回调
	/**
	 * 广告开始从AdStart/Preroll 开始
	 */
	void onAdPlayStart();

	/***
	 * 广告暂停:Pause()被调用
	 */
	void onAdPaused();

	/***
	 * 广告从暂停恢复
	 */
	void onAdResumed();

	/***
	 * 广告播放停止
	 */
	void onAdStopped();

	/***
	 * 广告关闭,比如点击close
	 */
	void onAdClosed();

	/***
	 * 点击
	 */
	void onAdClicked();

	/***
	 * 广告播放完成
	 */
	void onAdPlayComplete();

	/***
	 * 机构Ac文件上报回调
	 */
	void OnAcComplete(UserLogErrorType errorType);

	/***
	 * 机构素材url上报回调
	 */
	void onAdLoadError();

	/***
	 * 机构素材url上报回调,批量上传
	 */
	void onAdLoadError(List<CommonAdItem> advertisements);

	/***
	 * 加载完成回调
	 */
	void onAdLoadComplete(int utime);

	/***
	 * 视频暂停回调
	 */
	@Deprecated
	void onVideoPaused();

	/***
	 * 视频恢复后回调，此时广告停止
	 */
	@Deprecated
	void onVideoResumed();
}
