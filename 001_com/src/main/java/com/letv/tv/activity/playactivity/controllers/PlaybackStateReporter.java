/*
 * Turns player and activity lifecycle callbacks into playback analytics reports: init, play and
 * mid_play, pause, drag, block, error, end, and a playing-time heartbeat once a second.
 * onPlayingInfoReady and onStartingNewPlayback copy ids, name, duration and stream from the
 * playing context into fields that the report methods then read. lastAction records the last
 * finish, stream switch or activity restart. That choice decides whether the next init and play
 * reports use their mid variants, and which end report type is sent. onInit registers the pay
 * receiver and this object as the IStaticsReporter service, and onRelease undoes both and stops
 * the heartbeat.
 */
package com.letv.tv.activity.playactivity.controllers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.letv.core.http.bean.BaseStreamInfo;
import com.letv.core.log.Logger;
import com.letv.core.login.utils.LeLoginUtils;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.ActionDataModel;
import com.letv.core.report.model.PlayDataModel;
import com.letv.core.utils.HandlerUtils;
import com.letv.tv.activity.playactivity.controllers.core.BaseController;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.tv.activity.playactivity.controllers.core.IPlayInfoRetriever;
import com.letv.tv.activity.playactivity.controllers.core.IPlayingContext;
import com.letv.tv.activity.playactivity.controllers.core.IViewManager;
import com.letv.tv.activity.playactivity.controllers.core.PlayingContextListener;
import com.letv.tv.activity.playactivity.utils.PlayListReportUtil;
import com.letv.tv.activity.playactivity.utils.PlayReportUtil;
import com.letv.tv.common.error.ErrorCodeUtils;
import com.letv.tv.externalBurrow.ExternalParametersUtils;
import com.letv.tv.http.model.PlayListInfo;
import com.letv.tv.utils.DeviceBindUtils;
import com.letv.tv.utils.PlayTopPayTipManager;
import com.letv.tv.utils.PlayUtil;

import java.util.Map;

/**
 * Works as a lifecycle controller and, through IStaticsReporter, as a reporting service that other
 * controllers fetch from the ControllerManager.
 */
public class PlaybackStateReporter extends BaseController implements IStaticsReporter {
    /**
     * Delay in milliseconds between heartbeat runs, so updateReportStatus runs about once a second
     * while the heartbeat is scheduled.
     */
    private static final int INTERVAL_HEART_BEAT = 1000;
    public static String mGoneList;
    /**
     * btStatus values sent with block reports: START after preparing with a start position above
     * 0, SEEK after a seek, SWITCH_STREAM on a stream switch, and NORMAL again once the heartbeat
     * sees playback running.
     */
    public static final int BT_STATUS_NORMAL = 0;
    public static final int BT_STATUS_START = 1;
    public static final int BT_STATUS_SEEK = 2;
    public static final int BT_STATUS_SWITCH_STREAM = 4;
    /**
     * lastAction values, with 0 meaning none; FINISH is 1, the same number as REPORT_TYPE_HTTP,
     * and is passed as a report type by onStartingNewPlayback.
     */
    private static final int FINISH = 1;
    private static final int SWITCH_STREAM = 2;
    private static final int ACTIVITY_RESTART = 3;
    /**
     * Source labels passed to reportPlayErr, telling service response errors apart from player
     * errors.
     */
    private static final String ERROR_FROM_TV_SERVICE = "tvservice";
    private static final String ERROR_FROM_PLAYER = "play";
    /**
     * Selectors for playEndReport and reportEndInBase2.
     */
    public static final int REPORT_TYPE_ALL = 0;
    public static final int REPORT_TYPE_HTTP = 1;
    public static final int REPORT_TYPE_SDK = 2;
    protected String vrsVideoId;
    protected String categoryId;
    protected String videoName;
    protected String iptvAlbumId;
    protected String durationSeconds;
    protected String streamOriginal;
    /**
     * Playback position captured on a seek key down, sent as the drag start in onSeekComplete and
     * then zeroed, so a seek with no key down reports 0 as its start.
     */
    private int seekStartTimeForReport;
    /**
     * Becomes true when the heartbeat finds playback stopped or buffering, so
     * pauseTimeReportInterval is called once per pause stretch; it is also passed to the time
     * reports.
     */
    protected boolean timeReportPaused = false;
    /**
     * False from onSetVideoPath until onPrePared; onNeedBuffer ignores buffering before
     * preparation, and onBufferOver uses it to choose between START and NORMAL.
     */
    private boolean mIsStarted = false;
    /**
     * Fetched in onInit; nearly every report reads ref, special topic id or container id from it,
     * so no report may run before onInit.
     */
    protected IIntentParser intentParser = null;

    @Override
    protected String getLogTag() {
        return "PlaybackStateReporter";
    }

    protected int btStatus = BT_STATUS_START;
    /**
     * "0" for a fresh start, "1" when the context was marked as continuing, and "2" after a stream
     * switch.
     */
    protected String playStartType = "";
    /**
     * -1 until onSetVideoPath; onPrePared subtracts it from the current time to get the prepare
     * time in ms.
     */
    private long mSetPlayUrlTime = -1;
    private long mStartNeedBufferTime = -1;
    /**
     * Set from the context in onPlayingInfoReady and cleared by reportPlayAction, so only the
     * first play action after new info carries "1".
     */
    protected boolean preBuffered = false;
    /**
     * While false, play and drag reports ask IADFetcher whether a pre-video ad exists;
     * reportPlayAction sets it, and onStartingNewPlayback clears it for each new playback.
     */
    protected boolean prevideoReported = false;

    /**
     * "2" for premium content, "0" otherwise; empty until onPlayingInfoReady runs.
     */
    protected String premiumFlag = "";
    /**
     * Id of the previous video; an end report on a new playback is sent only when this is
     * non-empty.
     */
    private String mLastVideoId = null;
    protected String videoReportExtension;
    private String mModelSource;

    @Override
    public void onSwitchingStream(BaseStreamInfo bsi) {
        playStartType = "2";
        btStatus = BT_STATUS_SWITCH_STREAM;
        PlayReportUtil.addSwitchStreamCount();
        reportPlayAction("tg");
        reportPlayTimeData(9);
        reportPlayTimeData(1);
        lastAction = SWITCH_STREAM;
        PlayReportUtil.reportHeartBeatForPlayAction(true, categoryId, iptvAlbumId, vrsVideoId,
                durationSeconds, intentParser.getRef(), streamOriginal, videoName, null, null, 0,
                intentParser.getSpecialTopicId(), playStartType, getContainerId());
        PlayReportUtil.resetStartPlayTime(); // 切码后重新设置播放开始时间
        reportStreamClick(bsi.getCode());
    }

    @Override
    public void onPlayPause() {
        super.onPlayPause();
        reportPlayAction("pa");
        PlayReportUtil.reportHeartBeatForPlayAction(true, categoryId, iptvAlbumId, vrsVideoId,
                durationSeconds, intentParser.getRef(), streamOriginal, videoName, null, null, 0,
                intentParser.getSpecialTopicId(), playStartType, getContainerId());
    }

    @Override
    public void onPlayResume() {
        super.onPlayResume();
        reportPlayAction("resume");
    }

    @Override
    public boolean onCompleted() {
        return super.onCompleted();
    }

    @Override
    public void onActivityRestart() {
        // Marked before reportInit2 so the init goes through reportMidInit and the following
        // onPrePared sends "mid_play".
        lastAction = ACTIVITY_RESTART;
        reportInit2();
    }

    @Override
    public void onStartingNewPlayback(IPlayingContext.IPlayingResource ignore) {
        // The continue flag is consumed here and cleared below, so the next playback defaults to
        // "0" unless something sets it again.
        if (getPlayingContext().isContinue()) {
            playStartType = "1";
        } else {
            playStartType = "0";
        }
        getPlayingContext().setContinue(false);
        prevideoReported = false;
        String newVideoId = getPlayingContext().getPlayInfo().getVrsVideoInfoId();
        // An empty new id leaves the fields and mLastVideoId untouched and sends no end report.
        // When both ids are present after a completion, playEndReport(1) takes the
        // REPORT_TYPE_HTTP branch and lastAction is cleared.
        if (!TextUtils.isEmpty(newVideoId)) {
            if (!TextUtils.isEmpty(mLastVideoId)) {
                if (lastAction == FINISH) {
                    playEndReport(FINISH);
                    resetLastAction();
                } else {
                    /*
                     * 播放结束上报
                     */
                    playEndReport();
                }
            }
            // Fields are refreshed only after the end report, so that report still carries the
            // previous video's ids and name.
            mLastVideoId = newVideoId;
            updateModelData();
        }
    }

    @Override
    public void onCompletion() {
        // FINISH makes the next onStartingNewPlayback send its end report with type 1.
        super.onCompletion();
        playFinishReport();
        lastAction = FINISH;
    }

    @Override
    public boolean onPlayingInfoReady(final IPlayInfoRetriever piu, final PlayingContextListener.InfoUpdateReason reason) {
        // Refreshes all report fields before the init report, because reportInit2 reads them.
        preBuffered = getPlayingContext().isVideoCompletelyPreBuffered();
        premiumFlag = piu.isPremium() ? "2" : "0";
        updateModelData();
        updateResponseData();
        reportInit2();

        return true;
    }

    @Override
    public void onInit(ControllerManager cm) {
        super.onInit(cm);
        // The receiver is unregistered in onRelease; the service lookup comes after super.onInit,
        // which receives the ControllerManager.
        getActivity().registerReceiver(mPayReceiver, new IntentFilter("com.letv.tv.pay"));
        intentParser = getControllerManager().getLocalService(IIntentParser.class);
        // Other controllers can then call reportPv and reportPlayListPageDisplayed through the
        // IStaticsReporter service.
        getControllerManager().registerLocalService(IStaticsReporter.class, this);
        getViewManager().addPlayerWindowBoundsListener(mPlayerBoundsChanged);
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
        // In small-window mode, pausing the activity ends the report at once. smallPause makes the
        // next onNeedBuffer return early and the next onBufferOver only clear the flag.
        if (inSmallPlayMode) {
            smallPause = true;
            playEndReport();
        }
    }

    @Override
    public void onRelease() {
        getActivity().unregisterReceiver(mPayReceiver);
        cancelNextHeartBeat();

        // Full-window master video gets its end report here, while small-window playback sends it
        // in onActivityPause.
        if (!(inSmallPlayMode) && getPlayingContext().isPlayingMasterVideo()) {
            playEndReport();
        }
        PlayReportUtil.resetAppRunId();
        PlayReportUtil.clearUuid();
        getControllerManager().unregisterLocalService(IStaticsReporter.class, this);
    }

    @Override
    public void onSetVideoPath(String videoUrl, int deviceType, Map<String, String> httpHeaders) {
        mIsStarted = false;
        mSetPlayUrlTime = System.currentTimeMillis();

    }

    @Override
    public void onPrePared(boolean prepared) {
        // Example: URL set at 10,000 ms and prepared at 10,750 ms gives 750. The start play time
        // is stored in whole seconds.
        PlayUtil.preparedADPlayTime = ((int) (System.currentTimeMillis() - mSetPlayUrlTime));
        PlayReportUtil
        .initStartPlayTime((int) (System.currentTimeMillis() / 1000));
        if (getPlayingContext().getStartSeekingPosition() > 0) {
            btStatus = BT_STATUS_START;
        } else {
            btStatus = BT_STATUS_NORMAL;
        }
        mIsStarted = true;
        // A normal start sends "play"; after a stream switch or activity restart it sends
        // "mid_play". This is the point where lastAction is cleared after either of those.
        if (lastAction != SWITCH_STREAM && lastAction != ACTIVITY_RESTART) {
            reportPlayAction("play");
        } else {
            reportPlayAction("mid_play");
            resetLastAction();
        }
        reportPlayTimeData(8);
        // Starts the self-repeating heartbeat; onPlayStop and onRelease cancel it.
        scheduleNextHeartBeat();
    }

    @Override
    public void onPlayStop() {
        cancelNextHeartBeat();
    }

    @Override
    public void onSeekComplete() {
        btStatus = BT_STATUS_SEEK;
        // Example: a key down at position 30000 and a seek ending at 45000 sends
        // reportDrag2(30000, 45000).
        reportDrag2(seekStartTimeForReport, getPlayingContext().getCurrentPosition());
        seekStartTimeForReport = 0;
        super.onSeekComplete();
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN of left, right, fast-forward or rewind records the start, and each
        // repeat overwrites it. The event always goes on to super and is not consumed here.
        if (((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT)
                || (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT)
                || (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) || (event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_REWIND))
                && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            seekStartTimeForReport = getPlayingContext().getCurrentPosition();
        }
        return super.onKeyEvent(event);
    }

    @Override
    public void onNeedBuffer(int forVideoType) {
        // Buffering before preparation, or during a small-window pause, sends no block report.
        if (!mIsStarted || (inSmallPlayMode && smallPause)) {
            return;
        }
        // Start time for the buffer duration computed in onBufferOver; the block report itself
        // carries a duration of 0.
        mStartNeedBufferTime = System.currentTimeMillis();
        reportPlayTimeData(10);
        reportBlock2(0, "block");
        PlayReportUtil.reportHeartBeatForPlayAction(true, categoryId, iptvAlbumId, vrsVideoId,
                durationSeconds, intentParser.getRef(), streamOriginal, videoName, null, null, 0,
                intentParser.getSpecialTopicId(), playStartType, getContainerId());
    }

    @Override
    public void onBufferOver() {
        if (!mIsStarted)
            btStatus = BT_STATUS_START;
        else
            btStatus = BT_STATUS_NORMAL;

        // Pairs with the early return in onNeedBuffer during a small-window pause: the flag is
        // cleared and no "eblock" is sent.
        if (inSmallPlayMode && smallPause) {
            smallPause = false;
            return;
        } else {
            // Example: buffering began at 5,000 ms and ends at 7,300 ms, so "eblock" carries 2300.
            int bufferTime = (int) (System.currentTimeMillis() - mStartNeedBufferTime);
            reportBlock2(bufferTime, "eblock");
            reportPlayTimeData(10);
        }
    }

    @Override
    public void onResponseError(int errorCode, String errorName, String errorMsg) {
        // Service errors report an empty code and only the message.
        reportPlayErr("", errorMsg, ERROR_FROM_TV_SERVICE);
    }

    @Override
    public void onCdeError(int what) {
        super.onCdeError(what);
    }

    @Override
    public void onError(int what, int extra) {
        reportPlayTimeData(11);
        // Player errors send both integers as strings, what as the code and extra as the message.
        reportPlayErr(String.valueOf(what), String.valueOf(extra), ERROR_FROM_PLAYER);
    }

    @Override
    public void reportPlayListPageDisplayed(int pageIndex, PlayListInfo info) {
        Logger.print("PlaybackStateReporter", "reportPlayListPageDisplayed Called: " + pageIndex + " - "
                + info);
        // The PV report is always sent, and a null info counts as not recommended. The show report
        // needs non-null info with is_rec set.
        PlayListReportUtil.playListPvReport(pageIndex, getPlayingContext().getPlayInfo(),
                intentParser.getSpecialTopicId(),
                (info != null && info.isIs_rec()));
        if (info != null && info.isIs_rec()) {
            PlayListReportUtil.playListShowReport(pageIndex, info,
                    getPlayingContext().getPlayInfo());
        }
    }

    private void playFinishReport() {
    }

    private boolean smallPause = false;
    private boolean inSmallPlayMode = false;
    private int lastAction = 0;
    /**
     * ut is the buffer duration in ms (0 for "block"); the report also takes the current btStatus
     * and a timestamp.
     */
    protected void reportBlock2(int ut, String ac) {
        Logger.print("PlaybackStateReporter", "reportBlock() called with ut = [" + ut + "], ac = [" + ac
                + "]");
        PlayReportUtil
        .reportBlock(categoryId + "", iptvAlbumId, vrsVideoId, durationSeconds,
                intentParser.getRef(), streamOriginal, videoName, ut, btStatus,
                System.currentTimeMillis() + "", ac);
    }

    protected void reportDrag2(int sTime, int fTime) {
        Logger.print("PlaybackStateReporter", "reportDrag() called");
        // The ad flag is looked up only until the first play action of this playback; an empty
        // string stands where reportPlayAction passes videoReportExtension.
        int payforvideo = 0;
        if (!prevideoReported) {
            IADFetcher adFetcher = getControllerManager().getLocalService(IADFetcher.class);
            payforvideo = (adFetcher != null && adFetcher.hasPrevideoAD()) ? 1 : 0;
        }
        PlayReportUtil
        .reportPlay("drag", categoryId + "", iptvAlbumId, vrsVideoId, durationSeconds,
                intentParser.getRef(), streamOriginal, videoName, intentParser.getSpecialTopicId(),
                playStartType, preBuffered ? "1" : "0", premiumFlag, payforvideo != 0 ? "1" : "0",
                PlayUtil.getSTC(), ExternalParametersUtils.getInstance().getFrom(),
                getContainerId(), getPyPay(), getVip(), getIsPay(), getChargeType(), "", sTime,
                fTime);
    }

    protected void reportEndInBase2(int reportType) {
        Logger.print("PlaybackStateReporter", "reportEndInBase() called");
        // reportEnd builds the data model for any type. It reaches ReportTools.reportPlay only
        // when reportType is REPORT_TYPE_ALL or REPORT_TYPE_HTTP.
        PlayDataModel dataForReport = PlayReportUtil
                .reportEnd(categoryId + "", iptvAlbumId, vrsVideoId, durationSeconds,
                        intentParser.getRef(), streamOriginal, videoName,
                        intentParser.getSpecialTopicId());

        if (reportType == REPORT_TYPE_ALL) {
            ReportTools.reportPlay(dataForReport);
        }

        if (reportType == REPORT_TYPE_HTTP) {
            ReportTools.reportPlay(dataForReport);
        }
    }

    protected void reportInit2() {
        Logger.print("PlaybackStateReporter", "reportInit() Called");
        reportPlayTimeData(1);
        // The full init also takes mModelSource, and the mid init does not. lastAction is not
        // cleared here; onPrePared clears it.
        if (lastAction != SWITCH_STREAM && lastAction != ACTIVITY_RESTART) {
            PlayReportUtil.reportInit(
                    String.valueOf(categoryId), iptvAlbumId, vrsVideoId,
                    durationSeconds, intentParser.getRef(), streamOriginal,
                    videoName, intentParser.getSpecialTopicId(), categoryId,
                    playStartType, getContainerId(), mModelSource);
        } else {
            PlayReportUtil.reportMidInit(String.valueOf(categoryId), iptvAlbumId,
                    vrsVideoId, durationSeconds, intentParser.getRef(),
                    streamOriginal, videoName, intentParser.getSpecialTopicId(),
                    categoryId, playStartType, getContainerId());
        }
    }

    protected void reportPlayAction(String ac) {
        Logger.print("PlaybackStateReporter", "reportPlay() Called");
        String from = ExternalParametersUtils.getInstance().getFrom();

        int adMode = 0;
        if (!prevideoReported) {
            IADFetcher adFetcher = getControllerManager().getLocalService(IADFetcher.class);
            adMode = (adFetcher != null && adFetcher.hasPrevideoAD()) ? 1 : 0;
        }
        PlayReportUtil.reportPlay(ac, categoryId + "", iptvAlbumId, vrsVideoId, durationSeconds,
                intentParser.getRef(), streamOriginal, videoName,
                intentParser.getSpecialTopicId(), playStartType, preBuffered ? "1" : "0",
                premiumFlag, adMode == 1 ? "1" : "0", PlayUtil.getSTC(), from, getContainerId(),
                getPyPay(), getVip(), getIsPay(), getChargeType(), videoReportExtension);
        // Each play action is paired with a PV report that uses the page id from the controller
        // configuration.
        PlayReportUtil.reportPv(categoryId, iptvAlbumId, vrsVideoId, intentParser.getCT(),
                intentParser.getRef(), videoName, intentParser.getSpecialTopicId(),
                getControllerManager().getConfiguration().getReportPageId(), getContainerId());
        // These resets make the pre-buffer flag, the ad lookup and the STC value attach only to
        // the first action after they were set.
        preBuffered = false;
        prevideoReported = true;
        PlayUtil.clearSTC();
    }

    private int getPyPay() {
        IPlayInfoRetriever ipr = getPlayingContext().getPlayInfo();
        int pypay = 0;

        // No info or TRY_LOOK gives 0. A first TVOD play gives 3, because the first branch needs
        // it false. Otherwise premium gives 1 and non-premium gives 2.
        if (ipr != null && ipr.getPlayType() != IPlayInfoRetriever.PlayType.TRY_LOOK) {
            if (!ipr.isTvodFirstPlay() && ipr.isPremium()) {
                pypay = 1;
            } else if (ipr.isTvodFirstPlay()) {
                pypay = 3;
            } else if (!ipr.isPremium()) {
                pypay = 2;
            }
        }
        return pypay;
    }

    private int getVip() {
        int vip = 0;
        boolean isLetvLogin = LeLoginUtils.isLogin();
        // The result is 2 only when logged in as a VIP and 0 in every other case.
        if (!isLetvLogin || LeLoginUtils.isVIPLogin()) {
            vip = 0;
        }
        if (isLetvLogin && LeLoginUtils.isVIPLogin()) {
            vip = 2;
        }
        return vip;
    }

    private int getIsPay() {
        int isPay = 0;
        IPlayInfoRetriever ipr = getPlayingContext().getPlayInfo();
        if (ipr != null && ipr.isPremium()) {
            isPay = 1;
        }
        return isPay;
    }

    private int getChargeType() {
        int chargeType = 0;
        IPlayInfoRetriever ipr = getPlayingContext().getPlayInfo();
        if (ipr != null) {
            if (ipr.isPremium()) {
                chargeType = 1;
            }

            // CINEMA_TVOD overrides premium, so premium TVOD content gives 2 rather than 1.
            if (ipr.getPlayType() == (IPlayInfoRetriever.PlayType.CINEMA_TVOD)) {
                chargeType = 2;
            }
        }
        return chargeType;
    }

    public void reportPlayErr(String errorCodes, String errorMsgs, String from) {
        // Messages equal to the SUC009 resource are not reported; a null message simply fails the
        // equals test and is reported.
        if (!ErrorCodeUtils.ErrorCodeEnum.SUC009.getResource().equals(errorMsgs)) {
            Logger.print("PlaybackStateReporter", "reportPlayErr() Called");
            PlayReportUtil.reportPlayError(categoryId, iptvAlbumId, vrsVideoId, intentParser.getSpecialTopicId(), errorMsgs, from);
        }
    }

    public void reportPlayTimeData(int type) {
        Logger.print("PlaybackStateReporter", "reportPlayTimeData() Called");
    }

    @Override
    public void reportAction(String m, String act, String lab, String vdata) {

    }

    @Override
    public void reportPv(String pid, int ft, String tref, String nref) {
        Logger.print("PlaybackStateReporter", "reportPv() Called");
        PlayReportUtil.reportPv(categoryId, iptvAlbumId, vrsVideoId, ft, pid, videoName, tref, nref,
                getContainerId());
    }

    protected void reportTimeOnPlaying() {
        // Called on each heartbeat while playing with no buffer view visible.
        PlayReportUtil.reportTimeOnPlaying(timeReportPaused, categoryId, iptvAlbumId, vrsVideoId,
                durationSeconds, intentParser.getRef(), streamOriginal, videoName,
                intentParser.getSpecialTopicId(), playStartType, getContainerId());
    }

    protected void reportTimeOnEnd() {
        Logger.print("PlaybackStateReporter", "Reporting time on end");
        // The last step of playEndReport, after the end data report.
        PlayReportUtil.reportTimeOnEnd(timeReportPaused, categoryId + "", iptvAlbumId, vrsVideoId,
                durationSeconds, intentParser.getRef(), streamOriginal, videoName, playStartType,
                intentParser.getSpecialTopicId());
    }

    private final BroadcastReceiver mPayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // A successful payment with product_type 1 marks the current info as a first TVOD
            // play, which getPyPay then reports as 3; a missing extra defaults to -1 and is
            // ignored.
            if (intent != null && intent.getBooleanExtra("pay_result", false)) {
                int productType = intent.getIntExtra("product_type", -1);
                if (productType == 1) {
                    IPlayInfoRetriever playInfo = getPlayingContext().getPlayInfo();
                    playInfo.setTvodFirstPlay(true);
                }
            }
        }
    };

    public void playEndReport() {
        playEndReport(REPORT_TYPE_ALL);
    }

    public void playEndReport(int reportType) {
        Logger.print("PlaybackStateReporter", "playEndReport() Called");
        // Order: time data, the end data report for the given type, then the time-on-end report.
        reportPlayTimeData(9);
        reportEndInBase2(reportType);
        reportTimeOnEnd();
    }

    protected String getVideoName(IPlayInfoRetriever retr) {
        return retr.getVideoName();
    }

    protected String getContainerId() {
        // Reads intentParser, so it is only usable after onInit.
        return intentParser.getContainerId();
    }

    private final IViewManager.PlayerWindowBoundsChangeListener mPlayerBoundsChanged =
            new IViewManager.PlayerWindowBoundsChangeListener() {
                @Override
                public void onPlayerWindowBoundsChanged(Rect bounds) {
                    // Non-null bounds mean the player is in a small window; null means full
                    // window.
                    inSmallPlayMode = bounds != null;
                }
            };

    private void updateModelData() {
        // Assumes play info and its play model are present; reused by onStartingNewPlayback and
        // onPlayingInfoReady.
        IPlayInfoRetriever ipr = getPlayingContext().getPlayInfo();
        categoryId = String.valueOf(ipr.getCategoryId());
        vrsVideoId = ipr.getVrsVideoInfoId();
        videoName = getVideoName(ipr);
        iptvAlbumId = ipr.getIptvAlbumId();
        mModelSource = ipr.getPlayModel().getSrcType();
        videoReportExtension = makeVideoReportExtension(ipr);
        Logger.print("PlaybackStateReporter", "Updated1: " + vrsVideoId + ", " + categoryId + ", " + iptvAlbumId
                + ", " + videoName + ", " + videoReportExtension);

    }

    /**
     * Builds the query-string suffix appended to play reports, and returns "" for null info.
     * Example: a non-VIP on NORMAL non-premium content with no bound device gives
     * "&vipInfo=-&is_coupon=-&ctpay=2&vip=0&ispay=0".
     */
    public static String makeVideoReportExtension(IPlayInfoRetriever ipr) {
        if (ipr == null)
            return "";
        String is_coupon = "-";
        String vipInfo = "-";
        String ispay;
        String ctpay;
        String vip;
        boolean isTvodPay = false;
        PlayTopPayTipManager.TipType tipType = null;
        ispay = "-";
        ctpay = "-";
        // 是否是开通会员用户
        if (!ipr.isLoginAsVip()) {
            vip = "0";
            // do/while(false) lets a bound device break out with GET_SERVICE before the play type
            // switch, leaving ispay and ctpay at "-".
            do {
                if (DeviceBindUtils.isTvDeviceBindDataValide()) {
                    tipType = PlayTopPayTipManager.TipType.GET_SERVICE;
                    break;
                }
                IPlayInfoRetriever.PlayType playType = ipr.getPlayType();
                switch (playType) {
                case CINEMA_TVOD:
                    tipType = PlayTopPayTipManager.TipType.SINGLE_PAY_TVOD;
                    isTvodPay = true;
                    ispay = "1";
                    ctpay = "0";
                    is_coupon = "0";
                    break;
                case NORMAL:// 基础流 普通
                    // Premium NORMAL content leaves tipType null, so the fallback below sets ispay
                    // and ctpay to "0".
                    if (ipr.isPremium()) {
                        break;
                    }
                    tipType = PlayTopPayTipManager.TipType.FREE_STREAM;
                    ispay = "0";
                    ctpay = "2";
                    is_coupon = "-";
                    break;
                case TRY_LOOK:// 基础流
                    // TRY_LOOK sets no tip, so the fallback gives ispay "0" and ctpay "0".
                    break;
                case HIGH_STREAM_TRY_LOOK:// 高清流
                    tipType = PlayTopPayTipManager.TipType.CHARGE_STREAM;
                    ispay = "0";
                    ctpay = "0";
                    break;
                case CINEMA:
                    // Either tip type marks the content as paid ("1") with vipInfo "9".
                    tipType = (ipr.canPurchaseVideoOnly()) ? PlayTopPayTipManager.TipType.SINGLE_PAY
                            : PlayTopPayTipManager.TipType.CHARGE_VIDOE;
                    vipInfo = "9";
                    ispay = "1";
                    ctpay = "0";
                    is_coupon = "-";
                    break;
                default:
                    break;
                }
            } while (false);
            // Reached when no case chose a tip.
            if (tipType == null && (!isTvodPay)) {
                ispay = "0";
                ctpay = "0";
            }
        } else {
            vip = "2";
            if (IPlayInfoRetriever.PlayType.CINEMA_TVOD == ipr.getPlayType()) {
                isTvodPay = true;
                ispay = "1";
                ctpay = "0";
                is_coupon = "0";
                tipType = PlayTopPayTipManager.TipType.SINGLE_PAY_TVOD;
            }
            // A VIP on any non-TVOD type gets ispay "0" and ctpay "2".
            if (isTvodPay == false && tipType == null) {
                ispay = "0";
                ctpay = "2";
            }
        }
        return "&vipInfo=" + vipInfo + "&is_coupon=" + is_coupon + "&ctpay=" + ctpay + "&vip="
                + vip + "&ispay=" + ispay;
    }

    private void updateResponseData() {
        IPlayInfoRetriever ipr = getPlayingContext().getPlayInfo();
        // Integer division keeps whole seconds: a duration of 5,400,500 ms gives "5400".
        durationSeconds = (ipr.getDuration() / (long) 1000) + "";
        streamOriginal = ipr.getCurrentStreamOriginal();
        // Kept so reportStreamClick can compare it with the code being switched to.
        curStreamCode = ipr.getStream();
        Logger.print("PlaybackStateReporter", "Updated2: " + durationSeconds + ", " + streamOriginal
                + " , " + curStreamCode);
    }

    private final Runnable mHeartBeat = new Runnable() {

        @Override
        public void run() {
            // Reposts itself after each run, so it repeats until cancelNextHeartBeat removes it.
            updateReportStatus();
            scheduleNextHeartBeat();
        }
    };

    private void scheduleNextHeartBeat() {
        // Removing first keeps at most one pending heartbeat even when scheduling happens twice.
        HandlerUtils.getUiThreadHandler().removeCallbacks(mHeartBeat);
        HandlerUtils.getUiThreadHandler().postDelayed(mHeartBeat, INTERVAL_HEART_BEAT);
    }

    private void cancelNextHeartBeat() {
        HandlerUtils.getUiThreadHandler().removeCallbacks(mHeartBeat);
        Logger.print("PlaybackStateReporter", "hb canceled");
    }

    private void updateReportStatus() {
        // Ads, secondary videos and a finishing activity neither send time reports nor change
        // btStatus.
        if (!getPlayingContext().isPlayingMasterVideo() || getActivity().isFinishing()) {
            return;
        } else {
            IPlayView pw = getControllerManager().getLocalService(IPlayView.class);
            boolean bufferVisible = pw != null && pw.isBufferViewVisible();
            if (getPlayingContext().isPlaying()) {
                btStatus = BT_STATUS_NORMAL;
            }
            // Time is reported only when playing with the buffer view hidden. Otherwise the
            // interval is paused, and only on the first such tick.
            if (getPlayingContext().isPlaying() && !bufferVisible) {
                reportTimeOnPlaying();
                timeReportPaused = false;
            } else {
                if (!timeReportPaused) {
                    timeReportPaused = true;
                    PlayReportUtil.pauseTimeReportInterval();
                }
            }
        }
    }

    /**
     * Package-private, so other code in this package can also clear lastAction.
     */
    void resetLastAction() {
        lastAction = 0;
    }

    /**
     * Empty until updateResponseData runs, so no stream click is reported before the first info is
     * ready.
     */
    private String curStreamCode = "";

    private void reportStreamClick(String code) {
        // Reported only when a known current code differs from the new one. Codes fall into groups
        // ranked 1 to 8, and unlisted codes get 0. For example, switching from "720p" to "1080p3m"
        // sends rank 4.
        if (!TextUtils.isEmpty(curStreamCode) && !curStreamCode.equals(code)) {
            int rank = 0;
            if ("720p_db".equals(code) || "800_db".equals(code) || "1080p6m_db".equals(code)
                    || "1300_db".equals(code) || "4k_dv".equals(code)) {
                rank = 1;
            } else if ("3d720p".equals(code) || "3d1080p".equals(code) || "3d1080p6m".equals(code)) {
                rank = 2;
            } else if ("4k".equals(code)) {
                rank = 3;
            } else if ("1080p".equals(code) || "1080p3m".equals(code) || "1080p6m".equals(code)) {
                rank = 4;
            } else if ("720p".equals(code)) {
                rank = 5;
            } else if ("1300".equals(code)) {
                rank = 6;
            } else if ("800".equals(code)) {
                rank = 7;
            } else if ("350".equals(code)) {
                rank = 8;
            }

            ReportTools.reportAction(ActionDataModel.getBuilder().cur_url("1000108")
                    .rank(String.valueOf(rank)).acode("0").cid(categoryId).pid(iptvAlbumId).vid(vrsVideoId)
                    .from(ExternalParametersUtils.getInstance().getFrom()).build());
        }
    }
}
