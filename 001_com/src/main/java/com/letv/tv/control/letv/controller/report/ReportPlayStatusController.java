/*
 * Turns player lifecycle callbacks into playback reports sent through ReportPlayUtil. When the
 * media player is prepared it sends an init report. Later callbacks send action reports for start,
 * pause, resume, seek, buffering, stream switch, completion and the end of a video. Play time is
 * measured by a task on the shared sub handler that fires after 15 seconds, then after 60, then
 * every 180 seconds while the video plays. Any interruption cancels the task and first reports the
 * seconds elapsed since the last tick. Shared flags record whether the report session is
 * initialised, whether a timing window is open and whether the one-off "end" report may still be
 * sent. The controller registers itself as the local IPlayerReportControl service and unregisters
 * on release.
 */
package com.letv.tv.control.letv.controller.report;

import android.text.TextUtils;

import com.letv.core.model.StreamCode;
import com.letv.core.model.VideoPlayListItemModel;
import com.letv.core.report.ReportPlayUtil;
import com.letv.core.report.model.PlayDataModel;
import com.letv.core.utils.HandlerUtils;
import com.letv.tv.control.letv.callback.PlayerEnum;
import com.letv.tv.control.letv.controller.BasePlayerController;
import com.letv.tv.control.letv.manager.PlayerInfoHelper;
import com.letv.tv.control.letv.model.PlayerReportInfo;
import com.letv.tv.control.letv.model.TvodInfo;
import com.letv.tv.control.letv.model.VideoAuthInfo;

public class ReportPlayStatusController extends BasePlayerController implements IPlayerReportControl {

    private PlayDataModel.PlayDataModelBuilder mPlayDataModelBuilder;
    /**
     * Placeholder sent as the stream code until a real one is known, and as the ipt value when the
     * auth type is NONE.
     */
    private final String RP_NULL = "-";
    /**
     * Values stored in currentState; of these, only stateIdle and statePrepared are ever compared
     * against.
     */
    protected final int stateIdle = 0;
    protected final int statePrepared = 1;
    protected final int stateCode2 = 2;
    protected final int statePaused = 3;
    protected final int stateCode4 = 4;
    protected final int stateCode5 = 5;
    protected final int stateCode6 = 6;
    protected final int stateCode7 = 7;
    protected final int stateCode8 = 8;
    protected final int stateCode9 = 9;
    protected final int statePlaying = 10;
    protected final int stateBuffering = 11;
    protected final int stateBufferEnd = 12;
    protected final int stateStopped = 12;
    protected final int stateCompleted = 14;

    /**
     * 当前状态
     */
    protected int currentState = stateIdle;

    /**
     * Delays in milliseconds for the play-time task, used in the order first, second, third.
     */
    private final int FIRST_LEVEL_TIME = 15 * 1000;

    private final int SECOND_LEVEL_TIME = 60 * 1000;

    private final int THIRD_LEVEL_TIME = 180 * 1000;

    /**
     * Delay before the next play-time report; set back to FIRST_LEVEL_TIME on prepare and moved
     * forward by plusReportDelayTime.
     */
    private int timeReportInterval = FIRST_LEVEL_TIME;

    /**
     * Wall-clock second at which the current timing window opened; 0 means no window, so
     * tryReportPlayTimeNow reports nothing.
     */
    private int curDelayTimeReportStartTimeSec;

    /**
     * Set by initVideoPlayReport and cleared on release; the "play", "ac_start", "time" and "end"
     * reports all require it.
     */
    private boolean hasVideoReportInit = false;

    /**
     * True while a timing window is open and mDelayTimeReportTask may be queued.
     */
    private boolean hasPlayTimeDelayReport = false;

    /**
     * Allows a single "end" report per video path; onMediaPlayerSetVideoPath sets it and
     * tryVideoCancelReport clears it once "end" is sent.
     */
    private boolean canVideoCancelReport = true;

    /**
     * True once playback is requested, so onBufferEnd resumes timing only if the video was meant
     * to be playing.
     */
    private boolean isVideoNeedPlaying = false;

    /**
     * startDelayTimeReport posts the play-time task only while this is true.
     */
    private boolean isVideoPlaying = false;

    /**
     * Set when an ad is prepared; the "play" report sends it as "1" through getJoint.
     */
    private boolean jointAd = false;
    //播放时长（秒）
    private int playTime = 0;
    /**
     * 当前播放的清晰度
     */
    private String streamCode = RP_NULL;

    private void updateVideoState(int state) {
        log("updateVideoState  " + currentState + " >>> " + state);
        currentState = state;
    }

    @Override
    public void onControllerRegisterService() {
        super.onControllerRegisterService();
        getControllerManager().registerLocalService(IPlayerReportControl.class, this);
    }

    @Override
    public void onControllerPreRelease() {
        super.onControllerPreRelease();
        log("onControllerPreRelease");
        // The elapsed time is flushed first, so the "end" report that follows carries the final
        // playTime.
        tryReportPlayTimeNow();
        tryVideoCancelReport();
    }

    @Override
    public void onControllerRelease() {
        super.onControllerRelease();
        // Removes the queued task so no time report fires after release.
        HandlerUtils.getSubHandler().removeCallbacks(mDelayTimeReportTask);
        log("onControllerRelease");
        hasVideoReportInit = false;
        playTime = 0;
        getControllerManager().unregisterLocalService(IPlayerReportControl.class, this);
    }

    @Override
    public void onStartVideoAuth() {
        super.onStartVideoAuth();
        log("onStartVideoAuth  mCurrentState :" + currentState);
        isVideoNeedPlaying = false;
        isVideoPlaying = false;
        // Only an item-click auth on an active player closes out the previous video, with a time
        // flush and an "end" report.
        if (currentState != stateIdle
                && getPlayerInfoHelper().getVideoAuthType() == PlayerEnum.VideoAuthType.ITEM_CLICK) {
            updateVideoState(stateIdle);
            log("reportPlayTimeByStop  onStartVideoAuth  itemClick");
            tryReportPlayTimeNow();
            tryVideoCancelReport();
        }
    }

    @Override
    public void onMediaPlayerSetVideoPath(boolean visible) {
        super.onMediaPlayerSetVideoPath(visible);
        isVideoNeedPlaying = false;
        isVideoPlaying = false;
        // A new video path allows one more "end" report.
        canVideoCancelReport = true;
    }

    @Override
    public void onGetVideoAuthInfo(VideoAuthInfo videoAuthInfo) {
        super.onGetVideoAuthInfo(videoAuthInfo);
    }

    @Override
    public void onAdPrepared(long timeMillis, PlayerEnum.AdType addType) {
        super.onAdPrepared(timeMillis, addType);
        jointAd = true;
        // An ad prepared before the first media prepare sends no "ac_start", but jointAd is still
        // recorded.
        if (hasVideoReportInit) {
            reportPlayAction("ac_start");
        }
    }

    @Override
    public void onAdPlayFinish(PlayerEnum.AdType adType, PlayerEnum.AdFinishType adFinishType) {
        super.onAdPlayFinish(adType, adFinishType);
        reportPlayAction("ac_end");
    }

    @Override
    public void onMediaPlayerPrepared(boolean isAutoPlay) {
        super.onMediaPlayerPrepared(isAutoPlay);
        log("onMediaPlayerPrepared  mCurrentState :" + currentState);
        // Assigned directly so the next onMediaPlayerStartPlay sees statePrepared and skips the
        // "resume" report.
        currentState = statePrepared;
        //可看视频初始化
        initVideoPlayReport();
        resetTimeReportInterval();
        // Posts the task only if isVideoPlaying is already true; otherwise it clears the window,
        // and onMediaPlayerStartPlay starts timing later.
        startDelayTimeReport();
        if (hasVideoReportInit) {
            reportPlayAction("play");
        }
    }

    private String getJoint() {
        return jointAd ? "1" : "0";
    }

    /**
     * 没有tvodinfo就是0；有的话已购买就2，否则就1
     */
    private String getPay(VideoAuthInfo videoAuthInfo) {
        // The caller must pass non-null auth info; reportPlayAction checks for null before calling
        // this.
        TvodInfo tvodInfo = videoAuthInfo.getTvodInfo();
        if (tvodInfo != null) {
            return tvodInfo.getIsBuy() == 1 ? "2" : "1";
        } else {
            return "0";
        }
    }

    @Override
    public void onMediaPlayerPausePlay(boolean isUser) {
        super.onMediaPlayerPausePlay(isUser);
        log("onMediaPlayerPausePlay  mCurrentState :" + currentState + " , byUser :" + isUser);
        updateVideoState(statePaused);
        isVideoNeedPlaying = false;
        isVideoPlaying = false;
        tryReportPlayTimeNow();
        // Time is flushed on every pause, but "pa" is sent only for pauses made by the user.
        if (isUser) {
            reportPlayAction("pa");
        }
    }

    @Override
    public void onMediaPlayerStartPlay(boolean isUser) {
        super.onMediaPlayerStartPlay(isUser);
        log("onMediaPlayerStartPlay  mCurrentState :" + currentState + " , byUser :" + isUser);
        isVideoNeedPlaying = true;
        isVideoPlaying = true;
        startDelayTimeReport();
        // The first start after prepare is not a resume; because the state then becomes
        // statePlaying, every later start reports "resume".
        if (currentState != statePrepared) {
            reportPlayAction("resume");
        }
        updateVideoState(statePlaying);
    }

    @Override
    public void onMediaPlayerSeekStart(int desPosition, boolean needCheckHead) {
        super.onMediaPlayerSeekStart(desPosition, needCheckHead);
        log("onMediaPlayerSeekStart  mCurrentState :" + currentState + " , byUser :" + needCheckHead);
        // Time is flushed and "drag" is sent only when needCheckHead is true.
        if (needCheckHead) {
            tryReportPlayTimeNow();
            reportPlayAction("drag");
        }
    }

    @Override
    public void onBufferStart(int speed) {
        super.onBufferStart(speed);
        log("onBufferStart  mCurrentState :" + currentState);
        updateVideoState(stateBuffering);
        // isVideoNeedPlaying is kept as it is, so onBufferEnd can tell whether to restart timing.
        isVideoPlaying = false;
        tryReportPlayTimeNow();
        reportPlayAction("block");
    }

    @Override
    public void onBufferEnd() {
        super.onBufferEnd();
        log("onBufferEnd  mCurrentState :" + currentState);
        updateVideoState(stateBufferEnd);
        // Playing is restored only if it was requested; startDelayTimeReport then either opens a
        // new window or clears the old one.
        if (isVideoNeedPlaying) {
            isVideoPlaying = true;
        }
        startDelayTimeReport();
        reportPlayAction("eblock");
    }

    @Override
    public void onMediaPlayerSeekComplete() {
        super.onMediaPlayerSeekComplete();
    }

    @Override
    public void onMediaPlayerStopPlay(boolean isAutoStop) {
        super.onMediaPlayerStopPlay(isAutoStop);
        log("onMediaPlayerStopPlay  mCurrentState :" + currentState);
        // Flushes the elapsed time, then sends "end" if it has not been sent for this path yet.
        updateVideoState(stateStopped);
        isVideoNeedPlaying = false;
        isVideoPlaying = false;
        tryReportPlayTimeNow();
        tryVideoCancelReport();
    }

    @Override
    public void onMediaPlayerCompletion() {
        super.onMediaPlayerCompletion();
        log("onMediaPlayerCompletion  mCurrentState :" + currentState);
        // Sends "finish" but not "end"; a later stop or pre-release sends "end" while
        // canVideoCancelReport is still true.
        updateVideoState(stateCompleted);
        isVideoNeedPlaying = false;
        isVideoPlaying = false;
        tryReportPlayTimeNow();
        reportPlayAction("finish");
    }

    @Override
    public void onSwitchVideoStream(StreamCode streamCode) {
        super.onSwitchVideoStream(streamCode);
        // Later reports carry the new code, including the "tg" report sent after the flush.
        this.streamCode = streamCode.getCode();
        isVideoNeedPlaying = false;
        isVideoPlaying = false;
        tryReportPlayTimeNow();
        reportPlayAction("tg");
    }

    /**
     * Builds a new builder each time; the init flag is set before the try, so it stays true even
     * if auth info is missing or reportInit throws.
     */
    private void initVideoPlayReport() {
        mPlayDataModelBuilder = PlayDataModel.getBuilder();
        hasVideoReportInit = true;
        try {
            VideoAuthInfo videoAuthInfo = getPlayerInfoHelper().getVideoAuthInfo();
            if (videoAuthInfo != null) {
                StreamCode code = videoAuthInfo.getCurStream();
                if (code != null) {
                    streamCode = code.getCode();
                    mPlayDataModelBuilder.vt(streamCode);
                }
                // If the current stream is null, the stream code stays as it was, either RP_NULL
                // or the previous code.
                ReportPlayUtil.reportInit(videoAuthInfo.getCategoryId(), videoAuthInfo.getAlbumId(),
                        videoAuthInfo.getVideoId(), String.valueOf(videoAuthInfo.getVideoDuration()), "", streamCode,
                        videoAuthInfo.getAlbumName(), "", "0", "", 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the whole interval in seconds, moves the ladder forward, opens a new window and
     * reposts itself with the new delay. For example, the first run reports 15 and queues the next
     * run in 60 s.
     */
    private final Runnable mDelayTimeReportTask = new Runnable() {

        @Override
        public void run() {
            doReportPlayTime(timeReportInterval / 1000);
            plusReportDelayTime();
            hasPlayTimeDelayReport = true;
            curDelayTimeReportStartTimeSec = getCurTimeSec();
            HandlerUtils.getSubHandler().postDelayed(this, timeReportInterval);
        }
    };

    private boolean doReportPlayTime(int useTimeSec) {
        log("reportTime  pt :" + useTimeSec);
        playTime = useTimeSec;
        boolean reported = true;
        // playTime is updated even when nothing is sent. An elapsed time of 0 or 1 second, or an
        // uninitialised session, sends nothing and returns false.
        if ((useTimeSec > 1) && hasVideoReportInit) {
            reportPlayAction("time");
        } else {
            reported = false;
        }
        return reported;
    }

    public void resetTimeReportInterval() {
        timeReportInterval = FIRST_LEVEL_TIME;
    }

    private void plusReportDelayTime() {
        // The ladder goes 15 s → 60 s → 180 s and then stays at 180 s.
        if (timeReportInterval == FIRST_LEVEL_TIME) {
            timeReportInterval = SECOND_LEVEL_TIME;
        } else if (timeReportInterval == SECOND_LEVEL_TIME) {
            timeReportInterval = THIRD_LEVEL_TIME;
        }
    }

    private void startDelayTimeReport() {
        if (isVideoPlaying) {
            // Removes any queued copy so that only one task is pending.
            if (hasPlayTimeDelayReport) {
                HandlerUtils.getSubHandler().removeCallbacks(mDelayTimeReportTask);
            }
            hasPlayTimeDelayReport = true;
            curDelayTimeReportStartTimeSec = getCurTimeSec();
            HandlerUtils.getSubHandler().postDelayed(mDelayTimeReportTask, timeReportInterval);
        } else {
            hasPlayTimeDelayReport = false;
            curDelayTimeReportStartTimeSec = 0;
        }
    }

    private void tryReportPlayTimeNow() {
        log("tryReportPlayTimeNow  hasDelay :" + hasPlayTimeDelayReport);
        // Reports the seconds since the window opened; for example, start 1000 and now 1042
        // reports 42. The ladder moves forward only if the report was sent, and the window is
        // always closed afterwards.
        if (hasPlayTimeDelayReport && curDelayTimeReportStartTimeSec > 0) {
            HandlerUtils.getSubHandler().removeCallbacks(mDelayTimeReportTask);
            if (doReportPlayTime(getCurTimeSec() - curDelayTimeReportStartTimeSec)) {
                plusReportDelayTime();
            }
        }
        hasPlayTimeDelayReport = false;
        curDelayTimeReportStartTimeSec = 0;
    }

    private void tryVideoCancelReport() {
        log("tryVideoCancelReport  mCurrentState :" + currentState + " , canVideoCancelReport :"
                + canVideoCancelReport);
        if (canVideoCancelReport) {
            // This check also stamps the builder with ctime set to now and pt set to 0.
            if (hasVideoReportInit()) {
                reportPlayAction("end");
                canVideoCancelReport = false;
            }
        }
    }

    private void reportPlayAction(String action) {
        VideoAuthInfo videoAuthInfo = getPlayerInfoHelper().getVideoAuthInfo();
        if (videoAuthInfo != null) {
            // The player's current position is passed as the last report argument.
            final int currentPosition = getPlayerControl2().getCurPosition();
            // Only the "play" action sends "1" and the joint flag; every other action sends "" and
            // "0" in those places.
            ReportPlayUtil.reportPlay(action, String.valueOf(videoAuthInfo.getCategoryId()),
                    videoAuthInfo.getAlbumId(), videoAuthInfo.getVideoId(),
                    String.valueOf(videoAuthInfo.getVideoDuration()), "", streamCode, videoAuthInfo.getAlbumName(), "",
                    getIpt(), "play".equals(action) ? "1" : "", getPay(videoAuthInfo),
                    "play".equals(action) ? getJoint() : "0", "", 0, 0, 0, 0, "", 1, playTime,
                    currentPosition);
        }
    }

    private String getIpt() {
        String ipt;
        PlayerEnum.VideoAuthType vt = getPlayerInfoHelper().getVideoAuthType();
        // Maps the auth type to the ipt value: AUTO_NEXT gives "1", STREAM_SWITCH "2", NONE "-",
        // and any other type "0".
        switch (vt) {
        case AUTO_NEXT:
            ipt = "1";
            break;
        case STREAM_SWITCH:
            ipt = "2";
            break;
        case NONE:
            ipt = RP_NULL;
            break;
        default:
            ipt = "0";
            break;
        }
        return ipt;
    }

    private boolean hasVideoReportInit() {
        boolean hasInit = false;
        if (hasVideoReportInit) {
            mPlayDataModelBuilder.ctime(getCurSysTime()).pt(0);
            hasInit = true;
        }
        return hasInit;
    }

    private String getCurSysTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    private int getCurTimeSec() {
        // Seconds since the epoch, cast to int, are used only for elapsed-time differences.
        return (int) (System.currentTimeMillis() / 1000);
    }

    @Override
    public void onError(PlayerEnum.ErrorType errorType, String what, String otherErrorMsg) {
        super.onError(errorType, what, otherErrorMsg);
        // An error is reported only when both the code and the message are non-empty and the code
        // is not "0004". The subject id falls back to "" when there is no report info.
        if (!TextUtils.isEmpty(what) && !TextUtils.isEmpty(otherErrorMsg)
                && !"0004".equals(what)) {
            PlayerInfoHelper playerInfoHelper = getPlayerInfoHelper();
            if (playerInfoHelper != null) {
                VideoPlayListItemModel videoItemModel = playerInfoHelper.getVideoItemInfo();
                PlayerReportInfo reportInfo = playerInfoHelper.getPlayerReportInfo();
                if (videoItemModel != null) {
                    ReportPlayUtil.reportPlayError(videoItemModel.getCategoryId(), videoItemModel.getAlbumId(),
                            videoItemModel.getVideoId(), reportInfo != null ? reportInfo.getSubjectId() : "",
                            what, otherErrorMsg);

                }
            }
        }
    }

    /**
     * Item click, promotion and album-list end reports are no-ops in this controller.
     */
    @Override
    public void reportItemClick(VideoPlayListItemModel position, int source) {
    }

    @Override
    public void reportPromotions(PlayerEnum.PromotionType value, boolean isShow) {
    }

    @Override
    public void reportAlbumListPlayEnd(boolean autoNext) {
    }
}
