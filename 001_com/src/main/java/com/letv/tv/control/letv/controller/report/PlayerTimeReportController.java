/*
 * Turns player lifecycle callbacks into play-analytics events and a watched-time heartbeat. Each
 * overridden hook calls super first and then updates the flags isVideoNeedPlaying and
 * isVideoPlaying. Many hooks next flush elapsed time through tryReportPlayTimeNow. Most then build
 * an event inside an IPlayReportCallback, using an action code such as "play", "pa" or "drag", and
 * hand it to doVideoPlayReport. initVideoPlayReport must run first, because it creates the shared
 * VideoPlay and PlayDataModelBuilder and sets hasVideoReportInit, which the event paths check (the
 * ad-finish path does not). The heartbeat is a Runnable posted on the main Handler, and its delay
 * grows from 15 s to 60 s to 180 s.
 */
package com.letv.tv.control.letv.controller.report;

import android.os.Handler;

import com.letv.core.model.StreamCode;
import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.HandlerUtils;
import com.letv.tracker2.agnes.App;
import com.letv.tracker2.agnes.VideoPlay;
import com.letv.tracker2.enums.BufferCause;
import com.letv.tracker2.enums.Key;
import com.letv.tracker2.enums.Operation;
import com.letv.tracker2.enums.PlayStart;
import com.letv.tv.common.report.AgnesReportTools;
import com.letv.tv.common.report.PlayerReportDataModel;
import com.letv.tv.control.letv.callback.PlayerEnum;
import com.letv.tv.control.letv.controller.BasePlayerController;
import com.letv.tv.control.letv.model.PlayerReportInfo;
import com.letv.tv.control.letv.model.VideoAuthInfo;

public abstract class PlayerTimeReportController extends BasePlayerController {
    private static final String RP_NULL = "-";
    /**
     * Random prefix drawn on each full init; it is joined with mStreamSwitchIndex to form the
     * reported uuid.
     */
    private String mUuidPre = null;
    /**
     * Within this class it is only incremented, in onSwitchVideoStream, so the uuid suffix keeps
     * counting across later full inits.
     */
    private int mStreamSwitchIndex = 0;//视频码流切换次数

    /**
     * State code written by the lifecycle hooks and logged; the only read besides logging is the
     * check against 0 in onStartVideoAuth.
     */
    protected int currentState = 0;

    /**
     * Current heartbeat delay in ms; plusReportDelayTime steps it up and only
     * resetTimeReportInterval brings it back to 15 s.
     */
    private int timeReportInterval = 15 * 1000;//播放后的时间上报间隔。15秒 60秒 3分钟
    private static final int FIRST_LEVEL_TIME = 15 * 1000;
    private static final int SECOND_LEVEL_TIME = 60 * 1000;
    private static final int THIRD_LEVEL_TIME = 180 * 1000;
    /**
     * Wall-clock second at which the current timing window opened; 0 means no window is open, and
     * tryReportPlayTimeNow then reports nothing.
     */
    private int curDelayTimeReportStartTimeSec = 0;//实际播放时间计算

    /**
     * Read through hasVideoReportInit(), which also refreshes the builder every time it returns
     * true.
     */
    private boolean hasVideoReportInit = false;//初始化完成才能上报
    private VideoPlay mReportVideoPlay = null;
    private PlayerReportDataModel.PlayDataModelBuilder mPlayDataModelBuilder;

    /**
     * True while a timing window is open; tryReportPlayTimeNow closes it, while the Runnable and
     * startDelayTimeReport open it.
     */
    private boolean hasPlayTimeDelayReport = false;
    /**
     * Re-armed in onMediaPlayerSetVideoPath and cleared after one "end" event, so each video path
     * yields at most one end report.
     */
    private boolean canVideoCancelReport = true;//上报结束

    /**
     * Survives buffering, so onBufferEnd can tell whether timing should resume once the stall
     * ends.
     */
    private boolean isVideoNeedPlaying = false;//用户开始播放的状态 (用户点击后，需要播放的状态）
    private boolean isVideoPlaying = false;//视频正常播放中

    /**
     * Posts and removals all go through this handler, so removeCallbacks targets the same queue
     * the task was posted to.
     */
    private Handler getHandler() {
        return HandlerUtils.getMainHandler();
    }

    private void updateVideoState(int newState) {
        log("updateVideoState  " + currentState + " >>> " + newState);
        currentState = newState;
    }

    @Override
    public void onControllerPreRelease() {
        super.onControllerPreRelease();

        // Watched time is flushed before the end event, while the builder still exists;
        // onControllerRelease clears it afterwards.
        tryReportPlayTimeNow();
        tryVideoCancelReport();
    }

    @Override
    public void onControllerRelease() {
        super.onControllerRelease();

        // Stops the self-reposting heartbeat; without this, run() would keep rescheduling itself
        // after the report objects are cleared.
        getHandler().removeCallbacks(mDelayTimeReportTask);

        // With the flag cleared, every hasVideoReportInit() check fails, so later hooks send
        // nothing until initVideoPlayReport runs again.
        hasVideoReportInit = false;
        mReportVideoPlay = null;
        mPlayDataModelBuilder = null;
    }

    @Override
    public void onStartVideoAuth() {
        super.onStartVideoAuth();

        log("onStartVideoAuth  mCurrentState :" + currentState);
        isVideoNeedPlaying = false;
        isVideoPlaying = false;

        /** 播放器正常播放过，并结束后，再点击下一个 则需要调用 stop **/
        if (currentState != 0 && getPlayerInfoHelper().getVideoAuthType() == PlayerEnum.VideoAuthType.ITEM_CLICK) {
            // Only an item click that arrives after currentState has moved off 0 closes the
            // previous session: the state resets, the remaining time is flushed and the end event
            // is attempted.
            updateVideoState(0);
            log("reportPlayTimeByStop  onStartVideoAuth  itemClick");
            tryReportPlayTimeNow();
            tryVideoCancelReport();
        }
    }

    @Override
    public void onMediaPlayerSetVideoPath(boolean isLive) {
        super.onMediaPlayerSetVideoPath(isLive);

        isVideoNeedPlaying = false;
        isVideoPlaying = false;

        // Arms the single end report for the new path.
        canVideoCancelReport = true;
    }

    @Override
    public void onGetVideoAuthInfo(VideoAuthInfo videoAuthInfo) {
        // The auth info carries the stream, so the first report init happens here;
        // onMediaPlayerPrepared runs initVideoPlayReport again.
        super.onGetVideoAuthInfo(videoAuthInfo);

        //在这个事件里面取码流的，第一次为初始化
        initVideoPlayReport();
    }

    @Override
    public void onAdPrepared(long length, PlayerEnum.AdType type) {
        super.onAdPrepared(length, type);

        // Passing this check also stamps a fresh ctime and resets pt to 0 on the shared builder
        // before the event is built.
        if (hasVideoReportInit()) {
            doVideoPlayReport(new IPlayReportCallback() {
                @Override
                public PlayerReportDataModel beforeSend(PlayerReportDataModel.PlayDataModelBuilder builder, VideoPlay videoPlay) {
                    PlayerReportDataModel dataModel = builder.acode("ac_start").build();
                    videoPlay.startAD();

                    return dataModel;
                }
            });
        }
    }

    @Override
    public void onAdPlayFinish(PlayerEnum.AdType type, PlayerEnum.AdFinishType reason) {
        super.onAdPlayFinish(type, reason);

        // Unlike the ad-start path, this skips hasVideoReportInit(), so the builder's ctime and pt
        // are not refreshed here and only doVideoPlayReport's null check applies.
        doVideoPlayReport(new IPlayReportCallback() {
            @Override
            public PlayerReportDataModel beforeSend(PlayerReportDataModel.PlayDataModelBuilder builder, VideoPlay videoPlay) {
                PlayerReportDataModel dataModel = builder.acode("ac_end").build();
                videoPlay.endAD();

                return dataModel;
            }
        });
    }

    @Override
    public void onMediaPlayerPrepared(boolean isLivePrepared) {
        super.onMediaPlayerPrepared(isLivePrepared);

        log("onMediaPlayerPrepared  mCurrentState :" + currentState);
        // Assigned directly rather than through updateVideoState, so this transition is not
        // logged.
        currentState = 1;

        // After init, a stream switch only calls midstartInit and refreshes the video fields; any
        // other auth type builds a new session with a new UUID.
        initVideoPlayReport();

        // 启动播放计时器
        resetTimeReportInterval();
        // If isVideoPlaying is still false, as onStartVideoAuth and onMediaPlayerSetVideoPath
        // leave it, this only clears the window fields; the heartbeat then starts on
        // onMediaPlayerStartPlay or onBufferEnd.
        startDelayTimeReport();

        if (hasVideoReportInit()) {
            doVideoPlayReport(new IPlayReportCallback() {
                @Override
                public PlayerReportDataModel beforeSend(PlayerReportDataModel.PlayDataModelBuilder builder, VideoPlay videoPlay) {
                    PlayerReportDataModel dataModel = builder.acode("play").build();
                    // A stream switch continues the same session from the current point through
                    // midPlay; any other auth type starts a new play.
                    if (getPlayerInfoHelper().getVideoAuthType() != PlayerEnum.VideoAuthType.STREAM_SWITCH) {
                        videoPlay.startPlay(PlayStart.Auto);
                    } else {
                        videoPlay.midPlay(dataModel.getPt(), PlayStart.Auto);
                    }

                    return dataModel;
                }
            });
        }
    }

    @Override
    public void onMediaPlayerPausePlay(boolean byUser) {
        super.onMediaPlayerPausePlay(byUser);

        log("onMediaPlayerPausePlay  mCurrentState :" + currentState + " , byUser :" + byUser);
        updateVideoState(3);
        // With both flags cleared, a later onBufferEnd will not resume timing until a start event
        // arrives.
        isVideoNeedPlaying = false;
        isVideoPlaying = false;

        // Time is flushed on every pause, but only a user pause sends the "pa" event.
        tryReportPlayTimeNow();

        if (byUser && hasVideoReportInit()) {
            // 用户暂停
            doVideoPlayReport(new IPlayReportCallback() {
                @Override
                public PlayerReportDataModel beforeSend(PlayerReportDataModel.PlayDataModelBuilder builder, VideoPlay videoPlay) {
                    PlayerReportDataModel dataModel = builder.acode("pa").build();
                    videoPlay.pause(dataModel.getPt());

                    return dataModel;
                }
            });
        }
    }

    @Override
    public void onMediaPlayerStartPlay(boolean byUser) {
        super.onMediaPlayerStartPlay(byUser);

        log("onMediaPlayerStartPlay  mCurrentState :" + currentState + " , byUser :" + byUser);
        updateVideoState(10);
        isVideoNeedPlaying = true;
        isVideoPlaying = true;

        // Opens a new timing window now that isVideoPlaying is true; startDelayTimeReport removes
        // any pending post first, so posts are replaced rather than doubled.
        startDelayTimeReport();

        if (byUser && hasVideoReportInit()) {
            // 用户播放
            doVideoPlayReport(new IPlayReportCallback() {
                @Override
                public PlayerReportDataModel beforeSend(PlayerReportDataModel.PlayDataModelBuilder builder, VideoPlay videoPlay) {
                    PlayerReportDataModel dataModel = builder.acode("resume").gonelist("").build();
                    videoPlay.resume(dataModel.getPt());

                    return dataModel;
                }
            });
        }
    }

    @Override
    public void onMediaPlayerSeekStart(final int position, boolean byUser) {
        super.onMediaPlayerSeekStart(position, byUser);

        log("onMediaPlayerSeekStart  mCurrentState :" + currentState + " , byUser :" + byUser);
        // Nothing restarts timing on seek completion; the window reopens on the next onBufferEnd
        // or onMediaPlayerStartPlay.
        isVideoPlaying = false;

        if (byUser) {
            tryReportPlayTimeNow();

            if (hasVideoReportInit()) {
                // 用户拖动
                doVideoPlayReport(new IPlayReportCallback() {
                    @Override
                    public PlayerReportDataModel beforeSend(PlayerReportDataModel.PlayDataModelBuilder builder, VideoPlay videoPlay) {
                        // position is in ms and is truncated to seconds, so a seek to 90500 ms
                        // reports ut 90.
                        PlayerReportDataModel dataModel = builder.acode("drag").ut(position / 1000).build();
                        videoPlay.moveTo(dataModel.getPt(), dataModel.getUt(), Operation.Drag);

                        return dataModel;
                    }
                });
            }
        }
    }

    @Override
    public void onBufferStart(int startPlayStatus) {
        super.onBufferStart(startPlayStatus);

        log("onBufferStart  mCurrentState :" + currentState);
        updateVideoState(11);
        isVideoPlaying = false;

        // Time before the stall is reported now, so the buffering period is not counted as watched
        // time.
        tryReportPlayTimeNow();

        if (hasVideoReportInit()) {
            doVideoPlayReport(new IPlayReportCallback() {
                @Override
                public PlayerReportDataModel beforeSend(PlayerReportDataModel.PlayDataModelBuilder builder, VideoPlay videoPlay) {
                    PlayerReportDataModel dataModel = builder.acode("block").ut(0).build();
                    videoPlay.beginBuffer(dataModel.getPt(), BufferCause.BlockNormalPlay);

                    return dataModel;
                }
            });
        }
    }

    @Override
    public void onBufferEnd() {
        super.onBufferEnd();

        log("onBufferEnd  mCurrentState :" + currentState);
        updateVideoState(12);

        if (isVideoNeedPlaying) {//上一次是播放（缓冲完成自动播放），则为播放中
            isVideoPlaying = true;
        }

        // Reopens the window only if isVideoPlaying was restored just above; otherwise it just
        // clears the window fields.
        startDelayTimeReport();

        if (hasVideoReportInit()) {
            doVideoPlayReport(new IPlayReportCallback() {
                @Override
                public PlayerReportDataModel beforeSend(PlayerReportDataModel.PlayDataModelBuilder builder, VideoPlay videoPlay) {
                    PlayerReportDataModel dataModel = builder.acode("eblock").ut(0).build();
                    videoPlay.endBuffer();

                    return dataModel;
                }
            });
        }
    }

    @Override
    public void onMediaPlayerSeekComplete() {
        super.onMediaPlayerSeekComplete();
    }

    @Override
    public void onMediaPlayerStopPlay(boolean releasePlay) {
        super.onMediaPlayerStopPlay(releasePlay);

        log("onMediaPlayerStopPlay  mCurrentState :" + currentState);
        updateVideoState(12);

        isVideoNeedPlaying = false;
        isVideoPlaying = false;

        // As in onControllerPreRelease, time is flushed before the end event.
        tryReportPlayTimeNow();
        tryVideoCancelReport();
    }

    @Override
    public void onMediaPlayerCompletion() {
        super.onMediaPlayerCompletion();

        log("onMediaPlayerCompletion  mCurrentState :" + currentState);
        updateVideoState(14);

        isVideoNeedPlaying = false;
        isVideoPlaying = false;

        tryReportPlayTimeNow();

        if (hasVideoReportInit()) {
            // 播放完成
            doVideoPlayReport(new IPlayReportCallback() {
                @Override
                public PlayerReportDataModel beforeSend(PlayerReportDataModel.PlayDataModelBuilder builder, VideoPlay videoPlay) {
                    PlayerReportDataModel dataModel = builder.acode("finish").gonelist("").ut(0).build();
                    videoPlay.finish();

                    return dataModel;
                }
            });
        }
    }

    @Override
    public void onSwitchVideoStream(StreamCode curStream) {
        super.onSwitchVideoStream(curStream);

        // Incremented before any report; the uuid picks up the new count at the next full init,
        // not at this switch's mid-init.
        mStreamSwitchIndex++;
        isVideoNeedPlaying = false;
        isVideoPlaying = false;

        tryReportPlayTimeNow();

        if (hasVideoReportInit()) {
            // 视频码流参数切换
            doVideoPlayReport(new IPlayReportCallback() {
                @Override
                public PlayerReportDataModel beforeSend(PlayerReportDataModel.PlayDataModelBuilder builder, VideoPlay videoPlay) {
                    PlayerReportDataModel dataModel = builder.acode("tg").gonelist("").build();
                    videoPlay.switchBitStream(dataModel.getVt());

                    return dataModel;
                }
            });
        }
    }

    private void tryVideoCancelReport() {
        log("tryVideoCancelReport  mCurrentState :" + currentState + " , canVideoCancelReport :" + canVideoCancelReport);
        // The flag is cleared only inside this branch, so a call made before init leaves the end
        // report armed.
        if (canVideoCancelReport && hasVideoReportInit()) {
            doVideoPlayReport(new IPlayReportCallback() {
                @Override
                public PlayerReportDataModel beforeSend(PlayerReportDataModel.PlayDataModelBuilder builder, VideoPlay videoPlay) {
                    PlayerReportDataModel dataModel = builder.acode("end").gonelist("").build();
                    videoPlay.cancel(dataModel.getPt());

                    return dataModel;
                }
            });

            canVideoCancelReport = false;
        }
    }

    // 步长15s 60s 3分钟
    public void resetTimeReportInterval() {
        // Called here only on prepare, so the longer delay reached on a previous video is undone
        // for each prepared video.
        timeReportInterval = FIRST_LEVEL_TIME;
    }

    private void plusReportDelayTime() {
        // 180 s is the ceiling: once it is reached neither branch matches and the delay stays
        // there.
        if (timeReportInterval == FIRST_LEVEL_TIME) {
            timeReportInterval = SECOND_LEVEL_TIME;
        } else if (timeReportInterval == SECOND_LEVEL_TIME) {
            timeReportInterval = THIRD_LEVEL_TIME;
        }
    }

    // 启动时间计时器
    private void startDelayTimeReport() {
        // If nothing is playing, any open window is dropped without a report.
        if (isVideoPlaying) {
            if (hasPlayTimeDelayReport) {
                // Removing first keeps only one heartbeat queued when a window is reopened while
                // one is still pending.
                getHandler().removeCallbacks(mDelayTimeReportTask);
            }

            hasPlayTimeDelayReport = true;
            curDelayTimeReportStartTimeSec = getCurTimeSec();

            getHandler().postDelayed(mDelayTimeReportTask, timeReportInterval);
        } else {
            hasPlayTimeDelayReport = false;
            curDelayTimeReportStartTimeSec = 0;
        }
    }

    private void tryReportPlayTimeNow() {// 马上上报当前的播放时间
        log("tryReportPlayTimeNow  hasDelay :" + hasPlayTimeDelayReport);
        // Only an open window with a real start time is reported. For example, a window opened at
        // second 1000 and flushed at 1007 reports pt 7 and steps the delay from 15 s to 60 s.
        if (hasPlayTimeDelayReport && curDelayTimeReportStartTimeSec > 0) {
            getHandler().removeCallbacks(mDelayTimeReportTask);

            if (doReportPlayTime(getCurTimeSec() - curDelayTimeReportStartTimeSec)) {
                plusReportDelayTime();
            }
        }

        // The window is closed in every case, so the same seconds cannot be reported twice.
        hasPlayTimeDelayReport = false;
        curDelayTimeReportStartTimeSec = 0;
    }

    /**
     * Fires only after a full interval, so it reports the interval itself instead of measuring it
     * (15, then 60, then 180 s on each later run). It then steps the delay, opens a new window and
     * reposts itself.
     */
    private final Runnable mDelayTimeReportTask = new Runnable() {
        @Override
        public void run() {
            doReportPlayTime(timeReportInterval / 1000);
            plusReportDelayTime();

            hasPlayTimeDelayReport = true;
            curDelayTimeReportStartTimeSec = getCurTimeSec();

            getHandler().postDelayed(mDelayTimeReportTask, timeReportInterval);
        }
    };

    // 真正的上报动作
    private boolean doReportPlayTime(final int pt) {
        log("reportTime  pt :" + pt);
        // Windows of one second or less are dropped, and the false return keeps
        // tryReportPlayTimeNow from stepping the delay.
        if (pt <= 1 || !hasVideoReportInit()) {
            return false;
        }

        doVideoPlayReport(new IPlayReportCallback() {
            @Override
            public PlayerReportDataModel beforeSend(PlayerReportDataModel.PlayDataModelBuilder builder, VideoPlay videoPlay) {
                // Sets pt, replacing the 0 that hasVideoReportInit() put on the builder.
                PlayerReportDataModel dataModel = builder.acode("time").pt(pt).build();
                videoPlay.sendHeartbeat(dataModel.getPt(), dataModel.getPt());

                return dataModel;
            }
        });

        return true;
    }

    private void initVideoPlayReport() {
        App app = AgnesReportTools.getApp();
        if (app == null) {
            return;
        }

        // 码流切换时只做中途初始化，其它情况全部重新初始化
        final boolean needInitAll = !hasVideoReportInit || getPlayerInfoHelper().getVideoAuthType() != PlayerEnum.VideoAuthType.STREAM_SWITCH;
        // A full init happens on the first call, or on any call whose auth type is not
        // STREAM_SWITCH.
        if (needInitAll) {
            final PlayerReportInfo playerReportInfo = getPlayerInfoHelper().getPlayerReportInfo();

            // Each full init draws a new prefix, so every new session gets a distinct uuid.
            mUuidPre = AgnesReportTools.generateUUID();

            mPlayDataModelBuilder = PlayerReportDataModel.getBuilder();
            mPlayDataModelBuilder.ty(0).prl("0")
                    .from(playerReportInfo.getFrom())
                    .ctime(getCurSysTime())//毫秒数
                    .pv(AppConfigUtils.getAppVersionName())//版本号
                    .ipt(getIpt())//1:auto_next  2:stream  -:none  0：其他
                    .uuid(mUuidPre + "_" + mStreamSwitchIndex)//uuid_码流切换次数
                    .ch(AppConfigUtils.getTerminalBrand())// 渠道
                    .subjectId(playerReportInfo.getSubjectId()) // 专题id
                    .subjectName(playerReportInfo.getSubjectName());// 专题名称

            mPlayDataModelBuilder.owner("1").source("");

            mReportVideoPlay = app.createVideoPlay();
            mReportVideoPlay.startInit();
            mReportVideoPlay.addProp(Key.PackageName, AppConfigUtils.getAppPackageName());
            mReportVideoPlay.addProp(Key.From, playerReportInfo.getFrom());
        } else {
            // Reached only when hasVideoReportInit is true, which means an earlier full init has
            // already set mReportVideoPlay.
            mReportVideoPlay.midstartInit();
        }

        VideoAuthInfo videoAuthInfo = getPlayerInfoHelper().getVideoAuthInfo();
        // Album, video id and name are refreshed on both paths, so a switched stream also updates
        // these fields.
        mPlayDataModelBuilder.pid(videoAuthInfo.getAlbumId())
                .vid(videoAuthInfo.getVideoId())//媒资视频id
                .name(videoAuthInfo.getVideoName());//视频名称

        // Without a current stream, the builder keeps whatever vt it already had.
        if (videoAuthInfo.getCurStream() != null) {
            mPlayDataModelBuilder.vt(videoAuthInfo.getCurStream().getName());//视频码率
        }

        // Set before the "init" callback is built, so later hooks see the report as ready.
        hasVideoReportInit = true;

        doVideoPlayReport(new IPlayReportCallback() {
            @Override
            public PlayerReportDataModel beforeSend(PlayerReportDataModel.PlayDataModelBuilder builder, VideoPlay videoPlay) {
                return builder.acode("init").build();
            }
        });
    }

    private boolean hasVideoReportInit() {
        // Besides checking readiness, this stamps the current time and zeroes pt on the shared
        // builder, so each event that passes starts from fresh values.
        if (hasVideoReportInit) {
            mPlayDataModelBuilder.ctime(getCurSysTime())
                    .pt(0);
            return true;
        }

        return false;
    }

    private void doVideoPlayReport(final IPlayReportCallback callback) {
        if (mReportVideoPlay == null) {
            return;
        }
    }

    private int getCurTimeSec() {
        // Whole seconds since the epoch, so timing windows are measured to one-second precision.
        return (int) (System.currentTimeMillis() / 1000);
    }

    private String getCurSysTime() {
        return String.valueOf(System.currentTimeMillis());
    }



    private String getIpt() {
        String iptString;
        switch (getPlayerInfoHelper().getVideoAuthType()) {
            case AUTO_NEXT:
                iptString = "1";
                break;

            case STREAM_SWITCH:
                iptString = "2";
                break;

            case NONE:
                iptString = "-";
                break;

            // Any auth type not listed above, ITEM_CLICK for example, maps to "0".
            default:
                iptString = "0";
                break;
        }

        return iptString;
    }

    /**
     * Each event supplies one of these; it gets the shared builder and VideoPlay and returns the
     * built data model.
     */
    interface IPlayReportCallback {
        PlayerReportDataModel beforeSend(PlayerReportDataModel.PlayDataModelBuilder builder, VideoPlay videoPlay);
    }

}
