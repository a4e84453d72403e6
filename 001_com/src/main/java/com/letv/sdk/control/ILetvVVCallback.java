/*
 * Callback contract through which a video view reports player events, resolved video and ad info,
 * readiness and authorization failures to its owner, on top of the buffer callbacks it inherits.
 */
package com.letv.sdk.control;

import com.letv.sdk.component.ad.ILetvAdApi;
import com.letv.sdk.component.buffer.ILetvBufferCallback;
import com.letv.tv.component.model.LetvVideoInfoBean;

public interface ILetvVVCallback extends ILetvBufferCallback{
	
	/**
	 * Error categories, 1 for auth and 2 for CDE; the two values must stay distinct.
	 */
	public static final int ErrorTypeAuth = 1;
	public static final int ErrorTypeCde = 2;
	public void onMediaPlayerError(int what, int extra);
	
	public void onMediaPlayerInfo(int what, int extra);
	
	public void onMediaPlayerSeekComplete();
	
	public void onMediaPlayerVideoSizeChanged(int width, int height);
	
	public void onMediaPlayerCompletion(int which);
	
	public void onMediaPlayerStart(int which);
	
	public void onMediaPlayerPrepared(int which, long time);

	public void onSetVideoPath(int which);
	
	public void onGetVideoInfo(LetvVideoInfoBean videoInfoBean);
	
	public void onGetAdInfo(ILetvAdApi adInterface);
	
	public void onReadyPlay(boolean isAd);
	
	void onAuthError(String message, String code);
}
