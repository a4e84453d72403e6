/*
 * Extends ILetvMPControl with setup of a video-id data source, definition switching, separate
 * starts for video and ad playback, and an ILetvVVCallback receiver.
 */
package com.letv.tv.control;

public interface ILetvVVControl extends ILetvMPControl {

    void setDataSource(String videoId, String limitDefinition, int videoSize, String switchDefinition);

    void switchDefinition(String switchDefinition);

    void doStartPlayVideo();

    void doStartPlayAd();

    void setVideoViewCallback(ILetvVVCallback iLetvVVCallback);

    boolean isAdType(int time);

    boolean isPlayingAd();

    boolean isPlayBySwitchStream();
}
