/*
 * Starts playback of the first video by reconciling the jump request with the saved play history,
 * then tracks which video id is being authorized. startFirstVideoAuth chooses the item, stream
 * code and start position, and passes them to the inherited dealStartVideoAuth. playVideoAuth is
 * where a chosen item reaches the player: it clamps the position, fills in a default stream,
 * notifies the callback, tells the list manager and sets the player's data source.
 * curPlayingVideoId is the shared state: playVideoAuth sets it, completion clears it, and
 * isItemPlaying and getCurPlayItem read it.
 */
package com.letv.tv.control.letvsdk.controller;

import android.text.TextUtils;

import com.letv.core.model.PlayHistoryModel;
import com.letv.core.model.VideoPlayListItemModel;
import com.letv.core.player.LePlaySettingManager;
import com.letv.tv.control.letv.callback.PlayerEnum;
import com.letv.tv.control.letv.controller.auth.PlayerAuthController;
import com.letv.tv.control.letv.model.PlayerJumpInfo;

public class LetvPlayerAuthController extends PlayerAuthController {
    /**
     * Starts as an empty string and is reset to one on completion, so before the first auth no
     * list item matches it.
     */
    private String curPlayingVideoId = "";

    @Override
    public void onMediaPlayerCompletion() {
        super.onMediaPlayerCompletion();
        // After completion isItemPlaying is false for every item with a non-empty id, and
        // getCurPlayItem looks up the empty id.
        curPlayingVideoId = "";
    }

    @Override
    protected boolean isItemPlaying(VideoPlayListItemModel item) {
        // Calls equals on the field, so an item whose id is null gives false instead of throwing.
        return curPlayingVideoId.equals(item.getVideoId());
    }

    @Override
    protected VideoPlayListItemModel getCurPlayItem() {
        return getPlayerVideoListManager().getItem(curPlayingVideoId);
    }

    @Override
    protected void startFirstVideoAuth() {
        long startPos = 0;
        PlayerJumpInfo jumpInfo = getPlayerInfoHelper().getPlayerJumpInfo();
        PlayHistoryModel historyModel = getPlayerInfoHelper().getHistoryModel();
        // The jump request supplies the starting video, position and stream; history may override
        // them below.
        String curVid = jumpInfo.videoId;
        long curPlayTime = jumpInfo.startPosition;
        String streamCode = jumpInfo.streamCodeCode;
        log("doFirstVideoAuthLogic  jumpVid :" + curVid + " , " + curPlayTime);
        if (historyModel != null) {
            String historyVid = historyModel.getVideoInfoId();
            // History wins only when the jump names no video or the same video as the history. For
            // jump "A" and history "B", A and the jump position are kept. For an empty jump vid, B
            // is used. When history is used, a jump position of 0 falls back to the history play
            // time, and an empty jump stream falls back to the history stream.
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
        // The saved position only belongs to this video, so it is used only when the video is in
        // the play list.
        startItem = getPlayerVideoListManager().getItem(curVid);
        if (startItem != null) {
            startPos = curPlayTime;
        } else {
            // The chosen stream belonged to another video; null makes playVideoAuth use the
            // default stream. The first item then starts at position 0.
            streamCode = null;
            startItem = getPlayerVideoListManager().getMultiVideoFirstItem();
            log("doFirstVideoAuthLogic  getMultiVideoFirstItem");
        }
        // Reached only when the list manager has no first item either.
        if (startItem == null) {
            log("doFirstVideoAuthLogic error video list is empty");
            getProcessStateCallback().onError(PlayerEnum.ErrorType.VIDEO_LIST, "", "视频列表为空");
        } else {
            dealStartVideoAuth(startItem, streamCode, PlayerEnum.VideoAuthType.JUMP, startPos);
        }
    }

    @Override
    protected void playVideoAuth(VideoPlayListItemModel item, String streamCode, long startPos) {
        log("doVideoAuthLogic item :" + item + " , startPos :" + startPos);
        log("doVideoAuthLogic curVid :" + curPlayingVideoId + " >>> " + item.getVideoId());
        // The id is recorded before the data source is set, so isItemPlaying already reports the
        // new item while it loads.
        curPlayingVideoId = item.getVideoId();
        String vid = item.getVideoId();
        String lid = item.getAlbumId();
        // A negative start position is treated as the beginning.
        if (startPos < 0) {
            startPos = 0;
        }
        if (TextUtils.isEmpty(streamCode)) {
            // An empty or null stream code falls back to the default stream from the play
            // settings.
            streamCode = LePlaySettingManager.getDefStreamCode().getCode();
        }
        log("getDefStreamCode：" + streamCode);
        getProcessStateCallback().onStartVideoAuth();
        getPlayerVideoListManager().updatePlayingVideoId(curPlayingVideoId);
        // The cast to int truncates positions beyond the int range.
        getPlayerControl2().setDataSource(vid, lid, (int) startPos, streamCode);
    }
}
