/*
 * Stand-in for the vendor-modified ExoPlayer 2 (about r2.5; not served): SimpleExoPlayer (a state machine without decoding).
 * Called members only. No media is decoded or rendered here; see SimpleExoPlayer.
 */
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The player as a state machine: prepare buffers and then reports ready, the position runs with
 * the clock while playing, and listeners hear of each change on the main looper. Media length is
 * unknown (C.TIME_UNSET), as nothing reads the media.
 */
public class SimpleExoPlayer implements ExoPlayer {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArraySet<EventListener> mListeners = new CopyOnWriteArraySet<>();
    private MediaSource mSource;
    private int mState = STATE_IDLE;
    private boolean mPlayWhenReady;
    private long mPositionMs;
    private long mClockBaseMs;
    private float mSpeed = 1f;
    private float mVolume = 1f;
    private boolean mReleased;

    SimpleExoPlayer(RenderersFactory renderersFactory, TrackSelector trackSelector, LoadControl loadControl) {
    }

    public void addListener(EventListener listener) {
        mListeners.add(listener);
    }

    public void setAudioDebugListener(AudioRendererEventListener listener) {
    }

    public void setVideoDebugListener(VideoRendererEventListener listener) {
    }

    public void setMetadataOutput(MetadataRenderer.Output output) {
    }

    public void setVideoSurface(Surface surface) {
    }

    public void setVideoSurfaceHolder(SurfaceHolder holder) {
    }

    public void prepare(MediaSource source) {
        prepare(source, true, true, 0);
    }

    /** The fork's prepare with a first position in ms. */
    public void prepare(MediaSource source, boolean resetPosition, boolean resetState, int firstSeekMs) {
        mSource = source;
        mPositionMs = resetPosition ? Math.max(0, firstSeekMs) : currentPositionMs();
        mClockBaseMs = SystemClock.elapsedRealtime();
        setState(STATE_BUFFERING);
        // Ready comes on the next main-looper turn, whereas the library reaches ready only once
        // media is buffered.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mState == STATE_BUFFERING && !mReleased) {
                    mClockBaseMs = SystemClock.elapsedRealtime();
                    setState(STATE_READY);
                }
            }
        });
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (mPlayWhenReady != playWhenReady) {
            mPositionMs = currentPositionMs();
            mClockBaseMs = SystemClock.elapsedRealtime();
            mPlayWhenReady = playWhenReady;
            notifyState();
        }
    }

    public boolean getPlayWhenReady() {
        return mPlayWhenReady;
    }

    public int getPlaybackState() {
        return mState;
    }

    public boolean isCurrentWindowDynamic() {
        return false;
    }

    /**
     * Always unknown here, whereas the library reports the media length once known.
     */
    public long getDuration() {
        return C.TIME_UNSET;
    }

    public long getCurrentPosition() {
        return currentPositionMs();
    }

    /**
     * Same as the current position, whereas the library reports how far media is buffered.
     */
    public long getBufferedPosition() {
        return currentPositionMs();
    }

    public void seekTo(long positionMs) {
        mPositionMs = Math.max(0, positionMs);
        mClockBaseMs = SystemClock.elapsedRealtime();
        if (mState == STATE_READY || mState == STATE_BUFFERING) {
            setState(STATE_BUFFERING);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mState == STATE_BUFFERING && !mReleased) {
                        mClockBaseMs = SystemClock.elapsedRealtime();
                        setState(STATE_READY);
                    }
                }
            });
        }
    }

    public void setPlaybackParameters(PlaybackParameters parameters) {
        mPositionMs = currentPositionMs();
        mClockBaseMs = SystemClock.elapsedRealtime();
        mSpeed = parameters.speed;
        for (EventListener listener : mListeners) {
            listener.onPlaybackParametersChanged(parameters);
        }
    }

    /**
     * Only stored here, whereas the library scales the audio output.
     */
    public void setVolume(float volume) {
        mVolume = volume;
    }

    public float getVolume() {
        return mVolume;
    }

    public void stop() {
        mPositionMs = currentPositionMs();
        mSource = null;
        setState(STATE_IDLE);
    }

    public void release() {
        mReleased = true;
        mSource = null;
        mState = STATE_IDLE;
        mListeners.clear();
        mHandler.removeCallbacksAndMessages(null);
    }

    private long currentPositionMs() {
        if (mPlayWhenReady && mState == STATE_READY) {
            return mPositionMs + (long) ((SystemClock.elapsedRealtime() - mClockBaseMs) * mSpeed);
        }
        return mPositionMs;
    }

    private void setState(int state) {
        mState = state;
        notifyState();
    }

    private void notifyState() {
        for (EventListener listener : mListeners) {
            listener.onPlayerStateChanged(mPlayWhenReady, mState);
        }
    }
}
