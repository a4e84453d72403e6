/*
 * Declares a video player control that extends Android's MediaController.MediaPlayerControl. It
 * adds access to the underlying View, SurfaceView and MediaPlayer, setting a video path with
 * optional request headers, and registering MediaPlayer listeners. It also covers release, stop,
 * screen-change-flag and adjust operations.
 */
package com.letv.tv.control;

import android.media.MediaPlayer;
import android.view.SurfaceView;
import android.view.View;
import android.widget.MediaController;

import com.letv.tv.videoview.Interface.OnNeedSetPlayParamsListener;
import com.letv.tv.videoview.Interface.OnVideoViewStateChangeListener;

import java.util.Map;

/**
 * Implementers must also supply every inherited MediaPlayerControl method, such as start, pause,
 * seekTo, getCurrentPosition and isPlaying.
 */
public interface ILetvMPControl extends MediaController.MediaPlayerControl {
    View getView();

    SurfaceView getSurfaceView();

    MediaPlayer getMediaPlayer();

    /**
     * headers maps request header names to values sent with the path; the single-argument overload
     * takes no headers.
     */
    void setVideoPath(String path, Map<String, String> headers);

    void setVideoPath(String path);

    void setVideoViewStateChangeListener(OnVideoViewStateChangeListener onVideoViewStateChangeListener);

    void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener);

    void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener);

    void setOnInfoListener(MediaPlayer.OnInfoListener onInfoListener);

    void setOnErrorListener(MediaPlayer.OnErrorListener onErrorListener);

    void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener onSeekCompleteListener);

    void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener);

    void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener);

    void releaseMediaPlayer();

    /**
     * The flag set here is what getScreenChangeFlag returns.
     */
    void setScreenChangeFlag(boolean screenChanged);

    boolean getScreenChangeFlag();

    int getLastSeekWhenDestoryed();

    /**
     * Left and right channel volumes are separate, as in MediaPlayer.setVolume.
     */
    void setVolume(float left, float right);

    void stopPlayback();

    boolean isInPlaybackState();

    boolean isPaused();

    void setOnNeedSetPlayParamsListener(OnNeedSetPlayParamsListener onNeedSetPlayParamsListener);

    boolean adjust(int type);
}
