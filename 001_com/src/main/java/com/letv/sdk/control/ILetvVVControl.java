/*
 * Extends the media-player control with source selection by id, rate type and CDE type, separate
 * ad and video start calls, definition switching and a callback hook.
 */
package com.letv.sdk.control;

public interface ILetvVVControl extends ILetvMPControl {

	public void setDataSource(String remoteId, String ratetype, int CdeType, String clientId);

	public void doStartPlayVideo();

	public void doStartPlayAd();

	public void setVideoViewCallback(ILetvVVCallback listener);

	public void switchDefinition(String newdefid);

	public boolean isAdType(int mcurrentcontentType);

	public boolean isPlayingAd();

	boolean isPlayBySwitchStream();

}
