/*
 * Decides when and how video authorization (auth) starts for the player, leaving the playback work
 * to protected hooks that are empty here. Lifecycle callbacks from BasePlayerController hold back
 * the first auth until both the play record and the play list have arrived, then post
 * startFirstVideoAuth to the main handler once. Item-click, list-item and most replay requests end
 * in dealStartVideoAuth, which drops them until that first auth has begun, records the auth type
 * and item on the shared info helper, then calls playVideoAuth. A single saved (video id,
 * position) pair, updated on pause, screen change and trial end, supplies the resume position for
 * replays.
 */
package com.letv.tv.control.letv.controller.auth;

import android.text.TextUtils;
import android.util.Pair;

import com.letv.core.log.Logger;
import com.letv.core.model.PlayHistoryModel;
import com.letv.core.model.StreamCode;
import com.letv.core.model.VideoPlayListItemModel;
import com.letv.core.utils.HandlerUtils;
import com.letv.tv.control.R;
import com.letv.tv.control.letv.callback.PlayerEnum.PlayerScreenType;
import com.letv.tv.control.letv.callback.PlayerEnum.VideoAuthType;
import com.letv.tv.control.letv.controller.BasePlayerController;
import com.letv.tv.control.letv.model.VideoAuthInfo;
import com.letv.tv.control.letvsdk.controller.LetvPlayerAuthController;

public class PlayerAuthController extends BasePlayerController implements IVideoAuthControl {

    /**
     * Set once the play record callback has arrived; it is one of the two conditions for the first
     * auth.
     */
    private boolean hasGetHistoryInfo = false;
    /**
     * Set on every play list callback, even when no reset is requested.
     */
    private boolean hasGetVideoList = false;
    /**
     * Ensures the first auth is posted only once, and is also the gate that dealStartVideoAuth
     * checks.
     */
    private boolean isStartFirstVideoAuth = false;

    /**
     * Last saved resume point as (video id, position); it holds one video at a time, so saving for
     * another video replaces it.
     */
    private Pair<String,Long> mSeekPositionPair;

    /**
     * Callers get a LetvPlayerAuthController instance rather than this base class.
     */
    public static PlayerAuthController buildController() {
        return new LetvPlayerAuthController();
    }

    /**
     * Saves the player's current position under the video id in the auth info; it is skipped with
     * no auth info, or while an ad is playing and the reported position is negative.
     */
    private void updateCurVideoPosition() {
        VideoAuthInfo videoAuthInfo = getPlayerInfoHelper().getVideoAuthInfo();
        if (videoAuthInfo == null) {
            log("updateCurVideoPosition  authInfo is null");
            return;
        }
        if (getPlayerControl2().isPlayingAD() && getPlayerControl2().getCurPosition() < 0) {
            log("updateCurVideoPosition  not in PlayingAD");
            return;
        }

        updateVideoSeekPos(videoAuthInfo.getVideoId(),getPlayerControl2().getCurPosition());
    }

    /**
     * Stores the pair only for a non-empty id and a non-negative position, and reports whether it
     * did; e.g. ("v1", -1) leaves the previous pair in place and returns false.
     */
    private boolean updateVideoSeekPos(String vid, long pos) {
        log("updateVideoSeekPos " + " videoId :" + vid + " pos :" + pos);
        Logger.d("-------updateVideoSeekPos " + " videoId :" + vid + " pos :" + pos);
        boolean isSuccess = false;

        if (!TextUtils.isEmpty(vid)&& pos >= 0){
            mSeekPositionPair = new Pair(vid,pos);
            Logger.d("-------存入的----"+mSeekPositionPair.first+" pos :"+String.valueOf(mSeekPositionPair.second));
            isSuccess = true;
        }
        return isSuccess;
    }

    /**
     * Returns the saved position only when it belongs to the video now in the auth info; e.g. the
     * pair ("v1", 5000) gives 5000 while v1 is current and 0 after a switch to v2. A missing pair
     * or missing auth info also gives 0.
     */
    private long getCurVideoSeekPos() {
        long position = 0;

        if(mSeekPositionPair == null){
            Logger.d("-----------mSeekPositionPair 为空");
            return position;
        }

        if(getPlayerInfoHelper().getVideoAuthInfo() == null){
            Logger.d("-----------getPlayerInfoHelper().getVideoAuthInfo() 为空");
            return position;
        }

        String curVid = getPlayerInfoHelper().getVideoAuthInfo().getVideoId();

        if(mSeekPositionPair.first.equals(curVid)){
            Logger.d("-----取出进度------:"+String.valueOf(mSeekPositionPair.second));
            return mSeekPositionPair.second;
        } else {
            Logger.d("----------不相同----videoId "+curVid);
            Logger.d("----------不相同----mSeekPositionPair.first "+mSeekPositionPair.first);
        }
        return position;
    }

    /**
     * Hook run on the main thread once the first auth is triggered; empty here.
     */
    protected void startFirstVideoAuth() {
    }

    @Override
    public void onStartVideoAuth() {
        super.onStartVideoAuth();
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
        // Captures the resume point as the activity pauses.
        updateCurVideoPosition();
    }

    @Override
    public void onVideoScreenChanged(PlayerScreenType oldType, PlayerScreenType newType) {
        super.onVideoScreenChanged(oldType, newType);
        updateCurVideoPosition();
    }

    /**
     * When a trial ends, the saved resume point becomes the auth info's getTryPlayTime value
     * rather than the player position.
     */
    @Override
    public void onTryLookEnd() {
        super.onTryLookEnd();
        VideoAuthInfo videoAuthInfo = getPlayerInfoHelper().getVideoAuthInfo();
        if (videoAuthInfo == null) {
            log("updateCurVideoPosition  authInfo is null");
            return;
        }
        Integer curPosition = videoAuthInfo.getTryPlayTime();
        Logger.d("--------------------------tryPlayTime:"+curPosition);
        updateVideoSeekPos(videoAuthInfo.getVideoId(),curPosition);
    }
    //----------------------------------------- base controller lifecycle -----------------------------------------//

    @Override
    public void onControllerRegisterService() {
        super.onControllerRegisterService();
        // Makes this controller reachable through the IVideoAuthControl interface;
        // onControllerRelease undoes it.
        getControllerManager().registerLocalService(IVideoAuthControl.class, this);
    }

    @Override
    public void onControllerRelease() {
        super.onControllerRelease();
        getControllerManager().unregisterLocalService(IVideoAuthControl.class, this);
    }

    @Override
    public void onGetVideoPlayRecord(PlayHistoryModel playHistoryModel) {
        super.onGetVideoPlayRecord(playHistoryModel);
        hasGetHistoryInfo = true;
        log("tryStartFirstVideoAuth  by onGetVideoPlayRecord");
        tryStartFirstVideoAuth();
    }

    @Override
    public void onGetVideoPlayList(boolean needReset) {
        super.onGetVideoPlayList(needReset);
        hasGetVideoList = true;
        // Only a reset list can trigger the first auth here, but the flag above is set either way,
        // so a later play record callback can still trigger it.
        if (needReset) {
            log("tryStartFirstVideoAuth  by onGetVideoPlayList");
            tryStartFirstVideoAuth();
        }
    }

    /**
     * Needs both callbacks, in either order; e.g. a record first only sets its flag, and a reset
     * list afterwards posts the start.
     */
    private void tryStartFirstVideoAuth() {
        if (hasGetHistoryInfo && hasGetVideoList && !isStartFirstVideoAuth) {
            // Set before posting, so a second callback that arrives before the posted task runs
            // cannot post it again.
            isStartFirstVideoAuth = true;
            HandlerUtils.getMainHandler().post(this::startFirstVideoAuth);
        }
    }

    //------------------------------------------- IVideoAuthControl -------------------------------------------//

    protected boolean isItemPlaying(VideoPlayListItemModel itemModel) {
        return false;
    }

    @Override
    public void startVideoAuthByItemClick(VideoPlayListItemModel itemModel) {
        log("startVideoAuthByItemClick");
        // Clicking the item that is already playing only shows a tip, and the tip is suppressed
        // when the current auth came from AUTO_NEXT.
        if (isItemPlaying(itemModel)) {
            if (getPlayerInfoHelper().getVideoAuthType() != VideoAuthType.AUTO_NEXT) {
                showToastFromResource(R.string.player_tip_video_playing, 1000);
            }
            return;
        }
        // Starts at the item's own record position.
        dealStartVideoAuth(itemModel, null, VideoAuthType.ITEM_CLICK, itemModel.getRecord());
    }

    @Override
    public void startVideoAuthByListItem(VideoPlayListItemModel itemModel, VideoAuthType authType) {
        log("startVideoAuthByListItem  authType :" + authType);
        long playPosition = 0;

        // Only an error replay resumes from the saved point; every other type starts at 0.
        if(authType == VideoAuthType.ERROR_REPLAY){
            playPosition = getCurVideoSeekPos();
            Logger.d("-----getCurVideoSeekPos---------"+ String.valueOf(playPosition));
        }

        dealStartVideoAuth(itemModel, null, authType, playPosition);
    }

    /**
     * Hook for the item now playing; null here makes replays fall back to the first multi-video
     * item.
     */
    protected VideoPlayListItemModel getCurPlayItem() {
        return null;
    }

    protected void playVideoAuth(VideoPlayListItemModel itemModel, String curCode, long startPosition) {
    }

    @Override
    public void startVideoAuthByReplay(VideoAuthType authType) {
        // Also set here, so the type is recorded even when dealStartVideoAuth drops the request or
        // the branch below skips it.
        getPlayerInfoHelper().setVideoAuthType(authType);

        VideoPlayListItemModel itemMode = getCurPlayItem();

        if (itemMode == null) {
            itemMode = getPlayerVideoListManager().getMultiVideoFirstItem();
        }

        String curStreamCode = null;
        VideoAuthInfo videoAuthInfo = getPlayerInfoHelper().getVideoAuthInfo();
        // An SHD switch passes a null code, so the current stream is not reused for it.
        if (videoAuthInfo != null && videoAuthInfo.getCurStream() != null && authType != VideoAuthType.STREAM_SWITCH_SHD) {
            curStreamCode = videoAuthInfo.getCurStream().getCode();
        }
        long startPos = 0;
        // FROM_FIRST starts at 0; other types resume the saved point, which is 0 unless it matches
        // the current video.
        if (authType != VideoAuthType.FROM_FIRST) {
            startPos = getCurVideoSeekPos();
            Logger.d("-----getCurVideoSeekPos---------"+ String.valueOf(startPos));
        }
        Logger.d("-----startPos---------"+String.valueOf(startPos));
        // With no current or first item, an auto replay falls back to the first-video flow; other
        // types are skipped.
        if (itemMode == null && authType == VideoAuthType.AUTO_REPLAY) {
            startFirstVideoAuth();
        } else if (itemMode != null) {
            dealStartVideoAuth(itemMode, curStreamCode, authType, startPos);
        } else {
            log("startVideoAuthByReplay item is null, type :" + authType);
        }
    }

    @Override
    public void trySwitchVideoStream(StreamCode streamCode) {
        // Switches definition directly on the player without going through dealStartVideoAuth, so
        // the first-auth gate does not hold it back.
        getProcessStateCallback().onSwitchVideoStream(streamCode);
        getPlayerInfoHelper().setVideoAuthType(VideoAuthType.STREAM_SWITCH);
        VideoPlayListItemModel itemModel = getCurPlayItem();
        getPlayerInfoHelper().setVideoItemInfo(itemModel);
        getPlayerControl2().switchDefinition(streamCode.getCode());
    }

    @Override
    public void trySwitchVideoshdStream() {
        // Restarts as a replay that resumes the saved position with no stream code.
        startVideoAuthByReplay(VideoAuthType.STREAM_SWITCH_SHD);
    }

    @Override
    public boolean isStartFirstVideoAuth() {
        return isStartFirstVideoAuth;
    }

    /**
     * Common end point. It drops the request until the first auth has been posted; otherwise it
     * records the type and item on the shared info helper and then hands over to the playVideoAuth
     * hook. itemModel must be non-null, because its id is read for the log first.
     */
    protected final void dealStartVideoAuth(VideoPlayListItemModel itemModel, String streamCode, final VideoAuthType authType, long startPosition) {
        log("dealStartVideoAuth vid :" + itemModel.getVideoId() + " , code :" + streamCode + " , type :" + authType + " , pos :" + startPosition);
        Logger.d("-------dealStartVideoAuth vid :" + itemModel.getVideoId() + " , code :" + streamCode + " , type :" + authType + " , pos :" + startPosition);
        if (!isStartFirstVideoAuth) {
            log("dealStartVideoAuth first video not prepared");
            return;
        }

        getPlayerInfoHelper().setVideoAuthType(authType);
        getPlayerInfoHelper().setVideoItemInfo(itemModel);

        playVideoAuth(itemModel, streamCode, startPosition);
    }

}
