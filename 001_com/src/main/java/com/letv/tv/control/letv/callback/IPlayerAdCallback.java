/*
 * Declares three ad events, each tagged with a PlayerEnum.AdType; finishing also reports an
 * AdFinishType.
 */
package com.letv.tv.control.letv.callback;

/**
 * player interface
 */
public interface IPlayerAdCallback {
	void onAdPrepared(long duration, PlayerEnum.AdType adType);
	
	void onAdPlayStart(PlayerEnum.AdType adType);
	
	void onAdPlayFinish(PlayerEnum.AdType adType, PlayerEnum.AdFinishType adFinishType);
}
