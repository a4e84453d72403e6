package com.letv.tv.activity.playactivity.controllers.core;

import com.letv.core.http.bean.BaseStreamInfo;
import com.letv.playlib.listener.PlayerListener;
import com.letv.sdk.component.model.AudioTrackDto;

/**
 * The playing context listener, which include listen for data event,
 * player event, and playing context states changes.
 */
public interface PlayingContextListener extends PlayerListener {

    /**
     * Used to tell server communication failures apart from failures of the stream itself.
     */
    public static enum ErrorType {
        /**
         * The error produce by the communication with the server.
         */
        DATA_ERROR,
        /**
         * The error produced by the playing stream.
         */
        STREAM_ERROR
    }

    /**
     * Passed to onPlayingInfoReady so listeners can tell a fresh playback from a replay or a
     * stream or audio track switch.
     */
    public static enum InfoUpdateReason {
        NEW_PLAYBACK,
        REPLAY,
        SWITCH_STREAM,
        SWITCH_AUDIO_TRACK
    }

    /**
     * When the playing context start the new playback.
     * @param playingResource The playing resource as the playback descriptor.
     */
    public void onStartingNewPlayback(IPlayingContext.IPlayingResource playingResource);

    /**
     * When there is playing resource, but play info retrieving failed or not retrieved
     * the playing info.
     */
    public void onPlayStop();

    /**
     * When the playing info of a playback has prepared,
     * include video info, full duration, current position and so on.
     *
     * @param playInfoRetriever The playing info retriever, which is used to
     * retrieve the information of the current playing resource.
     * @param reason The reason to trigger the information update, which include
     * new playback, replay, switch stream and switch audio track.
     * @return To indicate whether this listener has consumed the event,
     * if true, the non-consumed listeners would not receive this event.
     */
    public boolean onPlayingInfoReady(IPlayInfoRetriever playInfoRetriever, InfoUpdateReason reason);

    /**
     * When media is prepared , include play info and preParedListener
     *
     */
    public void onPrePared(boolean isPreParedListener);

    /**
     * Called when the current playback is restarted.
     */
    public void onReplay();

    /**
     * cdeCode is the error code passed through from the CDE layer.
     */
    public void onCdeError(int cdeCode);

    /**
     * When an common error occurs.
     *
     * @param errorType The type of error.
     */
    public void onCommonError(ErrorType errorType);

    /**
     * When the playing stream is changing.
     *
     * @param newStream The new playing stream.
     */
    public void onSwitchingStream(BaseStreamInfo newStream);

    /**
     * When the playing audio track is changing.
     * @param from The audio track changing from.
     */
    public void onSwitchingAudioTrack(AudioTrackDto from, AudioTrackDto to,
                                      boolean userAction);

    /**
     * When the playing is interrupted and the playing info has responded.
     * include data error and so on.
     */
    public void onResponseError(int errCode, String apiName, String errorMessage);
}
