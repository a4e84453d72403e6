/*
 * Relays each PlayerListener callback unchanged to one delegate listener, which can be swapped at
 * any time through setPlayerListener. Every callback checks the delegate for null first. Events
 * that arrive before a delegate is set, or after it is cleared with null, are dropped instead of
 * throwing.
 */
package com.letv.tv.activity.playactivity.controllers;

import android.media.MediaPlayer;

import com.letv.playlib.listener.PlayerListener;

import java.util.Map;

public class PlayerListenerWrapper implements PlayerListener {
    /**
     * Current delegate, read on each callback; while it is null every callback is a no-op.
     */
    private PlayerListener mL = null;

    /**
     * Replaces the delegate, so later callbacks go only to the new listener; passing null stops
     * forwarding. Events delivered earlier are not replayed to the new listener.
     */
    public void setPlayerListener(PlayerListener listener) {
        this.mL = listener;
    }

    public void onSeekComplete() {
        if (this.mL != null) {
            this.mL.onSeekComplete();
        }
    }

    public void onPrePared() {
        if (this.mL != null) {
            this.mL.onPrePared();
        }
    }

    public void onForward() {
        if (this.mL != null) {
            this.mL.onForward();
        }
    }

    public void onRewind() {
        if (this.mL != null) {
            this.mL.onRewind();
        }
    }

    public void onSeekTo(int position) {
        if (this.mL != null) {
            this.mL.onSeekTo(position);
        }
    }

    public void onCompletion() {
        if (this.mL != null) {
            this.mL.onCompletion();
        }
    }

    public void onNeedBuffer(int position) {
        if (this.mL != null) {
            this.mL.onNeedBuffer(position);
        }
    }

    public void onBufferUpdating(int progressRate) {
        if (this.mL != null) {
            this.mL.onBufferUpdating(progressRate);
        }
    }

    public void onBufferOver() {
        if (this.mL != null) {
            this.mL.onBufferOver();
        }
    }

    public void onInfo(int what, int msg) {
        if (this.mL != null) {
            this.mL.onInfo(what, msg);
        }
    }

    public void onError(int what, int extra) {
        if (this.mL != null) {
            this.mL.onError(what, extra);
        }
    }

    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (this.mL != null) {
            this.mL.onVideoSizeChanged(mp, width, height);
        }
    }

    public void onPlayPause() {
        if (this.mL != null) {
            this.mL.onPlayPause();
        }
    }

    public void onPlayResume() {
        if (this.mL != null) {
            this.mL.onPlayResume();
        }
    }

    public void onPlayStart() {
        if (this.mL != null) {
            this.mL.onPlayStart();
        }
    }

    /**
     * Path, type and the headers map are passed through as given; the map reference is handed on,
     * not copied.
     */
    public void onSetVideoPath(String url, int type, Map<String, String> headers) {
        if (this.mL != null) {
            this.mL.onSetVideoPath(url, type, headers);
        }
    }
}
