/*
 * Starts on-demand playback without fetching a play list: when the play history arrives, it builds
 * a single item from the jump request and history and authorizes it directly. All starts go
 * through dealStartVideoAuth, which stores the auth type and item, then doVideoAuth, which sets
 * the player's data source. Between onControllerRegisterService and onControllerRelease the
 * controller is the local IVideoAuthControl service. Item clicks, error replays, replays and
 * stream switches are handled here. mSeekPositionPair holds the position recorded on activity
 * pause. Error and normal replays resume from it only when it belongs to the video in the current
 * auth info. curPlayingVideoId tracks the item last sent to the player.
 */
package com.letv.tv.control.letvsdk.controller;

import android.text.TextUtils;
import android.util.Pair;

import com.letv.core.log.Logger;
import com.letv.core.model.PlayHistoryModel;
import com.letv.core.model.StreamCode;
import com.letv.core.model.VideoPlayListItemModel;
import com.letv.core.player.LePlaySettingManager;
import com.letv.tv.control.R;
import com.letv.tv.control.letv.callback.PlayerEnum;
import com.letv.tv.control.letv.controller.BasePlayerController;
import com.letv.tv.control.letv.controller.auth.IVideoAuthControl;
import com.letv.tv.control.letv.model.PlayerJumpInfo;
import com.letv.tv.control.letv.model.VideoAuthInfo;

public class LetvPlayerAuthControllerForPlayOnDemand extends BasePlayerController implements IVideoAuthControl {
    /**
     * Last recorded video id and position; null until the first accepted record, and holds one
     * video at a time.
     */
    private Pair<String, Long> mSeekPositionPair;
    /**
     * Id of the item last passed to doVideoAuth; empty before the first start.
     */
    private String curPlayingVideoId = "";

    @Override
    public void onGetVideoPlayRecord(PlayHistoryModel historyModel) {
        super.onGetVideoPlayRecord(historyModel);
        // Arrival of the history record, possibly null, is what starts the first video.
        doFirstVideoAuth(historyModel);
    }

    /**
     * 获取到播放历史，开始第一个视频的授权，不请求列表
     *
     * @param historyModel 播放历史，可为 null
     */
    protected void doFirstVideoAuth(PlayHistoryModel historyModel) {
        PlayerJumpInfo jumpInfo = getPlayerInfoHelper().getPlayerJumpInfo();
        String curVid = jumpInfo.videoId;
        long startPlayTime = jumpInfo.startPosition;
        String streamCode = jumpInfo.streamCodeCode;
        String videoName = jumpInfo.videoName;

        Logger.d(
                "doFirstVideoAuthLogic  jumpVid :" + curVid + " , " + startPlayTime);
        if (historyModel != null) {
            // Concatenating with "" makes historyVid a non-null string, so the equals call below
            // cannot throw; a null id becomes "null".
            String historyVid = "" + historyModel.getVideoInfoId();
            // History is used only when the jump gives no video or the same one. Then a zero jump
            // position takes the history play time, an empty jump stream takes the history stream,
            // and the name comes from history.
            if (!TextUtils.isEmpty(curVid) && !historyVid.equals(curVid)) {

            } else {
                curVid = "" + historyModel.getVideoInfoId();
                videoName = historyModel.getVideoName();
                if (startPlayTime == 0) {
                    startPlayTime = historyModel.getPlayTime();
                }
                if (TextUtils.isEmpty(streamCode)) {
                    streamCode = historyModel.getStreamCode();
                }
            }
            log("doFirstVideoAuthLogic  historyVid :" + curVid + " , " + startPlayTime);
        }
        // The item is built from the jump album id and the chosen video, not looked up in a list,
        // so it starts even with no list loaded.
        VideoPlayListItemModel startItem = new VideoPlayListItemModel();
        startItem.setAlbumId(jumpInfo.albumId);
        startItem.setAlbumName(videoName);
        startItem.setVideoId(curVid);
        dealStartVideoAuth(startItem, streamCode, PlayerEnum.VideoAuthType.JUMP, startPlayTime);
    }

    /**
     * 记录当前播放进度
     */
    private void updateCurVideoPosition() {
        VideoAuthInfo authInfo = getPlayerInfoHelper().getVideoAuthInfo();
        if (authInfo == null) {
            // getVideoAuthInfo is null
            log("updateCurVideoPosition  authInfo is null");
            return;
        }
        // Skips recording only while an ad plays and the reported position is negative; otherwise
        // the position of the authorized video is stored.
        if (getPlayerControl2().isPlayingAD() && getPlayerControl2().getCurPosition() < 0) {
            log("updateCurVideoPosition  not in PlayingAD");
            return;
        }
        updateVideoSeekPos(authInfo.getVideoId(), getPlayerControl2().getCurPosition());
    }

    /**
     * 记录指定视频的播放位置
     *
     * @param vid 视频Id
     * @param pos 位置
     * @return boolean 是否记录成功
     */
    private boolean updateVideoSeekPos(String vid, long pos) {
        boolean isSucess = false;
        log("updateVideoSeekPos  videoId :" + vid + " pos :" + pos);
        // An empty id or a negative position leaves the previous pair in place. For example,
        // ("v1", 0) is stored, while ("v1", -1) returns false.
        if (!TextUtils.isEmpty(vid) && pos >= 0) {
            isSucess = true;
            mSeekPositionPair = new Pair<>(vid, pos);
        }
        return isSucess;
    }

    /**
     * 获取指定视频播放位置
     *
     * @return long 视频播放位置
     */
    private long getCurVideoSeekPos() {
        // Gives the saved position only for the video in the current auth info. With pair ("v1",
        // 42000), auth video "v1" gives 42000 and "v2" gives 0.
        if (mSeekPositionPair == null) {
            return 0;
        }
        VideoAuthInfo authInfo = getPlayerInfoHelper().getVideoAuthInfo();
        if (authInfo == null) {
            return 0;
        }
        String vid = getPlayerInfoHelper().getVideoAuthInfo().getVideoId();
        if (mSeekPositionPair.first.equals(vid)) {
            return mSeekPositionPair.second;
        } else {
            return 0;
        }
    }

    @Override
    public void onStartVideoAuth() {
        super.onStartVideoAuth();
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
        // Recording on pause is what gives a later replay a position to resume from.
        updateCurVideoPosition();
    }

    @Override
    public void onControllerRegisterService() {
        super.onControllerRegisterService();
        // Other controllers reach this one through the IVideoAuthControl local service;
        // onControllerRelease removes the same registration.
        getControllerManager().registerLocalService(IVideoAuthControl.class, this);
    }

    @Override
    public void onControllerRelease() {
        super.onControllerRelease();
        getControllerManager().unregisterLocalService(IVideoAuthControl.class, this);
    }

    @Override
    public void onGetVideoPlayList(boolean playListIsEmpty) {
        super.onGetVideoPlayList(playListIsEmpty);
    }

    protected boolean isCurrentlyPlaying(VideoPlayListItemModel item) {
        return item.getVideoId().equals(curPlayingVideoId);
    }

    /**
     * item点击进入
     */
    @Override
    public void startVideoAuthByItemClick(VideoPlayListItemModel item) {
        Logger.d("startVideoAuthByItemClick");
        // Clicking the playing item does not restart it. A one-second toast shows, unless the
        // current auth type is AUTO_NEXT.
        if (isCurrentlyPlaying(item)) {
            if (getPlayerInfoHelper().getVideoAuthType() != PlayerEnum.VideoAuthType.AUTO_NEXT) {
                showToastFromResource(R.string.player_tip_video_playing, 1000);
            }
        } else {
            // A clicked item starts at its own record position with the default stream.
            dealStartVideoAuth(item, null, PlayerEnum.VideoAuthType.ITEM_CLICK, item.getRecord());
        }
    }

    /**
     * 按列表项开始播放验证
     *
     * @param item 要播放的item model
     */
    @Override
    public void startVideoAuthByListItem(VideoPlayListItemModel item, PlayerEnum.VideoAuthType authType) {
        Logger.d(
                "startVideoAuthByListItem  authType :" + authType);
        long startPos = 0;
        // Only ERROR_REPLAY resumes from the saved position; every other auth type starts at 0.
        if (authType == PlayerEnum.VideoAuthType.ERROR_REPLAY) {
            startPos = getCurVideoSeekPos();
            Logger.d(
                    "-----getCurVideoSeekPos---------" + startPos);
        }
        dealStartVideoAuth(item, null, authType, startPos);
    }

    /**
     * 重新开始播放时调用
     *
     * @param authType 播放验证类型
     */
    @Override
    public void startVideoAuthByReplay(PlayerEnum.VideoAuthType authType) {
        getPlayerInfoHelper().setVideoAuthType(authType);
        // Looks up the current item by id and falls back to the first multi-video item when the
        // list manager has none.
        VideoPlayListItemModel startItem = getCurPlayingItem();
        if (startItem == null) {
            startItem = getPlayerVideoListManager().getMultiVideoFirstItem();
        }
        VideoAuthInfo authInfo = getPlayerInfoHelper().getVideoAuthInfo();
        // Keeps the current stream when auth info knows it; null makes doVideoAuth use the
        // default.
        String streamCode =
                (authInfo != null && authInfo.getCurStream() != null) ? authInfo.getCurStream().getCode() : null;
        long startPos = 0;
        // FROM_FIRST restarts at 0; other types resume the saved position if it belongs to the
        // current video.
        if (authType != PlayerEnum.VideoAuthType.FROM_FIRST) {
            startPos = getCurVideoSeekPos();
            Logger.d("PlayerAuthController","startPos:"+startPos);
        }
        // With no item to replay, AUTO_REPLAY rebuilds the start from the jump request alone; null
        // history keeps the jump values.
        if (startItem == null && authType == PlayerEnum.VideoAuthType.AUTO_REPLAY) {
            doFirstVideoAuth((PlayHistoryModel) null);
        } else {
            // A null item reaching dealStartVideoAuth starts nothing.
            dealStartVideoAuth(startItem, streamCode, authType, startPos);
        }
    }

    @Override
    public boolean isStartFirstVideoAuth() {
        return true;
    }

    @Override
    public void trySwitchVideoStream(StreamCode streamCode) {
        getProcessStateCallback().onSwitchVideoStream(streamCode);
        // The auth type and item are stored before the switch, so code reacting to it sees
        // STREAM_SWITCH and the current item.
        getPlayerInfoHelper().setVideoAuthType(PlayerEnum.VideoAuthType.STREAM_SWITCH);
        VideoPlayListItemModel curItem = getCurPlayingItem();
        getPlayerInfoHelper().setVideoItemInfo(curItem);
        // The running player changes definition in place instead of going through a new auth.
        getPlayerControl2().switchDefinition(streamCode.getCode());
    }

    @Override
    public void trySwitchVideoshdStream() {

    }

    protected VideoPlayListItemModel getCurPlayingItem() {
        VideoPlayListItemModel curItem = getPlayerVideoListManager().getItem(curPlayingVideoId);
        return curItem;
    }

    /**
     * 视频播放验证处理
     *
     * @param item       要播放的视频
     * @param streamCode 视频的码流类型
     * @param authType   视频播放验证的类型
     */
    protected final void dealStartVideoAuth(VideoPlayListItemModel item, String streamCode, PlayerEnum.VideoAuthType authType,
            long startPos) {
        // A null item is ignored: no type, item or data source is changed.
        if (item != null) {
            Logger.d("dealStartVideoAuth vid :" + item.getVideoId() + " , code :" + streamCode
                    + " , type :" + authType + " , pos :" + startPos);
            // Type and item are stored before doVideoAuth, so callbacks fired during it can read
            // them.
            getPlayerInfoHelper().setVideoAuthType(authType);
            getPlayerInfoHelper().setVideoItemInfo(item);
            doVideoAuth(item, streamCode, startPos);
        }
    }

    /**
     * 播放授权
     *
     * @param item 要播放的视频
     */
    protected void doVideoAuth(VideoPlayListItemModel item, String streamCode, long startPos) {
        Logger.d(
                "doVideoAuthLogic item :" + item + " , startPos :" + startPos);
        Logger.d(
                "doVideoAuthLogic curVid :" + curPlayingVideoId + " >>> " + item.getVideoId());
        // Recorded before the data source is set, so isCurrentlyPlaying already matches the new
        // item.
        curPlayingVideoId = item.getVideoId();
        String vid = item.getVideoId();
        String lid = item.getAlbumId();

        // Negative positions start from the beginning.
        if (startPos < 0) {
            startPos = 0;
        }

        // Empty or null stream codes fall back to the default stream from the play settings.
        if (TextUtils.isEmpty(streamCode)) {
            streamCode = LePlaySettingManager.getDefStreamCode().getCode();
        }
        getProcessStateCallback().onStartVideoAuth();
        getPlayerVideoListManager().updatePlayingVideoId(curPlayingVideoId);
        // The long position is cast to int, truncating values beyond the int range.
        getPlayerControl2().setDataSource(vid, lid, (int) startPos, streamCode);
    }
}
