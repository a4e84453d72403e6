/*
 * Runs video authorization with the same first-auth gating and single saved (video id, position)
 * resume point as its sibling, but with its own replay rules. It remembers the last auth type
 * requested and whether a trial has ended. The type decides whether a new auth keeps or clears the
 * saved position, and the trial flag decides whether a replay resumes or starts at 0.
 * dealStartVideoAuth has no first-auth gate here and only ignores a null item, and
 * isStartFirstVideoAuth reports true regardless of the internal flag.
 */
package com.letv.tv.control.letv.controller.auth;

import android.text.TextUtils;
import android.util.Pair;

import com.letv.core.log.Logger;
import com.letv.core.login.LoginUtils;
import com.letv.core.model.PlayHistoryModel;
import com.letv.core.model.StreamCode;
import com.letv.core.model.VideoPlayListItemModel;
import com.letv.core.utils.HandlerUtils;
import com.letv.tv.control.letv.callback.PlayerEnum.PlayerScreenType;
import com.letv.tv.control.letv.callback.PlayerEnum.VideoAuthType;
import com.letv.tv.control.letv.controller.BasePlayerController;
import com.letv.tv.control.letv.model.TvodInfo;
import com.letv.tv.control.letv.model.VideoAuthInfo;
import com.letv.tv.control.letvsdk.controller.LetvPlayerAuthControllerForLowMemory;

public class PlayerAuthControllerForLow extends BasePlayerController implements IVideoAuthControl {

    private boolean hasGetHistoryInfo = false;
    private boolean hasGetVideoList = false;
    private boolean isStartFirstVideoAuth = false;

    private Pair<String,Long> mSeekPositionPair;

    /**
     * Auth type of the last list-item or replay request; onStartVideoAuth reads it to decide
     * whether the saved position survives.
     */
    private VideoAuthType authType;
    /**
     * Set when a trial ends and cleared by each dealStartVideoAuth that passes its null check; it
     * lets the next replay drop the resume point after a trial.
     */
    private boolean isTryLookEnd;

    /**
     * Returns a LetvPlayerAuthControllerForLowMemory instance.
     */
    public static PlayerAuthControllerForLow buildController() {
        return new LetvPlayerAuthControllerForLowMemory();
    }

    /**
     * Saves the current player position for the auth info's video, except with no auth info or
     * while an ad reports a negative position.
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
        Logger.d("PlayerAuthController","updateCurVideoPosition---pos:"+getPlayerControl2().getCurPosition());
        updateVideoSeekPos(videoAuthInfo.getVideoId(),getPlayerControl2().getCurPosition());
    }

    /**
     * Accepts only non-empty ids and non-negative positions; a rejected call keeps the old pair.
     */
    private boolean updateVideoSeekPos(String vid, long pos) {
        log("updateVideoSeekPos " + " videoId :" + vid + " pos :" + pos);
        boolean isSuccess = false;

        if (!TextUtils.isEmpty(vid)&& pos >= 0){
            mSeekPositionPair = new Pair(vid,pos);
            isSuccess = true;
        }
        return isSuccess;
    }

    /**
     * Returns the saved position if it belongs to the current video in the auth info, else 0.
     */
    private long getCurVideoSeekPos() {
        long position = 0;

        if(mSeekPositionPair == null){
            return position;
        }

        if(getPlayerInfoHelper().getVideoAuthInfo() == null){
            return position;
        }

        String curVid = getPlayerInfoHelper().getVideoAuthInfo().getVideoId();

        if(mSeekPositionPair.first.equals(curVid)){
            return mSeekPositionPair.second;
        }
        return position;
    }

    /**
     * Forgets the resume point, so later replays start from 0 until a new one is saved.
     */
    private void resetVideoSeekPos() {
        mSeekPositionPair = null;
    }

    protected void startFirstVideoAuth() {
    }

    /**
     * Each new auth clears the resume point, except when the last remembered request was
     * REPLAY_BY_ACCOUNT_CHANGED.
     */
    @Override
    public void onStartVideoAuth() {
        super.onStartVideoAuth();
        if (authType != VideoAuthType.REPLAY_BY_ACCOUNT_CHANGED) {
            resetVideoSeekPos();
        }
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
        Logger.d("PlayerAuthController","onActivityPause");
        updateCurVideoPosition();
    }

    //----------------------------------------- base controller lifecycle -----------------------------------------//

    @Override
    public void onControllerRegisterService() {
        super.onControllerRegisterService();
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
        // Only a reset list triggers the first auth here; the flag above is recorded either way
        // for a later play record callback.
        if (needReset) {
            log("tryStartFirstVideoAuth  by onGetVideoPlayList");
            tryStartFirstVideoAuth();
        }
    }

    /**
     * Only saves the current position on a screen change.
     */
    @Override
    public void onVideoScreenChanged(PlayerScreenType oldType, PlayerScreenType newType) {
        updateCurVideoPosition();
    }

    private void tryStartFirstVideoAuth() {
        if (hasGetHistoryInfo && hasGetVideoList && !isStartFirstVideoAuth) {
            // Set before posting, so repeated callbacks cannot post the first auth twice.
            isStartFirstVideoAuth = true;
            HandlerUtils.getMainHandler().post(this::startFirstVideoAuth);
        }
    }

    //------------------------------------------- IVideoAuthControl -------------------------------------------//

    @Override
    public void startVideoAuthByItemClick(VideoPlayListItemModel itemModel) {
        log("startVideoAuthByItemClick");
        dealStartVideoAuth(itemModel, null, VideoAuthType.ITEM_CLICK, itemModel.getRecord());
    }

    @Override
    public void startVideoAuthByListItem(VideoPlayListItemModel itemModel, VideoAuthType authType) {
        log("startVideoAuthByListItem  authType :" + authType);
        // Remembered for onStartVideoAuth.
        this.authType = authType;
        long playPosition = 0;

        // Only ERROR_REPLAY resumes the saved point; other types start at 0.
        if(authType == VideoAuthType.ERROR_REPLAY){
            playPosition = getCurVideoSeekPos();
            Logger.d("-----getCurVideoSeekPos---------"+ String.valueOf(playPosition));
        }

        dealStartVideoAuth(itemModel, null, authType, playPosition);
    }

    protected VideoPlayListItemModel getCurPlayItem() {
        return null;
    }

    protected void playVideoAuth(VideoPlayListItemModel itemModel, String curCode, long startPosition) {
    }

    @Override
    public void startVideoAuthByReplay(VideoAuthType authType) {
        this.authType = authType;
        getPlayerInfoHelper().setVideoAuthType(authType);

        VideoPlayListItemModel itemMode = getCurPlayItem();

        if (itemMode == null) {
            itemMode = getPlayerVideoListManager().getMultiVideoFirstItem();
        }

        TvodInfo tvodInfo = null;
        // Stays 0 when there is no TVOD info; it only matters below when tvodInfo is non-null.
        int isBuy = 0;

        VideoAuthInfo videoAuthInfo = getPlayerInfoHelper().getVideoAuthInfo();
        if (videoAuthInfo != null) {
            tvodInfo = videoAuthInfo.getTvodInfo();
            if (tvodInfo != null) {
                isBuy = tvodInfo.getIsBuy();
            }
        }

        String curStreamCode = null;
        // The current stream code is kept for every replay type.
        if (videoAuthInfo != null && videoAuthInfo.getCurStream() != null ) {
            curStreamCode = videoAuthInfo.getCurStream().getCode();
        }
        long startPos = 0;
        if (authType != VideoAuthType.FROM_FIRST) {
            startPos = getCurVideoSeekPos();
            // After a trial has ended, a non-VIP user, or any user whose TVOD info has isBuy 0,
            // restarts from 0; e.g. a VIP with no TVOD info resumes at the saved point, while a
            // VIP with isBuy 0 starts at 0.
            if(isTryLookEnd && (!LoginUtils.getInstance().isLetvVip() || (tvodInfo != null && isBuy == 0))){
                startPos = 0;
            }
            Logger.d("PlayerAuthController","startPos:"+ startPos);
        }
        // For other types, a null item still goes to dealStartVideoAuth, which ignores it.
        if (itemMode == null && authType == VideoAuthType.AUTO_REPLAY) {
            startFirstVideoAuth();
        } else {
            dealStartVideoAuth(itemMode, curStreamCode, authType, startPos);
        }
    }

    @Override
    public void onTryLookEnd() {
        super.onTryLookEnd();
        // Read by the next replay and cleared once a new auth is dealt.
        isTryLookEnd = true;
    }

    @Override
    public void trySwitchVideoStream(StreamCode streamCode) {
        getProcessStateCallback().onSwitchVideoStream(streamCode);
        getPlayerInfoHelper().setVideoAuthType(VideoAuthType.STREAM_SWITCH);
        VideoPlayListItemModel itemModel = getCurPlayItem();
        getPlayerInfoHelper().setVideoItemInfo(itemModel);
        getPlayerControl2().switchDefinition(streamCode.getCode());
    }

    @Override
    public void trySwitchVideoshdStream() {
    }

    @Override
    public boolean isStartFirstVideoAuth() {
        // Reports true whatever the state of isStartFirstVideoAuth, so callers never see the first
        // auth as pending.
        return true;
    }

    /**
     * Has no first-auth gate: any non-null item proceeds. The trial flag is reset, then the type
     * and item are recorded before the playVideoAuth hook runs.
     */
    protected final void dealStartVideoAuth(VideoPlayListItemModel itemModel, String streamCode, final VideoAuthType authType, long startPosition) {
        if(itemModel == null){
            return;
        }
        log("dealStartVideoAuth vid :" + itemModel.getVideoId() + " , code :" + streamCode + " , type :" + authType + " , pos :" + startPosition +", streamCode:" + streamCode);
        isTryLookEnd = false;
        getPlayerInfoHelper().setVideoAuthType(authType);
        getPlayerInfoHelper().setVideoItemInfo(itemModel);
        playVideoAuth(itemModel, streamCode, startPosition);
    }

}
