/*
 * Records how far the user got in the current video into play history. A save happens at three
 * points: one minute after each preparation, on completion (stored as -1), and on release. At
 * release the code uses the playing context's last position, or, if that is 0, the position a
 * 5-second Timer has been sampling into lastPosition. Every save first passes shouldSaveHistory
 * and then goes through combinePlayHistoryModel. mVideoCompleted is set by onCompletion so release
 * does not overwrite the -1 record, and onStartingNewPlayback clears it for the next video.
 */
package com.letv.tv.activity.playactivity.controllers;

import com.letv.core.http.bean.StreamCode;
import com.letv.core.log.Logger;
import com.letv.core.login.utils.LeLoginUtils;
import com.letv.core.utils.HandlerUtils;
import com.letv.core.utils.ParseUtil;
import com.letv.tv.LetvApplication;
import com.letv.tv.activity.playactivity.controllers.core.BaseController;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.tv.activity.playactivity.controllers.core.IPlayInfoRetriever;
import com.letv.tv.activity.playactivity.controllers.core.IPlayingContext;
import com.letv.tv.activity.playactivity.controllers.detail.IHistorySaver;
import com.letv.tv.activity.playactivity.controllers.detail.ISmallScreenIntercept;
import com.letv.tv.activity.playactivity.controllers.settings.ISettingsManager;
import com.letv.tv.activity.playactivity.controllers.settings.SettingKey;
import com.letv.tv.activity.playactivity.controllers.settings.SkipHeadAndTailSettings;
import com.letv.core.constants.Category;
import com.letv.tv.http.model.PlayHistoryModel;
import com.letv.tv.model.PlayerSettingModel;
import com.letv.tv.utils.PlayHistoryUtils;
import com.letv.tv.utils.PlayUtil;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Saves the play history of the current video.
 */
public class HistorySaver extends BaseController implements IHistorySaver {

    private static final String TAG = "HistorySaver";

    /**
     * The delay of the one-minute save, in milliseconds (60 * 1000 = 60000).
     */
    private static final int DELAY_SAVE_HISTORY_AFTER_PLAYING_MS = 60 * 1000; // 1min

    /**
     * -1 means completion;
     */
    private static final int HISTORY_TIME_COMPLETED = -1;

    @Override
    protected String getControllerName() {
        return TAG;
    }

    @Override
    public void onInit(ControllerManager manager) {
        super.onInit(manager);

        // Other controllers look this instance up through the service manager as IHistorySaver;
        // onRelease unregisters it.
        getServiceManager().registerLocalService(IHistorySaver.class, this);
    }

    @Override
    public void onPrePared(boolean isFirstPreparation) {
        // The gate is checked now and again when the runnable fires, because login or intercept
        // state can change within the minute.
        if (shouldSaveHistory()) {
            // Save history after 1min of video playing. Also see onCompletion / onStartingNewPlayback / onRelease.
            HandlerUtils.getUiThreadHandler().postDelayed(mSaveHistoryAfterPlay,
                DELAY_SAVE_HISTORY_AFTER_PLAYING_MS);
        }

        //run the timer task
        historySaverStartTimer();
    }


    @Override
    public void onStartingNewPlayback(IPlayingContext.IPlayingResource oldResource) {
        // Cancels the pending one-minute save so it cannot fire after the resource has changed,
        // and clears the completed flag so a release during the new video saves again.
        HandlerUtils.getUiThreadHandler().removeCallbacks(mSaveHistoryAfterPlay);
        mVideoCompleted = false;
    }

    @Override
    public void onCompletion() {
        Logger.print(TAG, "Try saving history due to finishing the playback.");
        // A finished video is stored with play time -1 instead of a position.
        if (shouldSaveHistory()) {
            saveHistory(HISTORY_TIME_COMPLETED);
            Logger.print(TAG, "History saved");
        }

        // The pending one-minute save is cancelled so it cannot replace the -1 record with a
        // position, and the flag stops onRelease from doing the same.
        HandlerUtils.getUiThreadHandler().removeCallbacks(mSaveHistoryAfterPlay);
        mVideoCompleted = true;
    }

    @Override
    public void onRelease() {
        Logger.print(TAG, "Try saving history due to exiting the player.");
        // Skipped after completion so the -1 record stays.
        if (shouldSaveHistory() && !mVideoCompleted) {
            int tempPositionCurrent = getPlayingContext().getLastPlayPosition();
            if (tempPositionCurrent != 0) { // 证明有效播放过
                saveHistory(tempPositionCurrent);
            } else {
                // Fallback when the context reports 0: if the timer last read 125000 ms, 125000 is
                // saved. If the timer never read a positive value, this is the value seeded at
                // timer start.
                saveHistory(lastPosition);
            }
            Logger.print(TAG, "History saved");
        }

        HandlerUtils.getUiThreadHandler().removeCallbacks(mSaveHistoryAfterPlay);
        getServiceManager().unregisterLocalService(IHistorySaver.class, this);

        historySaverStopTimer();
    }

    ////// Major logic /////

    Timer timer;
    TimerTask timerTask;

    int lastPosition = 0;   //播放救护的position，用来上报

    /**
     * Static, and it holds the controller only through a WeakReference, so the Timer thread does
     * not keep the controller reachable; once the controller is collected, run does nothing.
     */
    private static class HistorySaverTimerTask extends TimerTask {

        private final WeakReference<HistorySaver> mWeakHistorySaver;

        public HistorySaverTimerTask(HistorySaver historySaver) {
            super();
            mWeakHistorySaver = new WeakReference<HistorySaver>(historySaver);
        }
        @Override
        public void run() {
            HistorySaver historySaver = mWeakHistorySaver.get();
            if (historySaver != null) {
                try {
                    int positionCurrent = historySaver.getPlayingContext().getCurrentPosition();
                    // Only positive readings replace lastPosition, so a 0 read keeps the previous
                    // sample.
                    if (positionCurrent > 0) {
                        historySaver.lastPosition = positionCurrent;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    private boolean mVideoCompleted = false;

    /**
     * Both the first delay and the period of the sampling task, in milliseconds.
     */
    private final int HISTORY_TIME = 5 * 1000;

    /**
     * Runs on every preparation. Stopping first leaves at most one timer running, and because stop
     * nulls both fields, a fresh Timer and task are always built here.
     */
    private void historySaverStartTimer() {
        // 先关闭前面的timer
        historySaverStopTimer();

        // Seeds the fallback with the context's last play position before the first 5-second
        // sample.
        lastPosition = getPlayingContext().getLastPlayPosition();
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new HistorySaverTimerTask(this);
        }
        if (timer != null && timerTask != null)
            timer.schedule(timerTask, HISTORY_TIME, HISTORY_TIME);
    }

    /**
     * stop the timer that records the play position
     */
    private void historySaverStopTimer() {
        // Both are nulled after cancelling, because a cancelled Timer or TimerTask cannot be
        // scheduled again.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Posted on the UI thread handler; it saves the context's last play position at the moment it
     * fires.
     */
    private final Runnable mSaveHistoryAfterPlay = new Runnable() {
        @Override
        public void run() {
            Logger.print(TAG, "Trying to save history due to stay in play for 1min.");

            if (shouldSaveHistory()) {
                saveHistory(getPlayingContext().getLastPlayPosition());
                Logger.print(TAG, "History saved");
            }
        }
    };

    /**
     * Public entry of IHistorySaver. LetvApplication.historySaverUploadTime is stamped with the
     * current time only when a model was built.
     */
    @Override
    public void saveHistory(long time) {
        PlayHistoryModel model = combinePlayHistoryModel(time);
        if (model != null) {
            PlayHistoryUtils.saveHistory(getContext(), model);
            LetvApplication.historySaverUploadTime = System.currentTimeMillis();
        }
    }

    /**
     * A missing ISmallScreenIntercept service counts as no intercept page. The && chain
     * short-circuits, so getPlayInfo() is reached only after the login checks pass.
     */
    private boolean shouldSaveHistory() {
        boolean isInterceptShown = false;
        ISmallScreenIntercept smallScreenInterceptService = getServiceManager().getLocalService(ISmallScreenIntercept.class);
        if (smallScreenInterceptService != null) {
            isInterceptShown = smallScreenInterceptService.isShowInterceptPage();
        }

        return !isInterceptShown &&
                LeLoginUtils.isLogin() && LeLoginUtils.getUserName() != null && LeLoginUtils.getLoginTime() != null &&
                getPlayingContext().isPlayingMasterVideo() &&
                getPlayingContext().isPlayingPositiveVideo() &&
                getPlayingContext().getPlayInfo().isPositiveVideo()
                && !PlayUtil.isRemoteScreen(getPlayingContext().getPlayInfo().getPlayModel()) &&
                getPlayingContext().getPlayInfo().getDuration() > 0;
    }

    private PlayHistoryModel combinePlayHistoryModel(long time) {
        IPlayInfoRetriever playInfo = getPlayingContext().getPlayInfo();

        PlayHistoryModel model = new PlayHistoryModel();


        // A negative album id is stored as 0, and 0 is the default passed to parseLong.
        long iptvId = ParseUtil.parseLong(playInfo.getIptvAlbumId(), 0);
        model.setIptvAlbumId(iptvId < 0 ? 0 : iptvId);
        model.setVideoInfoId(ParseUtil.parseLong(playInfo.getVrsVideoInfoId(), 0));
        model.setSeriesNum(playInfo.getEpisode());
        ISettingsManager isSkipHeadAndTail = getServiceManager().getLocalService(ISettingsManager.class);
        boolean isOn = false;
        // The skip-head-and-tail switch counts only when that setting is available and equals ON.
        if (isSkipHeadAndTail.isAvailable(SettingKey.SKIP_HEAD_AND_TAIL)) {
            isOn = (isSkipHeadAndTail.get(SettingKey.SKIP_HEAD_AND_TAIL) == SkipHeadAndTailSettings.ON);
        }
        int videoTailPosition = playInfo.getPlayResponse().getVideoTailTime();
        // With the switch on, a time at or past the tail is stored as the full duration: tail
        // 2400000, time 2450000 and duration 2520000 store 2520000. The completion value -1 never
        // reaches a positive tail, so it is kept.
        if (isOn && videoTailPosition > 0 && time >= videoTailPosition) {
            // 打开跳过片头片尾设置时，看完时间在片尾位置之后，播放记录存片长
            model.setPlayTime((long) playInfo.getDuration());
        } else {
            model.setPlayTime(time);
        }

        model.setDuration((long) playInfo.getDuration());
        // The stream code is taken from the current clarity setting; a null parse result throws
        // instead of saving.
        StreamCode streamCode = StreamCode.parse(PlayerSettingModel.getClarity());
        if (streamCode == null) {
            throw new RuntimeException("What the hell causes me null?");
        }
        model.setStreamCode(streamCode.getCode());
        model.setStreamName(streamCode.getName());

        model.setVideoName(playInfo.getVideoName());
        model.setNewCategoryId(String.valueOf(playInfo.getCategoryId()));
        model.setAlbumName(playInfo.getAlbumName());
        model.setAlbumTvCopyright(playInfo.getAlbumTvCopyright());
        model.setImg_400X300(playInfo.getImage());

        //电视剧和动漫取下一集、综艺取上一集作为nvid
        IPlayList playList = getServiceManager().getLocalService(IPlayList.class);
        // nvid is filled only for an available play list. TV series and cartoons use the next
        // resource and variety shows the previous one. Other categories leave nvid unset, and a
        // missing neighbour sets it to null.
        if (playList != null && playList.isAvailable()) {
            Category category = Category.getCategoryById(model.getNewCategoryId());
            if (category.equals(Category.TV_SERIES) || category.equals(Category.CARTOON)) {
                IPlayingContext.IPlayingResource resource = playList.getNextPlayingResource();
                model.setNvid(resource != null ? ParseUtil.parseLong(resource.getId(), 0) : null);
            } else if (category.equals(Category.VARIETY_SHOW)) {
                IPlayingContext.IPlayingResource resource = playList.getPreviousPlayingResource();
                model.setNvid(resource != null ? ParseUtil.parseLong(resource.getId(), 0) : null);
            }
        }
        return model;
    }
}
