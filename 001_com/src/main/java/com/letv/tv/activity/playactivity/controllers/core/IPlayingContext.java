/*
 * Drives the current player and exposes its state: playback commands such as start, pause, seek,
 * replay and stream or audio-track switching, resource and URL assignment, flag bits, and
 * buffering and position queries. ControllerManager registers its listener with pushListener in
 * start() and removes it in release(). From that listener it calls start() when preparation
 * finishes and pause() when buffering ends while the activity is inactive.
 */
package com.letv.tv.activity.playactivity.controllers.core;

import com.letv.core.http.bean.BaseStreamInfo;
import com.letv.core.http.bean.StreamCode;
import com.letv.playlib.control.Interface.PlayControlInterface;
import com.letv.playlib.control.base.BasePlayControllerImpl;
import com.letv.playlib.player.panoramic.PanoramicVideoHelper;
import com.letv.sdk.component.model.AudioTrackDto;
import com.letv.tv.control.letv.controller.exception.NotAvailableException;

import java.util.List;

public interface IPlayingContext {

    /**
     * Mode values meant for replay(int mode).
     */
    int PREVIDEO_REPLAY = 0;

    int OTHER_REPLAY = 1;

    // 忽略播放前，头部需要缓冲的视频
    int FLAG_BUFFERING_SKIP_HEAD = 1;

    /**
     * Its id is logged by ControllerManager when a new playback starts.
     */
    public interface IPlayingResource {
        String getId();
    }

    void setPlayingResource(IPlayingResource playingResource);

    void setPlayingUrl(String url);

    boolean hasPlayingResource();

    void setVolume(float left, float right);

    IPlayingResource getPlayingResource();

    void adjust(PlayControlInterface.AdjustType type);

    void start();

    void stopBuffering();

    void startBuffering();

    void pause();

    void reset();

    void release();

    void stopPlayback();

    void forward();

    void rewind();

    void seekTo(int msec);

    void replay(int mode);

    void replay();

    boolean isInPlaybackState();

    boolean isPlayingMasterVideo();

    boolean isPlaying();

    void resume();

    void addFlags(int playContextFlagBufferingSkipHead);

    void removeFlags(int playContextFlagBufferingSkipHead);

    boolean hasFlags(int playContextFlagBufferingSkipHead);

    IPlayInfoRetriever getPlayInfo();

    boolean isPlayingPositiveVideo();

    void setVideoIs3D(boolean status);

    void setVideoIsPanoramic(boolean status);

    void setVideo3DType(BasePlayControllerImpl.TYPE3D video3dType);

    void switchStream(BaseStreamInfo targetStreamInfo);

    void switchAudioTrack(AudioTrackDto audioTrack);

    boolean isPlayingLive();

    PanoramicVideoHelper getPanoramicHelper();

    boolean isPlaybackReady();

    List<StreamCode> getAvailableStreamList();

    int getLastPlayPosition();

    void forceComplete();

    boolean isContinue();

    void setContinue(boolean isContinue);

    int getCurrentPosition();

    /**
     * Declares the checked NotAvailableException, so every caller must handle or rethrow it.
     */
    void setSeekInterceptor(PlayControlInterface.SeekInterceptor interceptor) throws NotAvailableException;

    void pushListener(PlayingContextListener listener);

    void removeListener(PlayingContextListener listener);

    void saveLastPlayPosition();

    int getStartSeekingPosition();

    int getBufferingSpeed();

    int getCurrentBufferedProgress();

    int getBufferedDuration();

    boolean isVideoCompletelyPreBuffered();

}
