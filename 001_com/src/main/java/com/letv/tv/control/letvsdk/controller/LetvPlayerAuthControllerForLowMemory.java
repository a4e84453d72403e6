/*
 * Picks and starts the first video for the low-memory player variant, and remembers which video id
 * was last sent to the player. startFirstVideoAuth returns at once without jump info. Otherwise it
 * merges the jump request with the play history, looks the video up in the play list, and hands
 * the item to the inherited dealStartVideoAuth. playVideoAuth then clamps the position, fills in a
 * default stream, notifies the callback, updates the list manager and sets the player's data
 * source. curPlayingVideoId, set in playVideoAuth, is what getCurPlayItem looks up.
 */
package com.letv.tv.control.letvsdk.controller;

import android.text.TextUtils;

import com.letv.core.model.PlayHistoryModel;
import com.letv.core.model.VideoPlayListItemModel;
import com.letv.core.player.LePlaySettingManager;
import com.letv.tv.control.letv.callback.PlayerEnum;
import com.letv.tv.control.letv.controller.auth.PlayerAuthControllerForLow;
import com.letv.tv.control.letv.model.PlayerJumpInfo;

public class LetvPlayerAuthControllerForLowMemory extends PlayerAuthControllerForLow {
    /**
     * Empty until the first playVideoAuth; there is no reset on completion in this class.
     */
    private String curPlayingVideoId = "";

    @Override
    protected VideoPlayListItemModel getCurPlayItem() {
        return getPlayerVideoListManager().getItem(curPlayingVideoId);
    }

    @Override
    protected void startFirstVideoAuth() {
        long startPos = 0;
        PlayerJumpInfo jumpInfo = getPlayerInfoHelper().getPlayerJumpInfo();
        // Without jump info nothing starts and no error is reported.
        if (jumpInfo == null) {
            return;
        }
        PlayHistoryModel historyModel = getPlayerInfoHelper().getHistoryModel();
        // Jump values are the default choice; history may replace them below.
        String curVid = jumpInfo.videoId;
        long curPlayTime = jumpInfo.startPosition;
        String streamCode = jumpInfo.streamCodeCode;
        log("doFirstVideoAuthLogic  jumpVid :" + curVid + " , " + curPlayTime);
        if (historyModel != null) {
            String historyVid = historyModel.getVideoInfoId();
            // History is used only when the jump gives no video or the same video as the history.
            // For jump "A" and history "B", A stays with its own position. When history is used, a
            // zero jump position takes the history play time and an empty jump stream takes the
            // history stream.
            if (!TextUtils.isEmpty(curVid) && !historyVid.equals(curVid)) {

            } else {
                curVid = historyModel.getVideoInfoId();
                if (curPlayTime == 0) {
                    curPlayTime = historyModel.getPlayTime();
                }
                if (TextUtils.isEmpty(streamCode)) {
                    streamCode = historyModel.getStreamCode();
                }
            }
            log("doFirstVideoAuthLogic  historyVid :" + curVid + " , " + curPlayTime);
        }
        VideoPlayListItemModel startItem = null;
        // The chosen position is kept only if the video is in the play list.
        startItem = getPlayerVideoListManager().getItem(curVid);
        if (startItem != null) {
            startPos = curPlayTime;
        } else {
            // On fallback to the first item, the stream is dropped so the default applies, and the
            // position stays 0.
            streamCode = null;
            startItem = getPlayerVideoListManager().getMultiVideoFirstItem();
            log("doFirstVideoAuthLogic  getMultiVideoFirstItem");
        }
        // Both look-ups failed, so the list has nothing to play and an error goes to the process
        // callback.
        if (startItem == null) {
            log("doFirstVideoAuthLogic error video list is empty");
            getProcessStateCallback().onError(PlayerEnum.ErrorType.VIDEO_LIST, "", "视频列表为空");
        } else {
            dealStartVideoAuth(startItem, streamCode, PlayerEnum.VideoAuthType.JUMP, startPos);
        }
    }

    @Override
    protected void playVideoAuth(VideoPlayListItemModel item, String streamCode, long startPos) {
        log("doVideoAuthLogic item :" + item + " , startPos :" + startPos + ",streamCode: " + streamCode);
        log("doVideoAuthLogic curVid :" + curPlayingVideoId + " >>> " + item.getVideoId());
        // Recorded before the data source is set, so getCurPlayItem already returns the new item.
        curPlayingVideoId = item.getVideoId();
        String vid = item.getVideoId();
        String lid = item.getAlbumId();
        // Negative positions start from the beginning.
        if (startPos < 0) {
            startPos = 0;
        }
        log("doVideoAuthLogic streamCode :" + streamCode);
        // Empty or null stream codes fall back to the default stream.
        if (TextUtils.isEmpty(streamCode)) {
            streamCode = LePlaySettingManager.getDefStreamCode().getCode();
        }
        log("doVideoAuthLogic streamCode :" + streamCode);
        getProcessStateCallback().onStartVideoAuth();
        getPlayerVideoListManager().updatePlayingVideoId(curPlayingVideoId);
        // The long position is cast to int for the player, truncating values beyond the int range.
        getPlayerControl2().setDataSource(vid, lid, (int) startPos, streamCode);
    }
}
