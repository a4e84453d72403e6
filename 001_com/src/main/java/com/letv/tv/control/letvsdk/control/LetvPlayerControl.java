/*
 * Adapts a VideoViewTV to the ICommonPlayControl contract. init stores the process, media-player
 * and info callbacks and, only once the Le SDK reports it is initialised, builds a hidden
 * VideoViewTV wired to mVideoViewCallback. setDataSource shows the view and hands it the source
 * and start time. The view reports back through mVideoViewCallback, which builds a VideoAuthInfo,
 * chooses ad or main playback, seeks when prepared and forwards events to the two callbacks.
 * lastPosition and videoPreparedPos carry the seek target from switchDefinition or setDataSource
 * to the prepared event.
 */
package com.letv.tv.control.letvsdk.control;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.letv.core.log.Logger;
import com.letv.core.model.PlayHistoryModel;
import com.letv.core.model.StreamCode;
import com.letv.core.model.VideoPlayListItemModel;
import com.letv.core.network.NetworkChangeReceiver;
import com.letv.core.player.LeAdjustType;
import com.letv.core.player.LePlaySpeed;
import com.letv.core.utils.HandlerUtils;
import com.letv.spo.mediaplayerex.SpoPlayer;
import com.letv.tv.component.ad.ILetvAdApi;
import com.letv.tv.component.model.LetvVideoInfoBean;
import com.letv.tv.control.ILetvVVCallback;
import com.letv.tv.control.common.ICommonPlayControl;
import com.letv.tv.control.letv.callback.IPlayerMediaPlayerCallback;
import com.letv.tv.control.letv.callback.IPlayerProcessCallback;
import com.letv.tv.control.letv.callback.PlayerEnum;
import com.letv.tv.control.letv.manager.PlayerInfoHelper;
import com.letv.tv.control.letv.manager.SeekInterceptor;
import com.letv.tv.control.letv.model.TvodInfo;
import com.letv.tv.control.letv.model.VideoAuthInfo;
import com.letv.tv.control.letv.sdk.LeSdkManager;
import com.letv.tv.videoview.view.VideoViewTV;

/**
 * Le SDK 播放器控制类
 */

public class LetvPlayerControl implements ICommonPlayControl {

    private static final String TAG = "LetvPlayerControl";

    private final Context mContext;
    private IPlayerProcessCallback mPlayerProcessCallback;
    private IPlayerMediaPlayerCallback mPlayerMediaPlayerCallback;
    private PlayerInfoHelper mPlayerInfoHelper;
    private VideoViewTV mVideoView;
    /**
     * Optional hook; when set, seekTo lets it rewrite the target before the other checks run.
     */
    private SeekInterceptor mSeekInterceptor;

    /**
     * Position saved by switchDefinition and restored when a switched stream is prepared; never
     * negative.
     */
    private int lastPosition = 0;
    /**
     * Cached duration: null after setDataSource, filled by the first getDuration call made while
     * the view is in playback state.
     */
    private Integer totalDuration;
    /**
     * Position to seek to once, on the first non-ad prepare after setDataSource; -1 means no seek
     * is pending.
     */
    private int videoPreparedPos = -1;

    public LetvPlayerControl(Context context) {
        mContext = context;
    }

    /**
     * getCurPosition returns -1 outside playback state, which is stored here as 0, so a later
     * switch-stream seek never goes negative.
     */
    private void updateLastPosition(String reason) {
        int currentPosition = getCurPosition();
        log("updateLastPosition :" + reason + " , " + lastPosition + " >>> " + currentPosition);
        lastPosition = (currentPosition < 0) ? 0 : currentPosition;
    }

    private int getLastPosition() {
        return lastPosition;
    }

    private void updateVideoPreparedPos(int newVideoPos) {
        log("updateVideoPreparedPos :" + videoPreparedPos + " >>> " + newVideoPos);
        videoPreparedPos = newVideoPos;
    }

    /**
     * The callbacks are stored before the SDK check, so on failure onExitPlayer is the only
     * notice. Returning false leaves mVideoView unset, and most methods below use it without a
     * null check, so init must succeed before anything else is called.
     */
    @Override
    public boolean init(IPlayerProcessCallback processCallback,
                        IPlayerMediaPlayerCallback mediaPlayerCallback, PlayerInfoHelper infoHelper) {
        mPlayerProcessCallback = processCallback;
        mPlayerMediaPlayerCallback = mediaPlayerCallback;
        mPlayerInfoHelper = infoHelper;

        // 主要SDK是否初始化了，没有初始化不能进行播放
        if (!LeSdkManager.get().hasSdkInit()) {
            log("need init sdk before init");
            processCallback.onExitPlayer(PlayerEnum.ExitPlayerType.SDK_NOT_INIT);
            return false;
        }

        initVideoView();

        return true;
    }

    /**
     * The view starts hidden (GONE) and with its media player released; setDataSource makes it
     * visible again.
     */
    private void initVideoView() {
        mVideoView = new VideoViewTV(mContext);
        log("initVideoView :" + mVideoView);
        getVideoView().setVisibility(View.GONE);
        mVideoView.releaseMediaPlayer();

        initPlayerListener();
    }

    private void initPlayerListener() {
        mVideoView.setVideoViewCallback(mVideoViewCallback);
    }

    /**
     * Clears the cached duration, stops and releases any current player, and records startPlayTime
     * so that the prepared handler seeks there once.
     */
    @Override
    public void setDataSource(String playUrl, String path, int startPlayTime, String playBackType) {
        log("setDataSource  vid :" + playUrl + " , pos :" + startPlayTime + " , code :" + playBackType);
        getVideoView().setVisibility(View.VISIBLE);
        totalDuration = null;
        if (isPlaying()) {
            mVideoView.stopPlayback();
        }
        mVideoView.releaseMediaPlayer();

        updateVideoPreparedPos(startPlayTime);

        mVideoView.setDataSource(playUrl, path, startPlayTime, playBackType);
        getVideoView().requestLayout();
        getVideoView().invalidate();
    }

    /**
     * Converts the aspect type into an integer code for VideoViewTV.adjust; any type not listed
     * passes 0. Returns false when no view exists yet.
     */
    @Override
    public boolean adjust(LeAdjustType adjustType) {
        int result = 0;
        if (mVideoView != null) {
            switch (adjustType) {
                case ADJUST_4X3:
                    result = 1;
                    break;
                case ADJUST_16X9:
                    result = 2;
                    break;
                case ADJUST_FORCE_FULL_SCREEN:
                    result = 3;
                    break;
                default:
                    break;
            }
            Logger.d("-------adjustType----" + adjustType);

            return mVideoView.adjust(result);
        }
        return false;
    }

    /**
     * Screen types use the codes 4 to 8, which do not overlap the aspect codes above; a type not
     * listed passes 0.
     */
    @Override
    public boolean adjust(PlayerEnum.PlayerScreenType playerScreenType) {
        int result = 0;
        if (mVideoView != null) {
            switch (playerScreenType) {
                case SMALL:
                    result = 4;
                    break;
                case SUSPEND:
                    result = 5;
                    break;
                case SMALL_TOPIC:
                    result = 6;
                    break;
                case SMALL_HOT_TOPIC:
                    result = 7;
                    break;
                case SMALL_TIME_LINE_TOPIC:
                    result = 8;
                    break;
            }

            return mVideoView.adjust(result);
        }
        return false;
    }

    /**
     * A value of -1 is ignored, so this cannot clear a pending start seek; only the prepared
     * handler resets it.
     */
    @Override
    public void setVideoPreparedPos(int videoPreparedPos) {
        if (videoPreparedPos != -1) {
            this.videoPreparedPos = videoPreparedPos;
        }
    }

    @Override
    public void setSeekInterceptor(SeekInterceptor seekInterceptor) {
        log("setSeekInterceptor :" + seekInterceptor);
        mSeekInterceptor = seekInterceptor;
    }

    /**
     * Example: after setDataSource the cache is null, and the first call made in playback state
     * stores, say, 120000; later calls return that value without asking the view. A stored value
     * of 0 or less is asked for again on the next call. Outside playback state the result is -1.
     */
    @Override
    public int getDuration() {
        if (totalDuration != null && totalDuration > 0) {
            log("getDuration1 :" + totalDuration);
            return totalDuration;
        } else if (isInPlaybackState()) {
            totalDuration = mVideoView.getDuration();
            log("getDuration2 :" + totalDuration);
            return totalDuration;
        } else {
            return -1;
        }
    }

    /**
     * Throttles position logging. The post-increment first exceeds 20 on the 22nd call, which logs
     * and resets the counter, so one call in 22 is logged.
     */
    int positionLogCounter = 0;

    /**
     * Returns -1 while the view is not in playback state, so callers must handle a negative value.
     */
    @Override
    public int getCurPosition() {
        int result = -1;
        if (isInPlaybackState()) {
            result = mVideoView.getCurrentPosition();
            if (positionLogCounter++ > 20) {
                positionLogCounter = 0;
                log("getCurPosition :" + result);
            }
            return result;
        } else {
            return result;
        }
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() ? mVideoView.isPlaying() : false;
    }

    @Override
    public boolean isPlayingAD() {
        return isInPlaybackState() ? mVideoView.isPlayingAd() : false;
    }

    @Override
    public boolean isVideoPause() {
        return isInPlaybackState() ? mVideoView.isPaused() : false;
    }

    /**
     * Reads mVideoView directly; every state query in this class depends on this method, so a
     * successful init must come first.
     */
    @Override
    public boolean isInPlaybackState() {
        return mVideoView.isInPlaybackState();
    }

    /**
     * The listener is told before the view actually pauses.
     */
    @Override
    public void pausePlay(boolean isAd) {
        log("pausePlay :" + isAd);
        mPlayerMediaPlayerCallback.onMediaPlayerPausePlay(isAd);
        mVideoView.pause();
    }

    /**
     * Stops only while the view is playing, but always releases the player, and then notifies the
     * listener with the interrupted flag.
     */
    @Override
    public void stopPlay(boolean isInterrupted) {
        if (mVideoView.isPlaying()) {
            mVideoView.stopPlayback();
        }
        mVideoView.releaseMediaPlayer();
        log("onMediaPlayerStopPlay :" + isInterrupted);
        mPlayerMediaPlayerCallback.onMediaPlayerStopPlay(isInterrupted);
    }

    /**
     * Unlike startPlay, this starts the view without checking playback state, then reports the ad
     * type to the process callback.
     */
    @Override
    public void startPlayAd(PlayerEnum.AdType adType) {
        mVideoView.start();
        log("onAdPlayStart :" + adType);
        mPlayerProcessCallback.onAdPlayStart(adType);
    }

    /**
     * switchStream is only logged. Outside playback state the call does nothing.
     */
    @Override
    public void startPlay(boolean switchStream) {
        if (isInPlaybackState()) {
            log("onMediaPlayerStartPlay :" + switchStream);
            mVideoView.start();
        }
    }

    /**
     * The interceptor may move the target, and if the result lies within 100 ms of the current
     * position the seek is dropped, e.g. current 30000 and target 30080. The target is then capped
     * 5 s before the end, so with a duration of 60000 a request for 58000 becomes 55000. The
     * listener hears of the seek before the view performs it.
     */
    @Override
    public void seekTo(int msec, boolean fromUser) {
        if (mSeekInterceptor != null) {
            msec = mSeekInterceptor.interceptSeek(msec);
            if (Math.abs(msec - getCurPosition()) < 100) {
                return;
            }
        }
        if (msec > getDuration() - 5000) {
            msec = getDuration() - 5000;
        }
        mPlayerMediaPlayerCallback.onMediaPlayerSeekStart(msec, fromUser);
        mVideoView.seekTo(msec);
    }

    /**
     * Turns the SDK's video bean plus the info helper's playlist or history data into the
     * VideoAuthInfo that is stored in the helper and sent to the process callback.
     */
    private VideoAuthInfo buildVideoAuthInfoModel(LetvVideoInfoBean authInfo) {
        VideoAuthInfo videoAuthInfo = new VideoAuthInfo();
        if (authInfo != null) {
            // A fastjson round trip turns the bean's stream list into StreamCode objects; the loop
            // below picks as current the last stream whose code equals the bean's current stream.
            videoAuthInfo.setStreams(JSON.parseArray(JSON.toJSONString(authInfo.getStreams()), StreamCode.class));
            for (int i = 0; i < videoAuthInfo.getStreams().size(); i++) {
                if (videoAuthInfo.getStreams().get(i).getCode().equals(authInfo.getCurrentStream())) {
                    videoAuthInfo.setCurStream(videoAuthInfo.getStreams().get(i));
                }
            }
            videoAuthInfo.setPlayType(authInfo.getPlayType());
            // A play type other than 1 counts as preview, and a preview's reported duration is its
            // try-play time instead of the full length.
            boolean preview = authInfo.getPlayType() != 1;
            videoAuthInfo.setIsDefPreview(preview);
            if (preview) {
                videoAuthInfo.setVideoDuration((int) authInfo.getTryPlayTime());
            } else {
                videoAuthInfo.setVideoDuration(authInfo.getDurationInteger());
            }
            videoAuthInfo.setTryPlayTime((int) authInfo.getTryPlayTime());

            videoAuthInfo.setVideoId(authInfo.getVideoId());
            videoAuthInfo.setCategoryId(String.valueOf(authInfo.getCategoryId()));
            videoAuthInfo.setAlbumId(authInfo.getAlbumId());
            videoAuthInfo.setVideoName(authInfo.getShowName());
            videoAuthInfo.setSeriesNum(authInfo.getEpisode());
            videoAuthInfo.setVideoHeadTime(authInfo.getVideoHeadTime());
            videoAuthInfo.setVideoTailTime(authInfo.getVideoTailTime());
            videoAuthInfo.setActiveStatus(authInfo.getActiveStatus());
            videoAuthInfo.setTvodTip(authInfo.getTvodTip());
            // The special tip is copied only when the active status is 1.
            if (authInfo.getActiveStatus() == 1) {
                videoAuthInfo.setSpecialTvodTip(authInfo.getSpecialTvodTip());
            }

            // TvodInfo is attached only when the album DTO's iconType equals "18" and the bean
            // reports isPositive.
            if (TextUtils.equals("18", authInfo.getAlbumDetailTvodDto().iconType) && authInfo.isPositive()) {
                TvodInfo tvodInfo = new TvodInfo();
                tvodInfo.setIsBuy(authInfo.getAlbumDetailTvodDto().isBuy);
                tvodInfo.setIfCharge(authInfo.getIfCharge());
                tvodInfo.setCurPrice(authInfo.getAlbumDetailTvodDto().curPrice);
                tvodInfo.setExpiredTime(authInfo.getExpiredTime());
                tvodInfo.setPayType(authInfo.getPayType());
                tvodInfo.setPrice(authInfo.getAlbumDetailTvodDto().price);
                tvodInfo.setPlayEndTime(authInfo.getPlayEndTime());
                tvodInfo.setJump(authInfo.getJump());
                tvodInfo.setTvodTip(authInfo.getAlbumDetailTvodDto().tvodTip);
                tvodInfo.setMemberPrice(authInfo.getAlbumDetailTvodDto().memberPrice);
                tvodInfo.setHasVipPrice(authInfo.getAlbumDetailTvodDto().hasVipPrice);
                tvodInfo.setVip(authInfo.getVip());
                videoAuthInfo.setTvodInfo(tvodInfo);
            }
        } else {
            // With no bean, the info is marked as preview with play type 0 and no try-play time.
            videoAuthInfo.setPlayType(getPlayType(true));
            videoAuthInfo.setIsDefPreview(true);
            videoAuthInfo.setTryPlayTime(0);
        }

        // Ids from the playlist item take priority over the bean's, and failing that the history
        // model's do. The history branch sets no name or category, so those keep the bean's
        // values.
        VideoPlayListItemModel playListItemModel = mPlayerInfoHelper.getVideoItemInfo();
        if (playListItemModel != null) {
            videoAuthInfo.setVideoId(playListItemModel.getVideoId());
            videoAuthInfo.setAlbumId(playListItemModel.getAlbumId());
            videoAuthInfo.setVideoName(playListItemModel.getName());
            videoAuthInfo.setCategoryId(playListItemModel.getCategoryId());
            videoAuthInfo.setExternalAlbumId(playListItemModel.getExternalAlbumId());
            videoAuthInfo.setExternalVideoId(playListItemModel.getExternalVideoId());
            videoAuthInfo.setSeriesNum(playListItemModel.getEpisode());
        } else {
            PlayHistoryModel historyModel = mPlayerInfoHelper.getHistoryModel();
            if (historyModel != null) {
                videoAuthInfo.setVideoId(historyModel.getVideoInfoId());
                videoAuthInfo.setAlbumId(historyModel.getIptvAlbumId());
                videoAuthInfo.setExternalAlbumId(historyModel.getExternalAlbumId());
                videoAuthInfo.setExternalVideoId(historyModel.getExternalVideoId());
                videoAuthInfo.setSeriesNum(historyModel.getSeriesNum());
            }
        }
        return videoAuthInfo;
    }

    /**
     * true yields 0, which the preview test above treats as preview; false yields 1.
     */
    private int getPlayType(boolean hasPrev) {
        if (hasPrev) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * The position is saved first so that the prepared handler, seeing a switch-stream play, can
     * seek back to it.
     */
    @Override
    public void switchDefinition(String newStream) {
        if (isInPlaybackState()) {
            log("switchDefinition :" + newStream);
            updateLastPosition("switchStream");
            mVideoView.switchDefinition(newStream);
        } else {
            log("switchDefinition not inPlaybackState");
        }
    }

    @Override
    public View getVideoView() {
        return mVideoView.getView();
    }

    @Override
    public boolean isSwitchStream() {
        return mVideoView.isPlayBySwitchStream();
    }

    /**
     * A SpoPlayer gets the speed directly. A platform MediaPlayer gets it through PlaybackParams
     * and is then started, which also resumes it if paused. Any exception, such as from a null
     * player, makes the result false.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public boolean adjustPlaySpeed(LePlaySpeed playSpeed) {
        boolean result = true;
        try {
            if (mVideoView != null) {
                MediaPlayer mediaPlayer = mVideoView.getMediaPlayer();
                if (mediaPlayer instanceof SpoPlayer) {
                    ((SpoPlayer) mediaPlayer).setPlaybackSpeed(playSpeed.getType());
                } else {
                    PlaybackParams playbackParams = mediaPlayer.getPlaybackParams();
                    playbackParams.setSpeed(playSpeed.getType());
                    mediaPlayer.setPlaybackParams(playbackParams);
                    mediaPlayer.start(); //如果是暂停状态，setPlaybackParams中需要加上mediaPlayer.start();
                }
            } else {
                result = false;
            }

        }catch (Exception e){
            result = false;
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public MediaPlayer getMediaPlayer() {
        return mVideoView.getMediaPlayer();
    }

    @Override
    public SurfaceView getSurfaceView() {
        return mVideoView.getSurfaceView();
    }

    /**
     * Receives VideoViewTV events. Video info, ad info, set-path, prepared, completion and
     * seek-complete work is posted to the main handler. Auth errors, start, buffer and error
     * events are forwarded on the thread that called in.
     */
    private final ILetvVVCallback mVideoViewCallback = new ILetvVVCallback() {
        @Override
        public void onGetVideoInfo(LetvVideoInfoBean videoInfo) {
            log("onGetVideoInfo videoInfo :" + videoInfo);
            // The auth info is stored in the helper at once, before the posted callback runs, so
            // the helper already holds it when listeners hear about it.
            final VideoAuthInfo videoAuthInfo = buildVideoAuthInfoModel(videoInfo);
            log("onGetVideoInfo authInfo :" + videoAuthInfo);
            mPlayerInfoHelper.setVideoAuthInfo(videoAuthInfo);
            HandlerUtils.getMainHandler().post(() -> {
                Logger.i(TAG, "onGetVideoAuthInfo");
                mPlayerProcessCallback.onGetVideoAuthInfo(videoAuthInfo);
            });
        }

        @Override
        public void onGetAdInfo(ILetvAdApi iLetvAdApi) {
            log("onGetAdInfo videoInfo :" + iLetvAdApi);
            HandlerUtils.getMainHandler().post(() -> {
                Logger.i(TAG, "onGetAdInfo");
                mPlayerProcessCallback.onGetAdInfo(iLetvAdApi);
            });
        }

        @Override
        public void onReadyPlay(boolean needAd) {
            log("onReadyPlay needAd :" + needAd);
            // needAd picks which start path the view runs; when a pre-roll ad completes, the
            // completion handler below starts the main video.
            if (needAd) {
                mVideoView.doStartPlayAd();
            } else {
                mVideoView.doStartPlayVideo();
            }
        }

        @Override
        public void onAuthError(String code, String msg) {
            log("onAuthError code :" + code + " , msg :" + msg);
            // When no network is available the failure is reported as NETWORK instead of AUTH.
            if (NetworkChangeReceiver.isNetAvailable()) {
                mPlayerProcessCallback.onError(PlayerEnum.ErrorType.AUTH, code, msg);
            } else {
                mPlayerProcessCallback.onError(PlayerEnum.ErrorType.NETWORK, code, msg);
            }
        }

        @Override
        public void onSetVideoPath(int type) {
            log("onSetVideoPath :" + type);
            HandlerUtils.getMainHandler().post(() -> {
                Logger.i(TAG, "onMediaPlayerSetVideoPath");
                mPlayerMediaPlayerCallback.onMediaPlayerSetVideoPath(mVideoView.isAdType(type));
            });
        }

        @Override
        public void onMediaPlayerPrepared(int type, long adTime) {
            log("onMediaPlayerPrepared  type :" + type + " , time :" + adTime);
            HandlerUtils.getMainHandler().post(() -> {
                if (mVideoView.isAdType(type)) {
                    log("onAdPrepared pre time :" + adTime);
                    mPlayerProcessCallback.onAdPrepared(adTime, PlayerEnum.AdType.PRE);
                } else {
                    log("onMediaPlayerPrepared");
                    mPlayerMediaPlayerCallback.onMediaPlayerPrepared(mVideoView.isPlayBySwitchStream());
                }
                // The seek is chosen after the prepared listeners run. Ads always start from 0.
                // The main video seeks to lastPosition after a stream switch and otherwise to the
                // pending videoPreparedPos, once. For example, setDataSource with 90000 seeks to
                // 90000 and then resets to -1, so a later re-prepare does not jump back. Playback
                // starts in every case.
                boolean isSwitchStream = mVideoView.isPlayBySwitchStream();
                int lastPosition = getLastPosition();
                log("doMpStart  isSwitchStream :" + isSwitchStream + " , lastPos :" + lastPosition);
                Logger.d(TAG, "Letv--Play:" + lastPosition + "---isSwitchStream:" + isSwitchStream + "---videoPreparedPos:" + videoPreparedPos);
                if (mVideoView.isAdType(type)) {
                    mVideoView.seekTo(0);
                } else {
                    if (isSwitchStream) {
                        // 切换码流
                        mVideoView.seekTo(lastPosition);
                    } else {
                        if (videoPreparedPos != -1) {
                            // 起播需跳转到上次播放位置
                            mVideoView.seekTo(videoPreparedPos);
                            // 只一次跳转
                            videoPreparedPos = -1;
                        }
                    }
                }
                mVideoView.start();
            });
        }

        @Override
        public void onMediaPlayerCompletion(int type) {
            log("onMediaPlayerCompletion :" + type);
            HandlerUtils.getMainHandler().post(() -> {
                // Ad completion reports a finished PRE ad and then starts the main video in the
                // same view.
                if (mVideoView.isAdType(type)) {
                    log("onAdPlayFinish pre");
                    mPlayerProcessCallback.onAdPlayFinish(PlayerEnum.AdType.PRE, PlayerEnum.AdFinishType.COMPLETION);
                    log("doStartPlayVideo");
                    mVideoView.doStartPlayVideo();
                } else {
                    log("onMediaPlayerCompletion");
                    mPlayerMediaPlayerCallback.onMediaPlayerCompletion();
                }
            });
        }

        @Override
        public void onMediaPlayerStart(int type) {
            log("onMediaPlayerStart type :" + type);

            log("onMediaPlayerStartPlay type :" + type);
            // Reports false as the switch-stream flag whatever the type.
            mPlayerMediaPlayerCallback.onMediaPlayerStartPlay(false);
        }

        @Override
        public void onMediaPlayerSeekComplete() {
            log("onMediaPlayerSeekComplete");
            HandlerUtils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    log("onMediaPlayerSeekComplete");
                    mPlayerMediaPlayerCallback.onMediaPlayerSeekComplete();
                }
            });
        }

        @Override
        public void onBufferStart(int type) {
            log("onBufferStart :" + type);
            mPlayerMediaPlayerCallback.onBufferStart(type);
        }

        @Override
        public void onBufferUpdate(int percent) {
            log("onBufferUpdate :" + percent);
            mPlayerMediaPlayerCallback.onBufferUpdate(percent);
        }

        @Override
        public void onBufferEnd() {
            log("onBufferEnd");
            mPlayerMediaPlayerCallback.onBufferEnd();
        }

        // Info and video-size events are only logged, not forwarded.
        @Override
        public void onMediaPlayerInfo(int type, int extra) {
            log("onMediaPlayerInfo :" + type + " , " + extra);
        }

        @Override
        public void onMediaPlayerError(int type, int extra) {
            log("onMediaPlayerError :" + type + " , " + extra);
            // type and extra are passed on as strings, with 0 as the first argument and empty
            // strings for the remaining fields.
            mPlayerMediaPlayerCallback.onMediaPlayerError(0, type + "", extra + "", "", "");
        }

        @Override
        public void onMediaPlayerVideoSizeChanged(int type, int extra) {
            log("onMediaPlayerVideoSizeChanged  w :" + type + " , h :" + extra);
        }
    };

    private void log(String msg) {
        Logger.i(TAG, msg);
    }
}
