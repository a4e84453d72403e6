/*
 * Runs one video playback session: it takes a PlayModel, waits until the CDE service is ready,
 * fetches play info and a stream URL through UrlFetcher, and hands that URL to the wrapped
 * PlayControlInterface. Player events go to the most recently pushed PlayingContextListener. The
 * model, the fetched VideoPlayResponse and the master URL are shared state. Reset, replay, stream
 * switching and audio-track switching clear that state and rebuild it by calling startPlayback
 * again. The inner IPlayInfoRetriever reads that state at call time and returns defaults while no
 * response has arrived. Replay needs a resource to be set first, and both switch methods need a
 * response to be present.
 */
package com.letv.tv.activity.playactivity.controllers;

import android.text.TextUtils;

import cn.braletor.terminalsdk.player.PlayerClient;

import com.letv.core.http.bean.BaseStreamInfo;
import com.letv.core.http.bean.ChargeInfoModel;
import com.letv.core.http.bean.StreamCode;
import com.letv.core.log.Logger;
import com.letv.core.login.utils.LeLoginUtils;
import com.letv.core.utils.AppConfig;
import com.letv.core.utils.HandlerUtils;
import com.letv.core.utils.ParseUtil;
import com.letv.core.utils.TimeUtils;
import com.letv.playlib.control.Interface.PlayControlInterface;
import com.letv.playlib.control.base.BasePlayControllerImpl;
import com.letv.playlib.media.proxy.TvPlayerProxy;
import com.letv.playlib.player.panoramic.PanoramicVideoHelper;
import com.letv.sdk.component.cde.LeSdkCdeUtil;
import com.letv.sdk.component.cde.UrlFetcher;
import com.letv.sdk.component.model.AlbumDetailTvodModel;
import com.letv.sdk.component.model.AudioTrackDto;
import com.letv.tv.component.model.TrailerResponse;
import com.letv.sdk.component.model.VideoPlayResponse;
import com.letv.tv.activity.playactivity.controllers.core.BaseIPlayInfoRetriever;
import com.letv.tv.activity.playactivity.controllers.core.IPlayInfoRetriever;
import com.letv.tv.activity.playactivity.controllers.core.IPlayingContext;
import com.letv.tv.activity.playactivity.controllers.core.PlayingContextListener;
import com.letv.tv.activity.playactivity.utils.PlayReportUtil;
import com.letv.tv.ad.model.AdVideoData;
import com.letv.tv.control.letv.controller.exception.NotAvailableException;
import com.letv.tv.model.PlayModel;
import com.letv.tv.model.PlayerSettingModel;
import com.letv.tv.utils.PlayUtil;
import com.letv.tv.utils.StreamCodeConverter;
import com.letv.tv.utils.StreamCodeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayingManager implements IPlayingContext {
    private static final String TAG = "PlayingManager";
    /**
     * Data source of current run.
     */
    private PlayModel mModel = null;

    /**
     * Play info from the latest successful fetch. It is null until onSuccess runs, and reset,
     * replay and both switch paths clear it. Most getters, and start, pause and resume, treat null
     * as "info not ready".
     */
    private VideoPlayResponse mResponse = null;
    /**
     * Used as a stack: the last element is the active listener, and restoreListeners trims the
     * list back to its bottom entry before each new playback step.
     */
    private final ArrayList<PlayingContextListener> mListeners = new ArrayList<PlayingContextListener>();
    private final UrlFetcher mUrlFetcher = new UrlFetcher();
    /**
     * Master video URL from the last fetch. isPlayingMasterVideo compares it with the player's
     * current path, so any other path playing (for example an ad) counts as not master. It is set
     * and cleared together with mResponse, so while it is non-null mResponse is non-null too.
     */
    private String mVideoUrl = null;
    /**
     * Position to start the master video from. It is passed to setVideoPath and to seekTo, which
     * takes milliseconds, and reset sets it back to 0.
     */
    private int mStartingSeekPos = 0;
    private boolean isContinue;
    /**
     * Track to fall back to if the fetch for a newly chosen audio track fails. tryToRecover uses
     * it once and sets it to null, so a failed fallback is not retried.
     */
    private AudioTrackDto mLastAudioTrack = null;
    private AudioTrackDto mCurrentAudioTrack = null;
    /**
     * True from setPlayingUrl until the first onPrePared after it. The listener receives the
     * value, so it can tell the first prepare of a URL from later ones.
     */
    private boolean mInitialPrepare = true;
    /**
     * Cached duration, filled by onPrePared or getDuration. It is cleared by reset, replay and
     * switchStream so the next video's duration is read again.
     */
    private Integer mDuration = null;
    /**
     * Player callback wrapper. It overrides onPrePared to cache the duration, apply the pending
     * first seek for 3D and Dolby streams, notify the active listener and start playback on its
     * own when the flags allow it.
     */
    private final PlayerListenerWrapper mListenerWrapper = new PlayerListenerWrapper() {
        @Override
        public void onPrePared() {
            mDuration = mPlayInterface.getVideoDuration();
            Logger.print(TAG, "Checking if seek on prepare: " + needFirstSeekOnPrepare(mModel.getStreamCode()) + " master? " + isPlayingMasterVideo() + " for stream: " + mModel.getStreamCode());
            // 如果是3D、杜比，则需要进行seek
            if (mStartingSeekPos != 0 && needFirstSeekOnPrepare(mModel.getStreamCode()) && isPlayingMasterVideo()) {
                Logger.print(TAG, "Going to seek to " + mStartingSeekPos);
                mPlayInterface.seekTo(mStartingSeekPos);
            }
            PlayingContextListener listener = getActiveListener();
            if (listener != null) {
                listener.onPrePared(mInitialPrepare);
            }
            // Cleared after the listener is told, so later prepares of the same URL report false
            // until setPlayingUrl sets it again.
            mInitialPrepare = false;
            // 如果没有ad要播放
            if (!hasFlags(100)) {
                mPlayInterface.start();
            }
        }
    };
    /**
     * Bit flags changed through addFlags and removeFlags. Bit 1 is read as the skip-head flag by
     * setPlayingUrl and is also sent to requestVideoUrl. reset clears all bits.
     */
    private int mFlags = 0;
    /**
     * Holds at most one interceptor; see setSeekInterceptor for the replacement rule.
     */
    private PlayControlInterface.SeekInterceptor mSeekInterceptor = null;
    /**
     * Set when a fetch came back with a substitute stream code, and cleared at the start of each
     * startPlayback.
     */
    private boolean mIsStreamDowngraded = false;
    /**
     * When true, isPlaying returns false without asking the player. The constructor sets it to
     * false and release sets it to true; nothing sets it back afterwards.
     */
    private volatile boolean mediaPlayerIsRelease = true;
    // 获得播放信息
    // 注意方法中的null的处理
    private final IPlayInfoRetriever mInfoRetriever = new BaseIPlayInfoRetriever() {

        // 是否请求广告, 是否需要前贴广告
        @Override
        public boolean isPrevideoAdRequired() {
            // The pre-roll check needs only a loaded response and ad support; it does not look at
            // the response's ad fields.
            return mResponse != null && AppConfig.isSupportAd();
        }

        // 是否要播放浮层广告
        @Override
        public boolean isFloatingAdRequired() {
            if (mResponse == null) {
                return false;
            }
            String floatAd = mResponse.getPlayFloatAd();
            // Example: floatAd "1" with a non-VIP user gives true. "1" with a VIP user gives
            // false. "2" with a VIP user gives true through hasFloatingAdForVip. Ad support must
            // be on in every case.
            return AppConfig.isSupportAd() && (hasFloatingAdForVip() || ("1".equals(floatAd) && !isLoginAsVip()));
        }

        @Override
        public boolean isPausingAdRequired() {
            return mResponse != null && AppConfig.isSupportAd() && "1".equals(mResponse.getShowPauseAdPage());
        }

        @Override
        public boolean hasFloatingAdForVip() {
            if (mResponse == null) {
                return false;
            }
            String floatAd = mResponse.getPlayFloatAd();
            // "3" counts for every user, and "2" counts only when isLoginAsVip is true. Any other
            // value gives false.
            return "3".equals(floatAd) || ("2".equals(floatAd) && isLoginAsVip());
        }

        @Override
        public String getAlbumId() {
            return mResponse == null ? "" : mResponse.getAlbumId();
        }

        @Override
        public int getAlbumTvCopyright() {
            return mResponse == null ? -1 : mResponse.getAlbumTvCopyright();
        }

        @Override
        public String getAlbumName() {
            return mResponse == null ? "" : mResponse.getAlbumName();
        }

        @Override
        public boolean isStreamDowngraded() {
            return mIsStreamDowngraded;
        }

        @Override
        public boolean canPurchaseVideoOnly() {
            return mResponse != null ? mResponse.getPayType() == 1 : false;
        }

        @Override
        public long getTryLookTime() {
            // With no response the try-look time is the largest int, not zero.
            return mResponse == null ? Integer.MAX_VALUE : mResponse.getTryPlayTime();
        }

        @Override
        public int getCategoryId() {
            // With no model the result is -1. A category id that does not parse falls back to 0.
            return mModel == null ? -1 : ParseUtil.parseInt(mModel.getCategoryId(), 0);
        }

        @Override
        public String getEpisode() {
            return mResponse == null ? "" : mResponse.getEpisode();
        }

        @Override
        public boolean isPremium() {
            return mResponse != null && "1".equals(mResponse.getIfCharge());
        }

        @Override
        public int getOrderInAlbum() {
            return mResponse == null ? 0 : mResponse.getOrderInAlbum();
        }

        @Override
        public boolean isPositiveVideo() {
            // With no response the video is reported as positive.
            return mResponse == null || mResponse.isPositive();
        }

        @Override
        public String getImage() {
            return mResponse == null ? "" : mResponse.getImg();
        }

        @Override
        public String getStream() {
            if (mResponse == null) {
                // With no response it falls back to the clarity saved in player settings, and to
                // an empty string if that clarity does not parse as a StreamCode.
                StreamCode sc = StreamCode.parse(PlayerSettingModel.getClarity());
                if (sc != null) {
                    return sc.getCode();
                }
                return "";
            }
            return mResponse.getCurrentStream();
        }

        @Override
        public IPlayInfoRetriever.PlayType getPlayType() {
            return mResponse == null ? IPlayInfoRetriever.PlayType.NORMAL : IPlayInfoRetriever.PlayType.valueOf(mResponse.getPlayType());
        }

        @Override
        public IPlayInfoRetriever.PlayType getChargeType() {
            return mResponse == null ? IPlayInfoRetriever.PlayType.NORMAL : IPlayInfoRetriever.PlayType.valueOf(mResponse.getChargeType());
        }

        @Override
        public boolean isLoginAsVip() {
            return mResponse != null && mResponse.getVip() != 0;
        }

        @Override
        public int getDuration() {
            // Sources are tried in order: the cached value, then the live player duration if it is
            // above 0 (which is cached), then the duration from the response, then 0.
            if (mDuration != null) {
                // note 1: GetInfoRetriever can be used at anytime
                // note 2: Watch out the duration might be OLD one
                return mDuration;
            }
            if (mPlayInterface.isInPlaybackState()) {
                int duration = mPlayInterface.getVideoDuration();
                if (duration > 0) {
                    mDuration = duration;
                    return mDuration;
                }
            }
            return mResponse == null ? 0 : mResponse.getDurationInteger();
        }

        @Override
        public String getVideoUrl() {
            return mVideoUrl;
        }

        @Override
        public String getIptvAlbumId() {
            return mModel == null ? "" : mModel.getIptvAlbumId();
        }

        @Override
        public String getVrsVideoInfoId() {
            return mModel == null ? "" : mModel.getVrsVideoInfoId();
        }

        @Override
        public StreamCode getFreeStream() {
            return mResponse == null ? null : mResponse.getFreeStream();
        }

        @Override
        public String getVideoName() {
            return mModel == null ? "" : mModel.getVideoName();
        }

        @Override
        public String getStreamName() {
            return mModel == null ? "" : mModel.getStreamName();
        }

        @Override
        public PlayModel getPlayModel() {
            return mModel;
        }

        @Override
        public VideoPlayResponse getPlayResponse() {
            return mResponse;
        }

        @Override
        public AdVideoData getAdData() {
            Logger.print(TAG, "playTpye=" + getPlayType());
            // Built entirely from the other getters. vlen comes from getDuration, and isTryLook is
            // true for every play type except NORMAL.
            return AdVideoData.newAdVideoDataBuilder().categoryId(String.valueOf(getCategoryId()))
                    .isCharge(isPremium()).mmsid(null).pid(getIptvAlbumId()).ty("0").uuid(PlayReportUtil.getAdUuid())
                    .vid(getVrsVideoInfoId()).vlen(String.valueOf(getDuration())).isTryLook(getPlayType() != PlayType.NORMAL).build();
        }

        @Override
        public boolean shouldRecommendForPlayEnding() {
            return mResponse != null && AppConfig.isSupportAd() && mResponse.getNeedRecommendForEnd() == 1;
        }

        @Override
        public boolean supportsDanmaku() {
            return mResponse != null && mResponse.isDanmaku() && AppConfig.isSupportPlayDanmaku();
        }

        @Override
        public String getCurrentStreamOriginal() {
            return mResponse == null ? "" : mResponse.getCurrentStreamOriginal();
        }

        @Override
        public long getPlayEndTime() {
            return mResponse == null ? 0 : mResponse.getPlayEndTime();
        }

        @Override
        public void setTrailer(TrailerResponse response) {
            if (mResponse != null) {
                mResponse.setTrailer(response);
            }
        }

        @Override
        public String getShowName() {
            return mResponse != null ? mResponse.getShowName() : "";
        }

        @Override
        public String getSource() {
            return super.getSource();
        }

        @Override
        public int isBuy() {
            return mResponse != null ? mResponse.getIsBuy() : 0;
        }

        @Override
        public String getJump() {
            return mResponse != null ? mResponse.getJump() : "";
        }

        @Override
        public String getTryPlayTipMsg() {
            return mResponse != null ? mResponse.getTryPlayTipMsg() : "";
        }

        @Override
        public String getUpFloatTip() {
            return mResponse != null ? mResponse.getUpFloatTip() : "";
        }

        @Override
        public List<ChargeInfoModel> getChargeInfos() {
            return mResponse != null ? mResponse.getChargeInfos() : super.getChargeInfos();
        }

        @Override
        public String getIfCharge() {
            return mResponse != null ? mResponse.getIfCharge() : super.getIfCharge();
        }

        @Override
        public AlbumDetailTvodModel getAlbumDetailTvodModel() {
            return mResponse != null ? mResponse.getAlbumDetailTvodDto() : super.getAlbumDetailTvodModel();
        }
    };
    private final PlayControlInterface mPlayInterface;

    /**
     * Registers the wrapper as the player listener straight away, so player callbacks reach this
     * manager even before a resource is set. A null player is rejected.
     */
    public PlayingManager(PlayControlInterface playerWrapper) {
        if (playerWrapper == null) {
            throw new IllegalArgumentException("PlayControlInterface should not be null.");
        }
        this.mPlayInterface = playerWrapper;
        this.mPlayInterface.setPlayerListener(mListenerWrapper);
        mediaPlayerIsRelease = false;
    }

    /**
     * Returns the top of the stack, or null when it is empty. Every caller checks for null before
     * using it.
     */
    private PlayingContextListener getActiveListener() {
        if (mListeners.size() == 0)
            return null;
        return mListeners.get(mListeners.size() - 1);
    }

    @Override
    public IPlayInfoRetriever getPlayInfo() {
        return mInfoRetriever;
    }

    @Override
    public List<StreamCode> getAvailableStreamList() {
        return mResponse == null ? null : PlayUtil.getAvailableStreamList(mResponse);
    }

    @Override
    public boolean isContinue() {
        return isContinue;
    }

    @Override
    public void setContinue(boolean isContinue) {
        this.isContinue = isContinue;
    }

    @Override
    public void adjust(PlayControlInterface.AdjustType type) {
        mPlayInterface.adjust(type);
    }

    public void setScreenSize(int width, int height) {
        mPlayInterface.setScreenSize(width, height);
    }

    @Override
    public void pushListener(PlayingContextListener listener) {
        mListeners.add(listener);
        mListenerWrapper.setPlayerListener(getActiveListener());
    }

    @Override
    public void removeListener(PlayingContextListener listener) {
        mListeners.remove(listener);
        mListenerWrapper.setPlayerListener(getActiveListener());
    }

    @Override
    public int getStartSeekingPosition() {
        return mStartingSeekPos;
    }

    @Override
    public int getCurrentBufferedProgress() {
        return mPlayInterface.getTotalBufferProgress();
    }

    @Override
    public int getCurrentPosition() {
        return mPlayInterface.getCurrentPosition();
    }

    @Override
    public void setPlayingUrl(String videoUrl) {
        // 默认从头开始播放
        int startingPos = 0;
        // 如果当前视频的播放路径与设置的普通视频路径相同
        if (mVideoUrl != null && mVideoUrl.equals(videoUrl)) {
            // 1: 跳过片头
            if (mStartingSeekPos == 0 && hasFlags(1)) {
                // 仍然有片头要跳过
                Logger.print(TAG, "We have a skip head flag, and they do not give a starting seek pos skip head now.");
                // mResponse can be read here because mVideoUrl is non-null, and the two fields are
                // always set and cleared together.
                mStartingSeekPos = mResponse.getVideoHeadTime();
            } else {
                Logger.print(TAG, "Won't skip head");
            }
            startingPos = mStartingSeekPos;
        }

        Logger.print(TAG, "Starting playback: startingSeekPos = " + startingPos + " videoUrl = " + videoUrl);
        // Set before setVideoPath so the coming onPrePared reports an initial prepare.
        mInitialPrepare = true;
        mPlayInterface.setVideoPath(videoUrl, startingPos, buildHeader());
    }

    /**
     * Adds the clarity header, converted by StreamCodeConverter, only when a model with a
     * non-empty stream code exists. Otherwise the map is empty.
     */
    private Map<String, String> buildHeader() {
        Map<String, String> headers = new HashMap<String, String>();
        Logger.print(TAG, "set video clarity streamCode :" + mModel);
        if(mModel !=null && !TextUtils.isEmpty(mModel.getStreamCode())){
	        headers.put(TvPlayerProxy.KEY_CLARITY, StreamCodeConverter.transformStreamCodeLetv(mModel.getStreamCode()));
        }
        return headers;
    }

    @Override
    public void setPlayingResource(IPlayingContext.IPlayingResource playingResource) {
        //如果在上次播放过程中调用的本方法，则忽略本 次调用
        if ((hasPlayingResource() && !isPlaybackReady())) {
            setContinue(false);
            return;
        }
        // reset also stops the player, clears the flags and sets the start position to 0. For that
        // reason the model and the start position are assigned after it.
        reset();    //reset里mModel=null
        if (playingResource instanceof PlayModel) {
            mModel = (PlayModel) playingResource;
            // Resumes from the model's saved last position.
            mStartingSeekPos = mModel.getLastPositionInteger();
            // 只保留第一个监听器
            restoreListeners();

            // 通知观察者
            // 通知activity有一个新的播放任务
            PlayingContextListener listener = getActiveListener();
            if (listener != null) {
                listener.onStartingNewPlayback(playingResource);
            }
            // 再去开始播放
            startPlayback(PlayingContextListener.InfoUpdateReason.NEW_PLAYBACK);
            Logger.print(TAG, "setPlayingResource:" + mVideoUrl + "  mStartingSeekPos:" + mStartingSeekPos);
        } else {
            setContinue(false);
        }
    }

    /**
     * Same sequence as setPlayingResource, except that it starts from the given position instead
     * of the model's and throws for a resource that is not a PlayModel.
     */
    public void forcePlayingResourceFromPosition(IPlayingResource playingResource, int startSeekPos) {
        //如果在上次播放过程中调用的本方法，则忽略本 次调用
        if ((hasPlayingResource() && !isPlaybackReady())) {
            setContinue(false);
            return;
        }
        reset();    //reset里mModel=null
        if (playingResource instanceof PlayModel) {
            mModel = (PlayModel) playingResource;
            mStartingSeekPos = startSeekPos;
            // 只保留第一个监听器
            restoreListeners();

            // 通知观察者
            // 通知activity有一个新的播放任务
            PlayingContextListener listener = getActiveListener();
            if (listener != null) {
                listener.onStartingNewPlayback(playingResource);
            }
            startPlayback(PlayingContextListener.InfoUpdateReason.NEW_PLAYBACK);
        } else {
            setContinue(false);
            throw new IllegalArgumentException("PlayManager does not accept " + playingResource + " as play resource.");
        }
    }

    @Override
    public IPlayingResource getPlayingResource() {
        return mModel;
    }

    /**
     * When the master video is playing, the live position is taken and written back to the model.
     * Otherwise the model's saved position is used. It depends on mVideoUrl, so every caller runs
     * it before clearing that field.
     */
    private void updateStartingSeekPos() {
        // 首先用户是否正在观看的是正片
        // 其次的话获得起始播放的位置
        if (isPlayingMasterVideo() && mPlayInterface.isInPlaybackState()) {
            mStartingSeekPos = getCurrentPosition();
            Logger.print(TAG, "updateStartingSeekPos, is playing master video, and in playback state so save the position: " + mStartingSeekPos);
            mModel.setLastPosition(mStartingSeekPos);
        } else {
            Logger.print(TAG, "updateStartingSeekPos, is playing other video, or in not in playback state  by model");
            mStartingSeekPos = mModel.getLastPositionInteger();
        }
    }

    @Override
    public void replay(int type) {
        if (mModel == null) {
            Logger.e(TAG, "mModel is null");
            return;
        }
        Logger.print(TAG, "replay, mModel:" + mModel);
        updateStartingSeekPos();
        mModel.setOperType(0);
        // Refreshes the login details on the model before the fetch request is built from it.
        mModel.setUserName(LeLoginUtils.getUserName());
        mModel.setLoginTime(LeLoginUtils.getLoginTime());
        mResponse = null;
        // 此时视频url为空
        mVideoUrl = null;
        mDuration = null;
        restoreListeners();
        // 通知页面做出reset的操作
        PlayingContextListener listener = getActiveListener();
        if (listener != null) {
            listener.onReplay();
        }
        // 播放视频
        startPlayback(type == 0 ? PlayingContextListener.InfoUpdateReason.NEW_PLAYBACK : PlayingContextListener.InfoUpdateReason.REPLAY);
    }

    @Override
    public void replay() {
        this.replay(1);
    }

    @Override
    public void switchStream(BaseStreamInfo newStream) {
        if (mResponse == null) {
            throw new IllegalStateException("Switching stream must be performed after playinfo is ready");
        }
        if (!isPlayingMasterVideo() ||     // New stream is requested for not the master video
                newStream.getCode().equals(mResponse.getCurrentStream())) { // New stream requested is the current stream
            return;
        }
        if (!getAvailableStreamList().contains(newStream)) {
            throw new IllegalArgumentException(newStream + " is not available for current playback.");
        }

        updateStartingSeekPos();
        // save new stream related info
        mModel.setStreamName(newStream.getName());
        // The new code is used by the next fetch request and by the clarity header in
        // setPlayingUrl.
        mModel.setStreamCode(newStream.getCode());
        mModel.setOperType(0);
        restoreListeners();

        PlayingContextListener listener = getActiveListener();
        if (listener != null) {
            listener.onSwitchingStream(newStream);
        }
        Logger.print(TAG, "Stream is switching, last position is " + getCurrentPosition());
        // clear old data
        mVideoUrl = null;
        mResponse = null;
        mDuration = null;
        Logger.print(TAG, "Going to switch stream to " + mModel.getStreamName() + " startingSeekPos = " + mStartingSeekPos);
        startPlayback(PlayingContextListener.InfoUpdateReason.SWITCH_STREAM);
    }

    @Override
    public void switchAudioTrack(AudioTrackDto newAudioTrack) {
        if (mResponse == null) {
            throw new IllegalStateException("Switching track must be performed after playinfo is ready");
        }
        if (!isPlayingMasterVideo()) {
            return;
        }

        AudioTrackDto defaultAudioTrack = mResponse.getDefaultAudioTrack();
        if (newAudioTrack.getAudioId().equals(defaultAudioTrack.getAudioId())) {
            return;
        }
        mLastAudioTrack = mCurrentAudioTrack;
        switchAudioTrackInternal(mLastAudioTrack, newAudioTrack, false);
    }

    @Override
    public void addFlags(int flags) {
        // Sets bits without touching the others. Example: with flags 4, addFlags(1) gives 5.
        mFlags |= flags;
    }

    @Override
    public void removeFlags(int flags) {
        mFlags &= ~flags;
    }

    @Override
    public boolean hasFlags(int flags) {
        // True only when every requested bit is set. hasFlags(0) is always true, and with flags 5,
        // hasFlags(1) is true while hasFlags(3) is false.
        return (mFlags & flags) == flags;
    }

    @Override
    public boolean isPlayingMasterVideo() {
        // False while no master URL is known, for example during a fetch or after reset.
        return mVideoUrl != null && mVideoUrl.equals(mPlayInterface.getPath());
    }

    @Override
    public boolean isPlayingPositiveVideo() {
        return mModel != null && mModel.getVideoTypeId() == PlayUtil.VIDEO_TYPE_POSITIVE;
    }

    @Override
    public void forceComplete() {
        stopPlayback();
        PlayingContextListener listener = getActiveListener();
        if (listener != null) {
            listener.onCompletion();
        }
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayerIsRelease ? false : mPlayInterface.isPlaying();
    }

    @Override
    public void setSeekInterceptor(PlayControlInterface.SeekInterceptor interceptor) throws NotAvailableException {
        if (mSeekInterceptor == interceptor) {
            return;
        }
        if (mSeekInterceptor != null && interceptor != null) {
            throw new NotAvailableException("SeekInterceptor is already set!");
        }
        mPlayInterface.setSeekInterceptor(interceptor);
        mSeekInterceptor = interceptor;
    }

    @Override
    public int getLastPlayPosition() {
        return mModel == null ? -1 : mModel.getLastPositionInteger();
    }

    @Override
    public void saveLastPlayPosition() {
        // Saves the position only while the master video plays, so a position inside an ad is
        // never stored.
        if (isPlayingMasterVideo() && mModel != null) {
            Logger.print(TAG, "Is playing master video, saving current position " + getCurrentPosition() + " to model");
            mModel.setLastPosition(getCurrentPosition());
        }
    }

    /**
     * 3D
     */
    @Override
    public void setVideoIs3D(boolean is3d) {
        mPlayInterface.setIs3Dflag(is3d);
    }

    @Override
    public void setVideo3DType(BasePlayControllerImpl.TYPE3D type) {
        mPlayInterface.handler3D(type);
    }

    @Override
    public PanoramicVideoHelper getPanoramicHelper() {
        return mPlayInterface.getPanoramicHelper();
    }

    /**
     * VR全景
     */
    @Override
    public void setVideoIsPanoramic(boolean isPanoramic) {
        mPlayInterface.setVideoIsPanoramic(isPanoramic);
    }

    @Override
    public boolean isVideoCompletelyPreBuffered() {
        return mUrlFetcher.isVideoPreBufferedCompletely();
    }

    @Override
    public boolean isPlaybackReady() {
        // Ready means a model is set and its fetch has succeeded. setPlayingResource uses this to
        // detect a fetch still in progress.
        return mModel != null && mResponse != null;
    }

    // 播放
    private void startPlayback(final PlayingContextListener.InfoUpdateReason reason) {
        Logger.print(TAG,"startPlayback  cdeState :"+LeSdkCdeUtil.getInstance().getCurCdeState());
        if (!LeSdkCdeUtil.getInstance().isCdeReady()) {
            LeSdkCdeUtil.getInstance().addCurCdeServiceStateListener(new LeSdkCdeUtil.CdeServiceStateListener() {
                @Override
                public void onStartSuccess() {
                    Logger.write(TAG,"start cde service success");
                    startPlayback(reason);
                    LeSdkCdeUtil.getInstance().removeCurCdeServiceStateListener();
                }

                @Override
                public void onStartFail(int cdeErrorCode) {
                    Logger.write(TAG,"start cde service fail :"+cdeErrorCode);
                    LeSdkCdeUtil.getInstance().removeCurCdeServiceStateListener();

                }

                @Override
                public void onRemoved() {
                    Logger.print(TAG,"start cde service , cur listener be removed");
                }
            });
            return;
        }

        // The listener is captured before the asynchronous fetch, so its results and errors go to
        // this listener even if the stack changes in the meantime.
        final PlayingContextListener listener = getActiveListener();

        mIsStreamDowngraded = false;
        stopPlayback();
        // The wrapper has no listener until the fetch succeeds, when it is bound again to the
        // current top.
        mListenerWrapper.setPlayerListener(null);
        mUrlFetcher.releaseCurrentVideo();

        Logger.print(TAG,"requestVideoUrl start");
        // The request uses the model's saved last position and stream code, plus skip-head bit 1.
        mUrlFetcher.requestVideoUrl(mModel.getId(), mModel.getIptvAlbumId(), mModel.getLastPositionInteger(),
                mModel.getStreamCode(), hasFlags(1), new UrlFetcher.OnFetchResultListener() {
                    @Override
                    public void onSuccess(VideoPlayResponse response, String videoUrl, StreamCode newStreamCode) {
                        Logger.write(TAG,"requestVideoUrl success, album id:"+response.getAlbumId()+", playUrl:"+videoUrl);
                        // The response and URL are stored together, which keeps the rule that a
                        // non-null mVideoUrl comes with a non-null mResponse.
                        mResponse = response;
                        Logger.write(TAG,"requestVideoUrl, playType: " + mResponse.getPlayType()
                                + ", price: " + mResponse.getPrice()+", curPrice: " + mResponse.getCurPrice()
                                + ", playEndTime: " + mResponse.getPlayEndTime()
                                    + " : "+TimeUtils.longToStr("yyyy-MM-dd HH:mm", mResponse.getPlayEndTime()));
                        mVideoUrl = videoUrl;
                        mLastAudioTrack = null;
                        mCurrentAudioTrack = mResponse.getDefaultAudioTrack();

                        mModel.setOperType(0);
                        // Server fields are copied into the model so that retriever getters
                        // reading mModel agree with the response.
                        mModel.setCategoryId("" + mResponse.getCategoryId());
                        mModel.setPageNum(mResponse.getPageNum());
                        mModel.setPositive(mResponse.isPositive());
                        mModel.setVideoTypeId(mResponse.getVideoTypeId());
                        mModel.setIptvAlbumId(mResponse.getAlbumId());
                        mModel.setVrsVideoInfoId(mResponse.getVideoId());

                        // A non-null code means a different stream was served. The model is
                        // updated so the clarity header and later switches use the stream actually
                        // playing.
                        if (newStreamCode != null) {
                            mIsStreamDowngraded = true;

                            mModel.setStreamName(newStreamCode.getName());
                            mModel.setStreamCode(newStreamCode.getCode());
                        }

                        // 重置 可以用来控制广告视频
                        mListenerWrapper.setPlayerListener(getActiveListener());

                        // A listener may return false to hold back the start, for example while an
                        // ad plays. With no listener the URL is set right away.
                        if (listener != null ? listener.onPlayingInfoReady(getPlayInfo(), reason) : true)
                            setPlayingUrl(videoUrl);
                        else
                            Logger.write(TAG,"Someone (fg: play AD) is preventing us from auto start. Waiting... ");
                        // Reported whether or not playback was started just above.
                        reportCIBN(mVideoUrl,mStartingSeekPos);
                    }

                    @Override
                    public void onCdeError(int cdeErrorCode) {
                        Logger.write(TAG,"requestVideoUrl onCdeError, cdeErrorCode:" + cdeErrorCode);
                        // try to recover
                        if (tryToRecover()) {
                            return;
                        }
                        if (listener != null) {
                            listener.onCdeError(cdeErrorCode);
                        }
                    }

                    @Override
                    public void onResponseError(int remoteCode, String remoteMsg, String remoteErrorCode) {
                        Logger.write(TAG,"requestVideoUrl onResponseError, remoteCode:" + remoteCode
                                + ", remoteMsg:" + remoteMsg + ", remoteErrorCode:" + remoteErrorCode);
                        // try to recover
                        if (tryToRecover()) {
                            return;
                        }
                        if (listener != null) {
                            listener.onResponseError(remoteCode, remoteMsg, remoteErrorCode);
                        }
                    }
                });
    }

    /**
     * Hands the URL and seek position to the PlayerClient singleton on a new thread for each call.
     */
    private void reportCIBN(final String url, final long seekPos) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PlayerClient.getInstance().setPlayDataSource(url,seekPos);
            }
        }).start();

    }

    @Override
    public void start() {

        // 是否拥有前环片
        // 是否存在服务器信息
        if (mResponse != null && !hasFlags(100)) {
            Logger.print(TAG, "response from server, will start the playback");
            mPlayInterface.start();
        } else {
            Logger.print(TAG, "No response from server, will not start the playback");
        }
    }

    @Override
    public void pause() {
        // Saves the live position to the model before pausing, but only for the master video.
        if (mResponse != null) {
            if (isPlayingMasterVideo()) {
                Logger.print(TAG, "Is playing master video, saving current position " + getCurrentPosition() + " to model");
                mModel.setLastPosition(getCurrentPosition());
            }
            mPlayInterface.pause();
        } else {
            Logger.print(TAG, "No response from server, will not perform the pause");
        }
    }

    @Override
    public void resume() {
        Logger.print(TAG, "resume");
        if (mResponse != null) {
            mPlayInterface.play();
        } else {
            Logger.print(TAG, "No response from server, will not resume the playback");
        }
    }

    @Override
    public void reset() {
        Logger.print(TAG, "reset");
        stopPlayback();
        mPlayInterface.stopPlayBack();

        mModel = null;
        mResponse = null;
        mVideoUrl = null;
        mFlags = 0;
        mStartingSeekPos = 0;
        mDuration = null;
    }

    @Override
    public void seekTo(int msec) {
        Logger.print(TAG, "seekTo " + msec);
        mPlayInterface.seekTo(msec);
    }

    @Override
    public void forward() {
        Logger.print(TAG, "forward " + getCurrentPosition());
        mPlayInterface.forward(0);
    }

    @Override
    public void rewind() {
        mPlayInterface.rewind(0);
    }

    @Override
    public boolean hasPlayingResource() {
        return mModel != null;
    }

    @Override
    public void release() {
        Logger.print(TAG, "release " + getLastPlayPosition());
        mediaPlayerIsRelease = true;
        reset();
        mPlayInterface.resetPlay();
        mUrlFetcher.releaseCurrentVideo();
    }

    @Override
    public void stopPlayback() {
        Logger.print(TAG, "stopPlayback  isPlaying:" + mPlayInterface.isPlaying());
        if (mPlayInterface.isPlaying()) {
            PlayingContextListener listener = getActiveListener();
            if (listener != null) {
                listener.onPlayStop();
            }
            Logger.print(TAG, "stopPlayback 上报播放结束 " + getLastPlayPosition());
            PlayerClient.getInstance().onPlayerDestroy(getCurrentPosition());
        }
        mPlayInterface.stopPlayBack();
    }

    @Override
    public boolean isInPlaybackState() {
        return mPlayInterface.isInPlaybackState();
    }

    @Override
    public int getBufferedDuration() {
        return mUrlFetcher.getBufferedDuration();
    }

    @Override
    public int getBufferingSpeed() {
        return mUrlFetcher.getBufferingSpeed();
    }

    @Override
    public void stopBuffering() {
        Logger.print(TAG, "Cde buffering is stopped");
        mUrlFetcher.stopBuffering();
    }

    @Override
    public void startBuffering() {
        Logger.print(TAG, "Cde buffering is started");
        mUrlFetcher.startBuffering();
    }

    @Override
    public boolean isPlayingLive() {
        // Playback here is never reported as live.
        return false;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mPlayInterface.setVolume(leftVolume, rightVolume);
    }

    /**
     * Stores the track's fields on the model with operType 1, where the other paths use 0. It then
     * clears the URL and response and fetches again. The position must be read before mVideoUrl is
     * cleared.
     */
    private void switchAudioTrackInternal(final AudioTrackDto audioToFallback, AudioTrackDto audioTrack, boolean isFallingBack) {
        updateStartingSeekPos();
        mModel.setAudioId(audioTrack.getAudioId());
        mModel.setKbpsType(audioTrack.getKbpsType());
        mModel.setLangType(audioTrack.getLangType());
        mModel.setOperType(1);
        Logger.print(TAG, "Audio track is switching to " + audioTrack + ", last position is " + getCurrentPosition());
        mCurrentAudioTrack = audioTrack;
        restoreListeners();

        PlayingContextListener listener = getActiveListener();
        if (listener != null) {
            listener.onSwitchingAudioTrack(audioToFallback, audioTrack, isFallingBack);
        }
        mVideoUrl = null;
        mResponse = null;
        Logger.print(TAG, "Going to switch audio track to " + audioTrack.getAudioName() + " startingSeekPos = " + mStartingSeekPos + "falling back = " + isFallingBack);
        startPlayback(PlayingContextListener.InfoUpdateReason.SWITCH_AUDIO_TRACK);
    }

    /**
     * mLastAudioTrack is cleared before the switch is posted to the UI thread, so a failed
     * fallback goes to the listener instead of repeating. The current track is passed as the one
     * being left.
     */
    private boolean tryToRecover() {
        if (mLastAudioTrack != null) {
            final AudioTrackDto lastTrack = mLastAudioTrack;
            mLastAudioTrack = null;
            HandlerUtils.getUiThreadHandler().post(new Runnable() {
                @Override
                public void run() {
                    switchAudioTrackInternal(mCurrentAudioTrack, lastTrack, true);
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Only 3D and Dolby streams are sought after prepare; other streams get their start position
     * through setVideoPath.
     */
    private boolean needFirstSeekOnPrepare(final String streamCode) {
        return StreamCodeUtils.is3DStream(streamCode) || StreamCodeUtils.isDolbyStream(streamCode);
    }

    /**
     * Keeps only the bottom listener when more than one is stacked. The wrapper is not rebound
     * here; startPlayback binds it again after the fetch.
     */
    private void restoreListeners() {
        if (mListeners.size() > 1) {
            PlayingContextListener listener = mListeners.get(0);
            mListeners.clear();
            mListeners.add(listener);
        }
    }
}
