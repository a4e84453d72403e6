package com.letv.playlib.listener;

import android.media.MediaPlayer;

import java.util.Map;

/**
 * What the player controller (PlayControlInterface.setPlayerListener) tells about the playback:
 * preparing, starting, pausing, seeking, buffering, the end, errors and the video path it is given.
 */
public interface PlayerListener {

    void onSeekComplete();

    void onPrePared();

    void onForward();

    void onRewind();

    void onSeekTo(int position);

    void onCompletion();

    void onNeedBuffer(int position);

    void onBufferUpdating(int progressRate);

    void onBufferOver();

    void onInfo(int what, int msg);

    void onError(int what, int extra);

    /**
     * The player itself comes along with the new size, so a listener can also read its state.
     */
    void onVideoSizeChanged(MediaPlayer mp, int width, int height);

    void onPlayPause();

    void onPlayResume();

    void onPlayStart();

    void onSetVideoPath(String url, int type, Map<String, String> headers);
}
