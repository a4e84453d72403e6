package com.letv.tv.videoview.view;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.letv.core.log.Logger;
import com.letv.tv.control.ILetvMPControl;
import com.letv.tv.videoview.Interface.OnNeedSetPlayParamsListener;
import com.letv.tv.videoview.Interface.OnVideoViewStateChangeListener;
import com.letv.tv.videoview.media.TvPlayerProxy;

import java.util.Map;

/**
 * The inner video view of VideoViewTV: a SurfaceView that drives one media player from
 * TvPlayerProxy. A new path releases the old player, builds a new one and prepares it
 * asynchronously; a start or seek asked for before the player is prepared is kept and applied once
 * it is. Each state change is reported to the state listener with one of the STATE_* codes.
 */
public class LetvBaseVideoView extends SurfaceView implements ILetvMPControl {

    private static final String TAG = "LetvBaseVideoView";

    /**
     * The codes passed to the state listener; only ERROR is negative.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    private MediaPlayer mMediaPlayer;
    private SurfaceHolder mSurfaceHolder;
    private Uri mUri;
    private Map<String, String> mHeaders;
    private int mCurrentState = STATE_IDLE;
    /**
     * mCurrentState is where the player is; mTargetState is what the caller last asked for, which
     * onPrepared carries out once the player is ready.
     */
    private int mTargetState = STATE_IDLE;
    /**
     * Position in ms asked for before prepare; 0 means none, so a seek to 0 before prepare is not
     * replayed.
     */
    private int mSeekWhenPrepared;
    /**
     * Position in ms when the surface last went away; 0 if the player was not in a playback state
     * then.
     */
    private int mLastSeekWhenDestoryed;
    private int mCurrentBufferPercentage;
    private boolean mScreenChanged;

    private MediaPlayer.OnPreparedListener mOnPreparedListener;
    private MediaPlayer.OnCompletionListener mOnCompletionListener;
    private MediaPlayer.OnInfoListener mOnInfoListener;
    private MediaPlayer.OnErrorListener mOnErrorListener;
    private MediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener;
    private MediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;
    private MediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private OnVideoViewStateChangeListener mStateChangeListener;
    private OnNeedSetPlayParamsListener mNeedSetPlayParamsListener;

    public LetvBaseVideoView(Context context) {
        super(context);
        // Registered at construction, so the first surfaceCreated is not missed.
        getHolder().addCallback(mSHCallback);
        // Not focusable, so key focus stays on the controls around the video.
        setFocusable(false);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SurfaceView getSurfaceView() {
        return this;
    }

    @Override
    public MediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }

    @Override
    public void setVideoPath(String path) {
        setVideoPath(path, null);
    }

    @Override
    public void setVideoPath(String path, Map<String, String> headers) {
        Logger.i(TAG, "setVideoPath :" + path);
        // A null path leaves no URI; openVideo then returns at once and the current player stays
        // as it is.
        mUri = path == null ? null : Uri.parse(path);
        mHeaders = headers;
        // A new path drops any seek saved for the previous one.
        mSeekWhenPrepared = 0;
        openVideo();
    }

    private void openVideo() {
        if (mUri == null) {
            return;
        }
        // Release keeps mTargetState, so a start asked for before this path still plays once the
        // new player is prepared.
        release(false);
        try {
            mMediaPlayer = TvPlayerProxy.buildMediaPlayer();
            mMediaPlayer.setOnPreparedListener(mPreparedListener);
            mMediaPlayer.setOnCompletionListener(mCompletionListener);
            mMediaPlayer.setOnInfoListener(mInfoListener);
            mMediaPlayer.setOnErrorListener(mErrorListener);
            mMediaPlayer.setOnSeekCompleteListener(mSeekCompleteListener);
            mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
            mMediaPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);
            mCurrentBufferPercentage = 0;
            mMediaPlayer.setDataSource(getContext(), mUri, mHeaders);
            // Before the surface exists there is no holder; surfaceCreated sets the display later.
            if (mSurfaceHolder != null) {
                mMediaPlayer.setDisplay(mSurfaceHolder);
            }
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setScreenOnWhilePlaying(true);
            // Runs after the data source is set and before prepare, while player parameters can
            // still be applied.
            if (mNeedSetPlayParamsListener != null) {
                mNeedSetPlayParamsListener.onNeedSet();
            }
            // Returns at once; onPrepared later moves the state to PREPARED.
            mMediaPlayer.prepareAsync();
            setCurrentState(STATE_PREPARING);
        } catch (Exception e) {
            Logger.e(TAG, "unable to open " + mUri + " : " + e);
            setCurrentState(STATE_ERROR);
            mTargetState = STATE_ERROR;
            // A failed open goes through the same error path as a player error, so the outside
            // error listener hears it too.
            mErrorListener.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    private void setCurrentState(int state) {
        mCurrentState = state;
        if (mStateChangeListener != null) {
            mStateChangeListener.onChange(state);
        }
    }

    /**
     * With clearTargetState false a pending start or pause survives the rebuild; true forgets it.
     * With no player nothing changes, not even the state.
     */
    private void release(boolean clearTargetState) {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            setCurrentState(STATE_IDLE);
            if (clearTargetState) {
                mTargetState = STATE_IDLE;
            }
        }
    }

    @Override
    public void releaseMediaPlayer() {
        release(true);
    }

    @Override
    public void stopPlayback() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
        release(true);
    }

    @Override
    public boolean isInPlaybackState() {
        // Only PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED pass, so calls before prepare are
        // only kept as targets.
        return mMediaPlayer != null && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE
                && mCurrentState != STATE_PREPARING;
    }

    @Override
    public boolean isPaused() {
        return mCurrentState == STATE_PAUSED;
    }

    @Override
    public void start() {
        if (isInPlaybackState()) {
            mMediaPlayer.start();
            setCurrentState(STATE_PLAYING);
        }
        // Set even when not yet playable, so onPrepared starts playback later.
        mTargetState = STATE_PLAYING;
    }

    @Override
    public void pause() {
        // Paused only while it really plays; otherwise only the target changes.
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            setCurrentState(STATE_PAUSED);
        }
        mTargetState = STATE_PAUSED;
    }

    @Override
    public int getDuration() {
        // -1 while there is no playable player, for example while preparing.
        return isInPlaybackState() ? mMediaPlayer.getDuration() : -1;
    }

    @Override
    public int getCurrentPosition() {
        return isInPlaybackState() ? mMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(int msec) {
        // Once playable the seek goes straight to the player and any saved one is dropped; before
        // that only the last asked position is kept.
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(msec);
            mSeekWhenPrepared = 0;
        } else {
            mSeekWhenPrepared = msec;
        }
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        // The last percent from onBufferingUpdate, reset to 0 on each open.
        return mMediaPlayer != null ? mCurrentBufferPercentage : 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return mMediaPlayer != null ? mMediaPlayer.getAudioSessionId() : 0;
    }

    @Override
    public void setVolume(float left, float right) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(left, right);
        }
    }

    @Override
    public void setScreenChangeFlag(boolean screenChanged) {
        mScreenChanged = screenChanged;
    }

    @Override
    public boolean getScreenChangeFlag() {
        return mScreenChanged;
    }

    @Override
    public int getLastSeekWhenDestoryed() {
        return mLastSeekWhenDestoryed;
    }

    @Override
    public boolean adjust(int type) {
        // No adjustment type is handled.
        return false;
    }

    @Override
    public void setVideoViewStateChangeListener(OnVideoViewStateChangeListener l) {
        mStateChangeListener = l;
    }

    @Override
    public void setOnNeedSetPlayParamsListener(OnNeedSetPlayParamsListener l) {
        mNeedSetPlayParamsListener = l;
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        mOnPreparedListener = l;
    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        mOnCompletionListener = l;
    }

    @Override
    public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
        mOnInfoListener = l;
    }

    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        mOnErrorListener = l;
    }

    @Override
    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener l) {
        mOnSeekCompleteListener = l;
    }

    @Override
    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l) {
        mOnBufferingUpdateListener = l;
    }

    @Override
    public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener l) {
        mOnVideoSizeChangedListener = l;
    }

    private final MediaPlayer.OnPreparedListener mPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            setCurrentState(STATE_PREPARED);
            // The outside listener runs while the state is PREPARED, before any saved seek or
            // start.
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(mp);
            }
            // The seek comes before the start, so playback begins at the saved position.
            if (mSeekWhenPrepared != 0) {
                seekTo(mSeekWhenPrepared);
            }
            if (mTargetState == STATE_PLAYING) {
                start();
            }
        }
    };

    private final MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            setCurrentState(STATE_PLAYBACK_COMPLETED);
            // The target moves too, so an earlier start is not carried out again.
            mTargetState = STATE_PLAYBACK_COMPLETED;
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(mp);
            }
        }
    };

    private final MediaPlayer.OnInfoListener mInfoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            // Counts as not handled when no outside listener is set.
            return mOnInfoListener != null && mOnInfoListener.onInfo(mp, what, extra);
        }
    };

    private final MediaPlayer.OnErrorListener mErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            Logger.e(TAG, "onError what :" + what + " extra :" + extra);
            setCurrentState(STATE_ERROR);
            // The target moves to ERROR, so a pending start is dropped.
            mTargetState = STATE_ERROR;
            // Returning false when no listener is set lets MediaPlayer go on to call onCompletion.
            return mOnErrorListener != null && mOnErrorListener.onError(mp, what, extra);
        }
    };

    private final MediaPlayer.OnSeekCompleteListener mSeekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer mp) {
            if (mOnSeekCompleteListener != null) {
                mOnSeekCompleteListener.onSeekComplete(mp);
            }
        }
    };

    private final MediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            mCurrentBufferPercentage = percent;
            if (mOnBufferingUpdateListener != null) {
                mOnBufferingUpdateListener.onBufferingUpdate(mp, percent);
            }
        }
    };

    private final MediaPlayer.OnVideoSizeChangedListener mSizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            if (mOnVideoSizeChangedListener != null) {
                mOnVideoSizeChangedListener.onVideoSizeChanged(mp, width, height);
            }
        }
    };

    /**
     * The player draws on the surface once it exists. When the surface goes away the position is
     * kept (getLastSeekWhenDestoryed) and the player is released, unless the screen-change flag
     * says the view is only moving to another window.
     */
    private final SurfaceHolder.Callback mSHCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Kept so a player opened later can draw on this surface.
            mSurfaceHolder = holder;
            if (mMediaPlayer != null) {
                mMediaPlayer.setDisplay(holder);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            mSurfaceHolder = null;
            // Read before release, which would turn the position into 0.
            mLastSeekWhenDestoryed = getCurrentPosition();
            if (!mScreenChanged) {
                release(true);
            }
        }
    };
}
