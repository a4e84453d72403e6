/*
 * Extends the standard MediaController.MediaPlayerControl contract with the calls a video view in
 * this library exposes. These cover loading a path with an optional string map, stopping, setting
 * the stock MediaPlayer listeners, and forward, rewind and adjust shortcuts. They also cover the
 * screen-change flag, panoramic mode, and access to the underlying MediaPlayer and
 * PanoramicVideoHelper.
 */
package com.letv.playlib.player;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.MediaController;

import com.letv.playlib.player.Interface.OnNeedSetPlayParamsListener;
import com.letv.playlib.player.Interface.OnVideoViewStateChangeListener;
import com.letv.playlib.player.panoramic.PanoramicVideoHelper;

import java.util.Map;

public interface LetvMediaPlayerControl extends MediaController.MediaPlayerControl {
    void setVideoPath(String path);

    /**
     * Like the one-argument form, but with an extra string-to-string map passed alongside the
     * path.
     */
    void setVideoPath(String path, Map<String, String> game);

    void stopPlayback();

    View getView();

    int getLastSeekWhenDestoryed();

    boolean getScreenChangeFlag();

    void setScreenChangeFlag(boolean changed);

    boolean isInPlaybackState();

    boolean isPaused();

    void setMediaController(MediaController controller);

    void setVolume(float leftVolume, float rightVolume);

    void setOnPreparedListener(MediaPlayer.OnPreparedListener listener);

    void setOnInfoListener(MediaPlayer.OnInfoListener listener);

    void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener listener);

    void setOnErrorListener(MediaPlayer.OnErrorListener listener);

    void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener);

    void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener);

    void setOnCompletionListener(MediaPlayer.OnCompletionListener listener);

    void forward();

    void rewind();

    void adjust(int time);

    void setVideoViewStateChangeListener(OnVideoViewStateChangeListener l);

    void setVideoIsPanoramic(boolean b);

    void setOnNeedSetPlayParamsListener(OnNeedSetPlayParamsListener l);

    PanoramicVideoHelper getPanoramicHelper();

    /**
     * Exposes the player behind the view, so callers can reach MediaPlayer calls this interface
     * does not wrap.
     */
    MediaPlayer getMediaPlayer();
}
