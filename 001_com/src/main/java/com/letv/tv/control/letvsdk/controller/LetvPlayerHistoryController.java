/*
 * Loads the saved play history for the album from the server and sends an updated history record
 * when the base controller saves. onGetVideoAuthInfo builds the record for each authorized video
 * from its auth info. onSwitchVideoStream keeps its stream current, and beforeSaveHistory copies
 * in the player position. performSaveHistory posts the record and notifies the history service.
 * Auth info must arrive before a save, or performSaveHistory sends nothing.
 */
package com.letv.tv.control.letvsdk.controller;

import android.os.SystemClock;

import com.letv.core.http.parameter.GetSingleHistoryParameter;
import com.letv.core.http.parameter.UpdatePlayHistoryParameter;
import com.letv.core.http.request.GetSingleHistoryRequest;
import com.letv.core.http.request.UpdatePlayHistoryRequest;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.http.task.TaskCallBack;
import com.letv.core.login.LoginUtils;
import com.letv.core.model.PlayHistoryModel;
import com.letv.core.model.StreamCode;
import com.letv.core.module.history.IHistoryService;
import com.letv.core.module.history.LeHistoryUtils;
import com.letv.tv.control.letv.controller.history.PlayerHistoryController;
import com.letv.tv.control.letv.model.PlayerJumpInfo;
import com.letv.tv.control.letv.model.VideoAuthInfo;

public class LetvPlayerHistoryController extends PlayerHistoryController {
    /**
     * Record for the video authorized last; null until the first auth info arrives.
     */
    private PlayHistoryModel recentHistoryModel;

    @Override
    protected void beforeSaveHistory() {
        super.beforeSaveHistory();
        if (recentHistoryModel != null) {
            int playTime = getPlayerControl2().getCurPosition();
            log("updateRecentPlayTimeNow  playTime :" + playTime);
            // A position of 0 or less is not written, so the record keeps its earlier play time.
            if (playTime > 0) {
                recentHistoryModel.setPlayTime(playTime);
            }
        }
    }

    @Override
    protected void loadPlayHistory() {
        PlayerJumpInfo jumpInfo = getPlayerInfoHelper().getPlayerJumpInfo();
        log("doGetPlayerHistoryLogic start  albumId :" + jumpInfo.albumId);
        // Uptime clock used only to log how long the history request took.
        final long startTime = SystemClock.uptimeMillis();
        new GetSingleHistoryRequest(getContext(), new TaskCallBack() {
            @Override
            public void callback(int code, String exception, String url, Object result) {
                long useTime = SystemClock.uptimeMillis() - startTime;
                log("doGetPlayerHistoryLogic use time :" + useTime);
                // A failure is taken as no history, so the play goes on without a record.
                if (code == 0) {
                    // The response data may be null; applyPlayHistory gets it either way.
                    CommonResponse<PlayHistoryModel> response = (CommonResponse<PlayHistoryModel>) result;
                    PlayHistoryModel historyModel = response.getData();
                    applyPlayHistory(historyModel);
                } else {
                    applyPlayHistory(null);
                }
            }
        }).execute(new GetSingleHistoryParameter(jumpInfo.externalAlbumId, jumpInfo.albumId, jumpInfo.source, jumpInfo.globalAlbumId).combineParams());
    }

    @Override
    public void onGetVideoAuthInfo(VideoAuthInfo videoAuthInfo) {
        super.onGetVideoAuthInfo(videoAuthInfo);
        log("onGetVideoAuthInfo  build recentHistoryModel");
        // A new record replaces the old one on each auth, so saves describe the newly authorized
        // video; its play time is filled in by beforeSaveHistory.
        recentHistoryModel = new PlayHistoryModel();
        recentHistoryModel.setIptvAlbumId(videoAuthInfo.getAlbumId());
        recentHistoryModel.setVideoInfoId(videoAuthInfo.getVideoId());
        recentHistoryModel.setSeriesNum(videoAuthInfo.getSeriesNum());
        // A missing duration is stored as 0.
        int duration = videoAuthInfo.getVideoDuration() != null ? videoAuthInfo.getVideoDuration() : 0;
        recentHistoryModel.setDuration(duration);
        StreamCode streamCode = videoAuthInfo.getCurStream();
        // Stream code and name are set only when the auth info knows the current stream.
        if (streamCode != null) {
            recentHistoryModel.setStreamCode(streamCode.getCode());
            recentHistoryModel.setStreamName(streamCode.getName());
        }
    }

    @Override
    public void onSwitchVideoStream(StreamCode streamCode) {
        super.onSwitchVideoStream(streamCode);
        // A switch before any auth info has no record to update and is ignored here.
        if (recentHistoryModel != null) {
            recentHistoryModel.setStreamCode(streamCode.getCode());
            recentHistoryModel.setStreamName(streamCode.getName());
        }
    }

    @Override
    protected void performSaveHistory() {
        if (recentHistoryModel == null) {
            log("doSavePlayerHistoryLogic  curHistoryModel is null");
            return;
        }
        UpdatePlayHistoryParameter request = new UpdatePlayHistoryParameter(recentHistoryModel.getIptvAlbumId(),
                recentHistoryModel.getVideoInfoId(), LoginUtils.getInstance().getUserName(), LoginUtils.getInstance().getLoginTime(),
                recentHistoryModel.getSeriesNum(), recentHistoryModel.getStreamCode(), recentHistoryModel.getDuration(),
                recentHistoryModel.getPlayTime(), 0);
        // The tag is fixed at send time, e.g. "123-45000" for video 123 at 45000, so the finish
        // log matches the request even if the record changes.
        final String historyTag = recentHistoryModel.getVideoInfoId() + "-" + recentHistoryModel.getPlayTime();
        log("doSavePlayerHistoryLogic  start :" + historyTag);
        new UpdatePlayHistoryRequest(getContext(), new TaskCallBack() {
            @Override
            public void callback(int code, String exception, String url, Object result) {
                log("doSavePlayerHistoryLogic  finish :" + historyTag);
                IHistoryService historyService = LeHistoryUtils.getHistoryService();
                // The history service is notified whatever the request result code is.
                if (historyService != null) {
                    historyService.notifyHistoryMayChange();
                }
            }
        }).execute(request.combineParams());
    }
}
