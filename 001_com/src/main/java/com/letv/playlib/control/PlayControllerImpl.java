package com.letv.playlib.control;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;

import com.letv.core.log.Logger;
import com.letv.playlib.control.base.BasePlayControllerImpl;
import com.letv.playlib.listener.PlayerListener;
import com.letv.playlib.player.Interface.OnNeedSetPlayParamsListener;
import com.letv.playlib.player.Interface.OnVideoViewStateChangeListener;
import com.letv.playlib.player.LetvMediaPlayerControl;
import com.letv.playlib.player.panoramic.PanoramicVideoHelper;
import com.letv.tv.videoview.view.LetvBaseVideoView;

import java.util.Map;

/**
 * The play library's play controller: it hands each call on to the player engine the main version
 * plays with (tv.videoview's LetvBaseVideoView), and tells its PlayerListener what the player does.
 */
public class PlayControllerImpl extends BasePlayControllerImpl {

    private static final String TAG = "PlayControllerImpl";
    /**
     * These equal MediaPlayer's MEDIA_INFO_BUFFERING_START and MEDIA_INFO_BUFFERING_END info
     * codes.
     */
    private static final int MEDIA_INFO_BUFFERING_START = 701;
    private static final int MEDIA_INFO_BUFFERING_END = 702;
    /** forward and rewind step of the player control's own keys, in ms */
    private static final int SEEK_STEP = 10 * 1000;

    private final LetvBaseVideoView mVideoView;
    /**
     * One control for the controller's whole life; the builder adds its view to the play root.
     */
    private final VideoViewControl mControl = new VideoViewControl();
    private PlayerListener mPlayerListener;
    private SeekInterceptor mSeekInterceptor;
    private String mPath;
    private Map<String, String> mHeaders;
    private int mDefaultTime;
    private boolean mAdjustOnInit;
    /**
     * AUTO until adjust is first called with a type.
     */
    private AdjustType mAdjustType = AdjustType.ADJUST_TYPE_AUTO;
    private int mScreenWidth;
    private int mScreenHeight;
    private int mTryPlayTime;
    private boolean mIs3D;
    private TYPE3D mType3D = TYPE3D.FRC_3DMODE_2D;
    private int mSpareDuration;
    private boolean mScreenClosed;
    private boolean mPanoramic;

    private MediaPlayer.OnPreparedListener mOnPrepared;
    private MediaPlayer.OnInfoListener mOnInfo;
    private MediaPlayer.OnVideoSizeChangedListener mOnVideoSize;
    private MediaPlayer.OnErrorListener mOnError;
    private MediaPlayer.OnBufferingUpdateListener mOnBuffering;
    private MediaPlayer.OnSeekCompleteListener mOnSeekComplete;
    private MediaPlayer.OnCompletionListener mOnCompletion;

    public PlayControllerImpl(Context context) {
        mVideoView = new LetvBaseVideoView(context);
        // Each engine event is handled by this controller first, then passed to the listener set
        // on the media player control, then to the PlayerListener. Info and error are the
        // exceptions: for them the PlayerListener comes before the control's listener.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The start time is applied once prepared, through seekTo, so the interceptor and
                // the try-look limit apply to it. It is not cleared, so a later prepare of the
                // same path seeks there again.
                if (mDefaultTime > 0) {
                    seekTo(mDefaultTime);
                }
                // The last type given to adjust is applied again, AUTO if none was given.
                if (mAdjustOnInit) {
                    adjust(mAdjustType);
                }
                if (mOnPrepared != null) {
                    mOnPrepared.onPrepared(mp);
                }
                if (mPlayerListener != null) {
                    mPlayerListener.onPrePared();
                }
            }
        });
        mVideoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (mPlayerListener != null) {
                    // A buffering start reports the position it stalled at. Every info, these two
                    // included, also goes to onInfo.
                    if (what == MEDIA_INFO_BUFFERING_START) {
                        mPlayerListener.onNeedBuffer(getCurrentPosition());
                    } else if (what == MEDIA_INFO_BUFFERING_END) {
                        mPlayerListener.onBufferOver();
                    }
                    mPlayerListener.onInfo(what, extra);
                }
                // Counts as handled only if the control's info listener says so; with no listener
                // it is false.
                return mOnInfo != null && mOnInfo.onInfo(mp, what, extra);
            }
        });
        mVideoView.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                if (mOnVideoSize != null) {
                    mOnVideoSize.onVideoSizeChanged(mp, width, height);
                }
                if (mPlayerListener != null) {
                    mPlayerListener.onVideoSizeChanged(mp, width, height);
                }
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mPlayerListener != null) {
                    mPlayerListener.onError(what, extra);
                }
                // With no error listener on the control, the error counts as handled.
                return mOnError == null || mOnError.onError(mp, what, extra);
            }
        });
        mVideoView.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                if (mOnBuffering != null) {
                    mOnBuffering.onBufferingUpdate(mp, percent);
                }
                if (mPlayerListener != null) {
                    mPlayerListener.onBufferUpdating(percent);
                }
            }
        });
        mVideoView.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                if (mOnSeekComplete != null) {
                    mOnSeekComplete.onSeekComplete(mp);
                }
                if (mPlayerListener != null) {
                    mPlayerListener.onSeekComplete();
                }
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mOnCompletion != null) {
                    mOnCompletion.onCompletion(mp);
                }
                if (mPlayerListener != null) {
                    mPlayerListener.onCompletion();
                }
            }
        });
    }

    @Override
    public void setVideoPath(String path, int defaultTime, Map<String, String> header) {
        Logger.print(TAG, "setVideoPath " + path + " from " + defaultTime);
        mPath = path;
        mHeaders = header;
        mDefaultTime = defaultTime;
        if (mPlayerListener != null) {
            // The listener is told the start is 0 even when defaultTime is not; the seek to
            // defaultTime follows on prepare.
            mPlayerListener.onSetVideoPath(path, 0, header);
        }
        // Start is asked for right after the path is set, before prepare, and the start time waits
        // for onPrepared.
        mVideoView.setVideoPath(path, header);
        mVideoView.start();
    }

    @Override
    public void setVideoPath(String path, Map<String, String> header) {
        // No start time.
        setVideoPath(path, 0, header);
    }

    @Override
    public void setVideoPath(String path, int defaultTime) {
        // No headers.
        setVideoPath(path, defaultTime, null);
    }

    @Override
    public void setVideoPath(String path) {
        // No start time and no headers.
        setVideoPath(path, 0, null);
    }

    /**
     * AUTO fills the play window; 4:3 and 16:9 keep the window's height (or the screen size given)
     * and narrow the picture to that ratio, centred.
     */
    @Override
    public void adjust(AdjustType type) {
        // A null type is ignored and leaves the previous one in place.
        if (type == null) {
            return;
        }
        // Stored before the checks below, so a call made before layout still sets the type that
        // prepare applies again.
        mAdjustType = type;
        View parent = (View) mVideoView.getParent();
        // A screen size given through setScreenSize wins over the parent's size, which is 0 before
        // layout.
        int height = mScreenHeight > 0 ? mScreenHeight : (parent != null ? parent.getHeight() : 0);
        int width = mScreenWidth > 0 ? mScreenWidth : (parent != null ? parent.getWidth() : 0);
        ViewGroup.LayoutParams params = mVideoView.getLayoutParams();
        // Before the view has a parent it has no layout params, and nothing changes.
        if (params == null) {
            return;
        }
        // Without a height no ratio can be worked out, so the picture fills the window.
        if (type == AdjustType.ADJUST_TYPE_AUTO || height <= 0) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            // A height of 1080 gives 1440 for 4:3 and 1920 for 16:9. Integer division drops the
            // rest, so a height of 1000 gives 1333 and 1777.
            int ratioWidth = type == AdjustType.ADJUST_TYPE_4X3 ? height * 4 / 3 : height * 16 / 9;
            // The picture is never wider than the window. At 16:9 on a 1024x768 window the ratio
            // width is 1365, which is cut to 1024.
            params.width = width > 0 ? Math.min(width, ratioWidth) : ratioWidth;
            params.height = height;
        }
        // Centring applies only in a RelativeLayout; the builder puts the video view in one.
        if (params instanceof android.widget.RelativeLayout.LayoutParams) {
            ((android.widget.RelativeLayout.LayoutParams) params).addRule(android.widget.RelativeLayout.CENTER_IN_PARENT);
        }
        mVideoView.setLayoutParams(params);
    }

    @Override
    public void resetPlay() {
        // Before any path is set this does nothing.
        if (mPath != null) {
            // Read before stopPlayBack, so the restart resumes from where playback was, with the
            // same headers.
            int position = getCurrentPosition();
            stopPlayBack();
            setVideoPath(mPath, position, mHeaders);
        }
    }

    @Override
    public void start() {
        // Same engine call as play(); only the listener event differs: onPlayStart here,
        // onPlayResume there.
        mVideoView.start();
        if (mPlayerListener != null) {
            mPlayerListener.onPlayStart();
        }
    }

    @Override
    public int getCurrentPosition() {
        return mVideoView.getCurrentPosition();
    }

    /** The interceptor may move the seek; a try-look play seeks no further than its time. */
    @Override
    public void seekTo(int pos) {
        // The order matters: interceptor, then try-look limit, then the floor at 0, so an
        // intercepted seek can pass neither the limit nor the start.
        if (mSeekInterceptor != null) {
            pos = mSeekInterceptor.interceptSeek(pos);
        }
        // A try time of 0 or less means no limit. With a limit of 360000, a seek to 400000 goes to
        // 360000.
        if (mTryPlayTime > 0 && pos > mTryPlayTime) {
            pos = mTryPlayTime;
        }
        // A rewind of 10000 from 5000 gives -5000 and seeks to 0.
        if (pos < 0) {
            pos = 0;
        }
        mVideoView.seekTo(pos);
        if (mPlayerListener != null) {
            // The listener gets the position actually sought, after the limits.
            mPlayerListener.onSeekTo(pos);
        }
    }

    @Override
    public int getVideoDuration() {
        return mVideoView.getDuration();
    }

    @Override
    public void play() {
        mVideoView.start();
        if (mPlayerListener != null) {
            mPlayerListener.onPlayResume();
        }
    }

    @Override
    public void stopPlayBack() {
        // The PlayerListener is not told of the stop.
        mVideoView.stopPlayback();
    }

    @Override
    public boolean isPlaying() {
        return mVideoView.isPlaying();
    }

    @Override
    public void pause() {
        mVideoView.pause();
        if (mPlayerListener != null) {
            mPlayerListener.onPlayPause();
        }
    }

    /** the buffered position, in ms */
    @Override
    public int getTotalBufferProgress() {
        // Widened to long before multiplying, since int overflows once the duration passes about
        // 21,474,836 ms at 100%. A duration of 7,200,000 ms at 50% gives 3,600,000.
        return (int) ((long) getVideoDuration() * mVideoView.getBufferPercentage() / 100);
    }

    @Override
    public void setVolume(float left, float right) {
        mVideoView.setVolume(left, right);
    }

    @Override
    public void forward(int time) {
        // Goes through seekTo, so the try-look limit and the floor at 0 apply. The listener hears
        // onSeekTo, then onForward.
        seekTo(getCurrentPosition() + time);
        if (mPlayerListener != null) {
            mPlayerListener.onForward();
        }
    }

    @Override
    public void rewind(int time) {
        // Through seekTo as well; the listener hears onSeekTo, then onRewind.
        seekTo(getCurrentPosition() - time);
        if (mPlayerListener != null) {
            mPlayerListener.onRewind();
        }
    }

    @Override
    public void setVideoIsPanoramic(boolean videoIsPanoramic) {
        mPanoramic = videoIsPanoramic;
    }

    @Override
    public void setPlayerListener(PlayerListener playerListener) {
        mPlayerListener = playerListener;
    }

    /** This plain video view draws no panoramic picture, so it has no panoramic helper. */
    @Override
    public PanoramicVideoHelper getPanoramicHelper() {
        return null;
    }

    @Override
    public void setIsNeedAdjustOnInit(boolean adjustOnInit) {
        mAdjustOnInit = adjustOnInit;
    }

    @Override
    public void setScreenSize(int screenWidth, int screenHeight) {
        mScreenWidth = screenWidth;
        mScreenHeight = screenHeight;
    }

    @Override
    public void setTryPlayTime(int tryPlayTime) {
        // 0 or less turns the limit off. In this class it is applied only in seekTo.
        mTryPlayTime = tryPlayTime;
    }

    @Override
    public void setIs3Dflag(boolean is3Dflag) {
        mIs3D = is3Dflag;
    }

    @Override
    public boolean getIs3Dflag() {
        return mIs3D;
    }

    @Override
    public void setSpareDuration(int waitDuration) {
        mSpareDuration = waitDuration;
    }

    @Override
    public void closeScreen(boolean closeScreen) {
        mScreenClosed = closeScreen;
        // INVISIBLE, not GONE, so the video view keeps its place in the layout.
        mVideoView.setVisibility(closeScreen ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void setSeekInterceptor(SeekInterceptor interceptor) {
        mSeekInterceptor = interceptor;
    }

    @Override
    public boolean isInPlaybackState() {
        return mVideoView.isInPlaybackState();
    }

    @Override
    public void handler3D(TYPE3D type3d) {
        mType3D = type3d;
    }

    @Override
    public MediaPlayer getMediaPlayer() {
        return mVideoView.getMediaPlayer();
    }

    @Override
    public LetvMediaPlayerControl getMediaPlayerControl() {
        // The same object on every call.
        return mControl;
    }

    @Override
    public String getPath() {
        return mPath;
    }

    @Override
    public boolean isPause() {
        return mVideoView.isPaused();
    }

    @Override
    public boolean isScreenClosed() {
        return mScreenClosed;
    }

    /** The video view as the play library's media player control; its listeners come after the controller's. */
    private class VideoViewControl implements LetvMediaPlayerControl {
        /**
         * Calls on the control go straight to the engine and do not tell the PlayerListener. The
         * exceptions are seekTo, setVideoPath, forward, rewind and adjust, which go through the
         * controller.
         */
        @Override public void start() { mVideoView.start(); }
        @Override public void pause() { mVideoView.pause(); }
        @Override public int getDuration() { return mVideoView.getDuration(); }
        @Override public int getCurrentPosition() { return mVideoView.getCurrentPosition(); }
        /**
         * Through the controller, so the interceptor and the try-look limit apply.
         */
        @Override public void seekTo(int pos) { PlayControllerImpl.this.seekTo(pos); }
        @Override public boolean isPlaying() { return mVideoView.isPlaying(); }
        @Override public int getBufferPercentage() { return mVideoView.getBufferPercentage(); }
        @Override public boolean canPause() { return mVideoView.canPause(); }
        @Override public boolean canSeekBackward() { return mVideoView.canSeekBackward(); }
        @Override public boolean canSeekForward() { return mVideoView.canSeekForward(); }
        @Override public int getAudioSessionId() { return mVideoView.getAudioSessionId(); }
        /**
         * Through the controller, so the path and headers are kept for resetPlay.
         */
        @Override public void setVideoPath(String path) { PlayControllerImpl.this.setVideoPath(path); }
        @Override public void setVideoPath(String path, Map<String, String> headers) { PlayControllerImpl.this.setVideoPath(path, headers); }
        @Override public void stopPlayback() { mVideoView.stopPlayback(); }
        @Override public View getView() { return mVideoView; }
        @Override public int getLastSeekWhenDestoryed() { return mVideoView.getLastSeekWhenDestoryed(); }
        @Override public boolean getScreenChangeFlag() { return mVideoView.getScreenChangeFlag(); }
        @Override public void setScreenChangeFlag(boolean changed) { mVideoView.setScreenChangeFlag(changed); }
        @Override public boolean isInPlaybackState() { return mVideoView.isInPlaybackState(); }
        @Override public boolean isPaused() { return mVideoView.isPaused(); }
        /** A TV has no touch media controller: the view layer shows the play controls. */
        @Override public void setMediaController(MediaController controller) { }
        @Override public void setVolume(float leftVolume, float rightVolume) { mVideoView.setVolume(leftVolume, rightVolume); }
        /**
         * These fill the slots the controller calls after its own handling; the engine's own
         * listeners stay those set in the constructor.
         */
        @Override public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) { mOnPrepared = listener; }
        @Override public void setOnInfoListener(MediaPlayer.OnInfoListener listener) { mOnInfo = listener; }
        @Override public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener listener) { mOnVideoSize = listener; }
        @Override public void setOnErrorListener(MediaPlayer.OnErrorListener listener) { mOnError = listener; }
        @Override public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) { mOnBuffering = listener; }
        @Override public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener) { mOnSeekComplete = listener; }
        @Override public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) { mOnCompletion = listener; }
        /**
         * Steps of SEEK_STEP, 10000 ms.
         */
        @Override public void forward() { PlayControllerImpl.this.forward(SEEK_STEP); }
        @Override public void rewind() { PlayControllerImpl.this.rewind(SEEK_STEP); }
        /**
         * If getByValue gives null, adjust does nothing.
         */
        @Override public void adjust(int type) { PlayControllerImpl.this.adjust(AdjustType.getByValue(type)); }
        @Override public void setVideoIsPanoramic(boolean b) { PlayControllerImpl.this.setVideoIsPanoramic(b); }
        @Override public PanoramicVideoHelper getPanoramicHelper() { return PlayControllerImpl.this.getPanoramicHelper(); }
        @Override public MediaPlayer getMediaPlayer() { return mVideoView.getMediaPlayer(); }

        @Override
        public void setVideoViewStateChangeListener(final OnVideoViewStateChangeListener l) {
            // The play library's listener is wrapped in the engine's own interface; a null is
            // passed on as null.
            mVideoView.setVideoViewStateChangeListener(l == null ? null
                    : new com.letv.tv.videoview.Interface.OnVideoViewStateChangeListener() {
                        @Override
                        public void onChange(int state) {
                            l.onChange(state);
                        }
                    });
        }

        @Override
        public void setOnNeedSetPlayParamsListener(final OnNeedSetPlayParamsListener l) {
            // Wrapped the same way; a null is passed on as null.
            mVideoView.setOnNeedSetPlayParamsListener(l == null ? null
                    : new com.letv.tv.videoview.Interface.OnNeedSetPlayParamsListener() {
                        @Override
                        public void onNeedSet() {
                            l.onNeedSet();
                        }
                    });
        }
    }
}
