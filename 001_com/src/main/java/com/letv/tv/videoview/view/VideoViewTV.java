/*
 * Wraps an inner player view in a full-size frame and drives playback of an optional ad followed
 * by the main video. A caller starts with setDataSource or switchDefinition, which hand the
 * request to the auth control. The auth callbacks store the video and ad info, decide whether an
 * ad is wanted, and pass results to the registered ILetvVVCallback. The caller then calls
 * doStartPlayAd or doStartPlayVideo, which set the path on the inner player and record whether an
 * ad is playing. Player events from the inner view become callback calls tagged with that ad or
 * video type, and most control methods forward straight to the inner player.
 */
package com.letv.tv.videoview.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.letv.core.log.Logger;
import com.letv.core.login.LoginUtils;
import com.letv.core.player.LePlaySettingManager;
import com.letv.core.player.LePlaySpeed;
import com.letv.core.utils.HandlerUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.spo.mediaplayerex.SpoPlayer;
import com.letv.tv.component.ad.ILetvAdApi;
import com.letv.tv.component.adjust.LetvAdjustControl;
import com.letv.tv.component.auth.ILetvAuthCallback;
import com.letv.tv.component.auth.ILetvAuthControl;
import com.letv.tv.component.auth.LetvAuthFactory;
import com.letv.tv.component.buffer.ILetvBufferCallback;
import com.letv.tv.component.buffer.LetvBufferControl;
import com.letv.tv.component.model.LetvVideoInfoBean;
import com.letv.tv.control.ILetvMPControl;
import com.letv.tv.control.ILetvVVCallback;
import com.letv.tv.control.ILetvVVControl;
import com.letv.tv.videoview.Interface.OnNeedSetPlayParamsListener;
import com.letv.tv.videoview.Interface.OnVideoViewStateChangeListener;

import java.util.Map;

public class VideoViewTV extends FrameLayout implements ILetvVVControl {

    /**
     * Single listener for all outgoing events. Every use checks it for null, so events are dropped
     * until setVideoViewCallback is called.
     */
    private ILetvVVCallback mVVCallback;

    private ILetvAuthControl mAuthControl;

    private LetvBufferControl mBufferControl;

    /**
     * Inner player built in initPlayer and added as a child of this frame. Playback and listener
     * calls are forwarded to it.
     */
    private ILetvMPControl videoview;

    /**
     * Set by the auth callback onGetVideoInfo and null until then. switchDefinition,
     * doStartPlayVideo and onPrepared log and return early while it is null.
     */
    private LetvVideoInfoBean curVideoInfo;
    /**
     * Ad data from onGetAdInfo. While it is null, doStartPlayAd leaves the player untouched.
     */
    private ILetvAdApi curAdInfo;

    private final String TAG = "VideoViewTV";

    /**
     * Set by doStartPlayAd when ad info exists, and cleared by setDataSource, switchDefinition and
     * doStartPlayVideo. It drives getCurVideoType, and so the type passed with start, prepared and
     * completion callbacks.
     */
    private boolean isAdPlaying;
    /**
     * True after switchDefinition and false after setDataSource. needRequestAd refuses an ad while
     * it is true.
     */
    private boolean isSwitchStream;

    /**
     * Every constructor resets both flags and then builds the player, so the three entry points
     * end in the same state.
     */
    public VideoViewTV(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.isAdPlaying = false;
        this.isSwitchStream = false;
        initPlayer(context);
    }

    public VideoViewTV(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.isAdPlaying = false;
        this.isSwitchStream = false;
        initPlayer(context);
    }

    public VideoViewTV(Context context) {
        super(context);
        this.isAdPlaying = false;
        this.isSwitchStream = false;
        initPlayer(context);
    }

    @Override
    public void setVideoViewCallback(ILetvVVCallback callback) {
        mVVCallback = callback;
    }

    /* package */
    void initPlayer(Context context) {
        // mAuthCallback and mBufferCallback are field initializers. They already exist when a
        // constructor reaches initPlayer, so the controls never receive a null callback here.
        mAuthControl = LetvAuthFactory.getAuthControl();
        mAuthControl.setAuthCallback(mAuthCallback);
        mBufferControl = new LetvBufferControl();
        mBufferControl.setBufferCallback(mBufferCallback);
        // The inner view is built with the application context, not with the context this frame
        // received.
        videoview = new LetvBaseVideoView(context.getApplicationContext());
        initVideoViewListener();
        // The inner view fills the frame and is centred. adjust later replaces these layout params
        // through mAdjustControl.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        videoview.getView().setLayoutParams(params);
        addView(videoview.getView());
    }

    /**
     * Registers this class's own listeners on the inner player. The public setOn... methods below
     * call the same setters on that player.
     */
    private void initVideoViewListener() {
        videoview.setOnPreparedListener(mPreparedListener);
        videoview.setOnCompletionListener(mCompletionListener);

        videoview.setOnInfoListener(mInfoListener);
        videoview.setOnVideoSizeChangedListener(mVideoSizeChangedListener);
        videoview.setOnSeekCompleteListener(mSeekCompleteListener);
        videoview.setOnErrorListener(mErrorListener);
    }

    // ************************************* other method ****************************************//

    @Override
    public void switchDefinition(String definition) {
        log("switchDefinition");
        // Both flags are set before the null check. A switch made without video info therefore
        // still marks the view as switching and leaves ad mode.
        isSwitchStream = true;
        isAdPlaying = false;
        if (curVideoInfo == null) {
            log("switchDefinition curVideoInfo is null ");
            return;
        }
        // The auth control receives the stored ids, the inner player's current position and the
        // new definition.
        mAuthControl.switchStream(
                curVideoInfo.getVideoId(), curVideoInfo.getAlbumId(), getCurrentPosition(), definition
        );
    }

    @Override
    public void setDataSource(String albumId, String videoId, int start, String definition) {
        log("setDataSource");
        // A fresh load clears both flags, so needRequestAd can approve an ad again.
        isSwitchStream = false;
        isAdPlaying = false;
        mAuthControl.setDataSource(albumId, videoId, start, definition);
    }

    @Override
    public void doStartPlayAd() {
        log("doStartPlayAd");
        // With no ad info, the player is not touched and isAdPlaying keeps its old value. The
        // onSetVideoPath callback below still fires.
        if (curAdInfo != null) {
            isAdPlaying = true;
            videoview.setVideoPath(curAdInfo.getAdUrl());
            curAdInfo.init();
        }
        if (mVVCallback != null) {
            mVVCallback.onSetVideoPath(getCurVideoType());
        }
    }

    @Override
    public void doStartPlayVideo() {
        // The flag is cleared before the null check, so even an early return leaves the view in
        // video mode.
        isAdPlaying = false;
        log("doStartPlayVideo");
        if (curVideoInfo == null) {
            log("doStartPlayVideo curVideoInfo is null ");
            return;
        }
        videoview.setVideoPath(curVideoInfo.getPlayUrl());
        if (mVVCallback != null) {
            mVVCallback.onSetVideoPath(getCurVideoType());
        }
    }

    @Override
    public boolean isPlayingAd() {
        return isAdPlaying;
    }

    @Override
    public boolean isPlayBySwitchStream() {
        return isSwitchStream;
    }

    // 1 = ad, 0 = video
    private int getCurVideoType() {
        // Example: after doStartPlayAd with ad info, this returns 1, onPrepared reports the ad
        // duration, and isAdType(1) is true.
        return isAdPlaying ? 1 : 0;
    }

    @Override
    public boolean isAdType(int videoType) {
        // Any value other than 1, including 0 for the main video, counts as not an ad.
        return videoType == 1;
    }

    // *********************************** VideoView method **************************************//
    @Override
    public void setVideoPath(String path) {
        videoview.setVideoPath(path);
    }

    @Override
    public void setVideoPath(String path, Map<String, String> headers) {
        videoview.setVideoPath(path, headers);
    }

    @Override
    public void stopPlayback() {
        videoview.stopPlayback();
    }

    @Override
    public void setScreenChangeFlag(boolean flag) {
        videoview.setScreenChangeFlag(flag);
    }

    @Override
    public boolean getScreenChangeFlag() {
        return videoview.getScreenChangeFlag();
    }

    @Override
    public MediaPlayer getMediaPlayer() {
        return videoview.getMediaPlayer();
    }

    @Override
    public View getView() {
        // Returns this frame, not the inner view, so callers place the wrapper with the player
        // inside it.
        return this;
    }

    @Override
    public SurfaceView getSurfaceView() {
        return videoview.getSurfaceView();
    }

    @Override
    public int getLastSeekWhenDestoryed() {
        return videoview.getLastSeekWhenDestoryed();
    }

    @Override
    public boolean isPaused() {
        return videoview.isPaused();
    }

    @Override
    public boolean isInPlaybackState() {
        return videoview.isInPlaybackState();
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        videoview.setOnPreparedListener(l);
    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        videoview.setOnCompletionListener(l);
    }

    @Override
    public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
        videoview.setOnInfoListener(l);
    }

    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        videoview.setOnErrorListener(l);
    }

    @Override
    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener l) {
        videoview.setOnSeekCompleteListener(l);
    }

    @Override
    public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener l) {
        videoview.setOnVideoSizeChangedListener(l);
    }

    @Override
    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l) {
        videoview.setOnBufferingUpdateListener(l);
    }

    @Override
    public void setVideoViewStateChangeListener(OnVideoViewStateChangeListener l) {
        videoview.setVideoViewStateChangeListener(l);
    }

    @Override
    public void setOnNeedSetPlayParamsListener(OnNeedSetPlayParamsListener l) {
        videoview.setOnNeedSetPlayParamsListener(l);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        videoview.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void releaseMediaPlayer() {
        videoview.releaseMediaPlayer();
    }

    /**
     * Gives the adjust logic access to the inner player and its view. Screen-mode changes
     * therefore resize the inner view within this frame, not the frame itself.
     */
    private final LetvAdjustControl mAdjustControl = new LetvAdjustControl() {

        @Override
        public MediaPlayer getMediaPlayer() {
            return videoview.getMediaPlayer();
        }

        @Override
        public ViewGroup.LayoutParams getLayoutParams() {
            return videoview.getView().getLayoutParams();
        }

        @Override
        public void setLayoutParams(ViewGroup.LayoutParams lp) {
            videoview.getView().setLayoutParams(lp);
        }

        @Override
        public SurfaceHolder getHolder() {
            return videoview.getSurfaceView().getHolder();
        }
    };

    @Override
    public boolean adjust(int viewMode) {
        // viewMode and the returned flag are passed through unchanged from adjustScreen.
        return mAdjustControl.adjustScreen(viewMode);
    }

    @Override
    public void start() {
        log("start  isAd :" + isAdPlaying);
        // The inner player starts first. A speed change is queued only for the main video, only on
        // API 23 or later, where MediaPlayer playback params exist, and only when the saved
        // default speed's type differs from _100_DOUBLE_SPEED.
        videoview.start();
        if (isAdPlaying == false && SystemUtil.getAndroidSDKVersion() >= 23 &&
                LePlaySettingManager.getDefLePlaySpeed().getType() != LePlaySpeed._100_DOUBLE_SPEED.getType()) {
            // The delay is 1000 ms when skipping head and tail is enabled, otherwise 0. Posting to
            // the main handler still runs the task on a later turn of the main looper.
            HandlerUtils.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The speed is read again when the task runs, so a setting changed during the
                    // delay is the one applied.
                    LePlaySpeed s = LePlaySettingManager.getDefLePlaySpeed();
                    try {
                        // A SpoPlayer takes the speed type directly. A plain MediaPlayer gets it
                        // through its PlaybackParams and is started again after the change.
                        if (videoview.getMediaPlayer() instanceof SpoPlayer) {
                            ((SpoPlayer) videoview.getMediaPlayer()).setPlaybackSpeed(s.getType());
                        } else {
                            MediaPlayer mediaPlayer = videoview.getMediaPlayer();
                            PlaybackParams pp = mediaPlayer.getPlaybackParams();
                            pp.setSpeed(s.getType());
                            mediaPlayer.setPlaybackParams(pp);
                            mediaPlayer.start();
                        }
                        Logger.d("设置 播放 倍速 defLePlaySpeed.getType() " + s.getType());
                    } catch (Exception e) {
                        // Any exception is only printed, so a failed speed change never undoes the
                        // start that already happened.
                        ThrowableExtension.printStackTrace(e);
                    }
                }
            }, LePlaySettingManager.isSkipHeadAndTail() ? 1000 : 0);
        }
        // onMediaPlayerStart fires right after the inner start call, before the delayed speed task
        // runs.
        if (mVVCallback != null) {
            mVVCallback.onMediaPlayerStart(getCurVideoType());
        }
    }

    @Override
    public void pause() {
        videoview.pause();
    }

    @Override
    public int getDuration() {
        return videoview.getDuration();
    }

    @Override
    public int getCurrentPosition() {
        return videoview.getCurrentPosition();
    }

    @Override
    public void seekTo(int msec) {
        videoview.seekTo(msec);
    }

    @Override
    public boolean isPlaying() {
        return videoview.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return videoview.getBufferPercentage();
    }

    @Override
    public boolean canPause() {
        return videoview.canPause();
    }

    @Override
    public boolean canSeekBackward() {
        return videoview.canSeekBackward();
    }

    @Override
    public boolean canSeekForward() {
        return videoview.canSeekForward();
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    // ************************************** listener ******************************************//
    private final ILetvAuthCallback mAuthCallback = new ILetvAuthCallback() {

        /***
         *  调度接口回调拿到videoInfo 参数信息
         */
        @Override
        public void onGetVideoInfo(LetvVideoInfoBean info) {
            log("onGetVideoInfo");
            // Stored before forwarding, so doStartPlayVideo and onPrepared can use it once the
            // caller reacts.
            curVideoInfo = info;
            if (mVVCallback != null) {
                mVVCallback.onGetVideoInfo(info);
            }
        }

        /**
         *  调度接口通知是否需要请求广告
         */
        @Override
        public boolean needRequestAd() {
            boolean flag = false;
            // An ad is wanted only when video info exists, the load is not a definition switch,
            // the user is not a Letv VIP, and the charge type is not 6. For example,
            // switchDefinition sets isSwitchStream, so any ad query that follows returns false.
            if (curVideoInfo != null && !isSwitchStream
                    && !LoginUtils.getInstance().isLetvVip()
                    && curVideoInfo.getChargeType() != 6) {
                log("needRequestAd true");
                flag = true;
            }
            return flag;
        }

        /***
         *  获取广告数据回调
         */
        @Override
        public void onGetAdInfo(ILetvAdApi info) {
            log("onGetAdInfo");
            // Stored so that doStartPlayAd can read the ad URL and onPrepared the ad duration.
            curAdInfo = info;
            if (mVVCallback != null) {
                mVVCallback.onGetAdInfo(info);
            }
        }

        /***
         *
         * @param canReadyPlay:true代表可以缓冲视频播放
         */
        @Override
        public void onReadyPlay(boolean canReadyPlay) {
            log("onReadyPlay");
            if (mVVCallback != null) {
                mVVCallback.onReadyPlay(canReadyPlay);
            }
        }

        /***
         *
         * @param errorCode 调度失败
         */
        @Override
        public void onCdeError(int errorCode) {
            log("onCdeError :" + errorCode);
            if (mVVCallback != null) {
                // CDE failures reach the caller through the same onAuthError callback, with the
                // fixed code "0005" and the numeric code appended to the message.
                mVVCallback.onAuthError("0005", "调度失败:" + errorCode);
            }
        }

        /***
         * 调度失败 或验证失败
         */
        @Override
        public void onAuthError(String errorCode, String errorMsg) {
            log("onAuthError :" + errorCode + " , " + errorMsg);
            if (mVVCallback != null) {
                mVVCallback.onAuthError(errorCode, errorMsg);
            }
        }

    };

    /**
     * Buffer events pass through unchanged. mInfoListener feeds every player info event into
     * mBufferControl, whose callback is this one.
     */
    private final ILetvBufferCallback mBufferCallback = new ILetvBufferCallback() {

        @Override
        public void onBufferStart(int percent) {
            log("onBufferStart :" + percent);
            if (mVVCallback != null) {
                mVVCallback.onBufferStart(percent);
            }
        }

        @Override
        public void onBufferUpdate(int percent) {
            log("onBufferUpdate :" + percent);
            if (mVVCallback != null) {
                mVVCallback.onBufferUpdate(percent);
            }
        }

        @Override
        public void onBufferEnd() {
            log("onBufferEnd");
            if (mVVCallback != null) {
                mVVCallback.onBufferEnd();
            }
        }
    };

    private final MediaPlayer.OnPreparedListener mPreparedListener = new MediaPlayer.OnPreparedListener() {

        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            log("onPrepared :" + isAdPlaying);
            // The duration comes from the stored info, not from the prepared player. It is the
            // video's integer duration in video mode, the ad's duration in ad mode, or 0 when ad
            // info is missing.
            long duration = 0;
            if (getCurVideoType() == 0) {
                // In video mode with no video info, the prepared event is logged and never reaches
                // the callback.
                if (curVideoInfo == null) {
                    log("onPrepared curVideoInfo is null ");
                    return;
                }
                duration = curVideoInfo.getDurationInteger();
            } else if (curAdInfo != null) {
                duration = curAdInfo.getAdDuration();
            }
            if (mVVCallback != null) {
                mVVCallback.onMediaPlayerPrepared(getCurVideoType(), duration);
            }
        }
    };

    private final MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(final MediaPlayer mediaPlayer) {
            log("onCompletion :" + isAdPlaying);
            if (mVVCallback != null) {
                // The type tells the caller whether the ad or the main video finished. Nothing in
                // this class moves from the ad to the video by itself.
                mVVCallback.onMediaPlayerCompletion(getCurVideoType());
            }
        }
    };

    private final MediaPlayer.OnSeekCompleteListener mSeekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer mp) {
            log("onSeekComplete");
            if (mVVCallback != null) {
                mVVCallback.onMediaPlayerSeekComplete();
            }
        }
    };

    private final MediaPlayer.OnInfoListener mInfoListener = new MediaPlayer.OnInfoListener() {

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            log("onInfo what :" + what + " , extra :" + extra + " , videoType :" + getCurVideoType());
            // Every info event goes to the buffer control before the caller sees it.
            mBufferControl.setInfoBufferUpdateSelf(what, extra);
            if (mVVCallback != null) {
                mVVCallback.onMediaPlayerInfo(what, extra);
            }
            // Returning false tells the player that the info event was not consumed here.
            return false;
        }
    };

    private final MediaPlayer.OnVideoSizeChangedListener mVideoSizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener() {

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            log("onVideoSizeChanged what  w :" + width + " , h :" + height + " , videoType :" + getCurVideoType());
            if (mVVCallback != null) {
                mVVCallback.onMediaPlayerVideoSizeChanged(width, height);
            }
        }
    };

    private final MediaPlayer.OnErrorListener mErrorListener = new MediaPlayer.OnErrorListener() {

        @Override
        public boolean onError(MediaPlayer player, int what, int extra) {
            log("onError what :" + what + " , extra :" + extra + " , videoType :" + getCurVideoType());
            if (mVVCallback != null) {
                mVVCallback.onMediaPlayerError(what, extra);
            }
            // Returning false reports the error as not handled. Under the MediaPlayer contract,
            // that is followed by a completion event.
            return false;
        }
    };

    /**
     * All logging goes through Logger at info level under the fixed TAG.
     */
    private void log(String msg) {
        Logger.i(TAG, msg);
    }
}
