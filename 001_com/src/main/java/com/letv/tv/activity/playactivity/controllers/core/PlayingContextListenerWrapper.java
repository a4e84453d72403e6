/*
 * Implements PlayingContextListener with empty bodies, so a subclass overrides only the playback
 * events it needs. The only callback that returns a value, onPlayingInfoReady, answers false.
 */
package com.letv.tv.activity.playactivity.controllers.core;

import android.media.MediaPlayer;

import com.letv.sdk.component.model.AudioTrackDto;
import com.letv.core.http.bean.BaseStreamInfo;

import java.util.Map;

/**
 * 数据源变化监听wrapper
 *
 */
public class PlayingContextListenerWrapper implements PlayingContextListener {

    @Override
    public void onStartingNewPlayback(IPlayingContext.IPlayingResource playingResource) {

    }

    @Override
    public void onPlayStop() {

    }

    @Override
    public void onPlayPause() {

    }

    @Override
    public void onPlayResume() {

    }

    @Override
    public void onSeekTo(final int position) {

    }

    @Override
    public void onForward() {

    }

    @Override
    public void onRewind() {

    }

    @Override
    public void onPlayStart() {

    }

    @Override
    public void onReplay() {

    }

    @Override
    public void onSwitchingStream(BaseStreamInfo stream) {

    }

    @Override
    public void onSwitchingAudioTrack(final AudioTrackDto oldTrack, final AudioTrackDto newTrack, final boolean needSeekTo) {

    }

    /**
     * Answers false by default; a subclass that handles the play info overrides it to return its
     * own result.
     */
    @Override
    public boolean onPlayingInfoReady(final IPlayInfoRetriever playInfo, final InfoUpdateReason updateReason) {
        return false;
    }

    @Override
    public void onSetVideoPath(String videoPath, int duration, Map<String, String> playParam) {

    }

    /**
     * This overload and the parameterless onPrePared below are both empty. Overriding one does not
     * make a subclass receive the other.
     */
    @Override
    public void onPrePared(boolean fromPlayerErrorSwithStream) {

    }

    @Override
    public void onCompletion() {

    }

    @Override
    public void onBufferUpdating(int percent) {

    }

    @Override
    public void onBufferOver() {

    }

    @Override
    public void onSeekComplete() {

    }

    @Override
    public void onNeedBuffer(int bufferLen) {

    }

    @Override
    public void onInfo(int what, int extra) {

    }

    @Override
    public void onError(final int result, final int code) {

    }

    @Override
    public void onCommonError(ErrorType errorType) {

    }

    @Override
    public void onResponseError(int errorCode, String reqUrl, String hError) {

    }

    @Override
    public void onCdeError(final int result) {

    }

    @Override
    public void onPrePared() {
    }

    @Override
    public void onVideoSizeChanged(final MediaPlayer mp, final int width, final int height) {

    }

}
