/*
 * Gives every playback controller a base that stores the ControllerManager passed to onInit and
 * reaches the manager, its playing context, view manager, context and activity through it, under
 * several alias getters. Every lifecycle, key, error and player hook is an empty default, so a
 * subclass overrides only the events it needs. The key hooks and onCompleted return false, and
 * onPlayingInfoReady returns true. onInit must run before any delegating getter, because until
 * then the stored manager is null. The public helpers near the end read the current
 * IPlayInfoRetriever to decide stream, trailer and paid-content cases, and to rewrite the jump
 * JSON.
 */
package com.letv.tv.activity.playactivity.controllers.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.letv.core.http.bean.BaseStreamInfo;
import com.letv.core.http.bean.StreamCode;
import com.letv.core.log.Logger;
import com.letv.core.login.utils.LeLoginUtils;
import com.letv.sdk.component.model.AudioTrackDto;
import com.letv.tv.common.card.LetvConstants;
import com.letv.tv.utils.JSONUtil;

import java.util.Map;

/**
 * Base implementation of {@link com.letv.tv.activity.playactivity.controllers.core.IController}. <br/> It exposes
 * {@link com.letv.tv.activity.playactivity.controllers.core.ControllerManager} service to descendants by delegating
 * common actions. <br/>
 */
public abstract class BaseController implements IController {

    /**
     * Returns the name of this controller.
     */
    protected String getName() {
        // The name comes from a chain: getName calls getControllerName, then getTag, then
        // getLogTag. Overriding any link changes what every link above it returns.
        return getControllerName();
    }

    /**
     * Returns the name of this controller (most controllers give it here).
     */
    protected String getControllerName() {
        return getTag();
    }

    /**
     * Returns the tag this controller logs with (the other name its subclasses give).
     */
    protected String getTag() {
        return getLogTag();
    }

    /**
     * Returns the tag this controller logs with (the third name its subclasses give).
     */
    protected String getLogTag() {
        // With no overrides, a subclass named FooController returns "FooController" from all four
        // name methods.
        return getClass().getSimpleName();
    }

    /**
     * Returns whether the current video is ad info
     */
    protected boolean isAdTopic() {
        // The manager decides whether the current video is an ad, so this needs onInit to have run
        // first.
        return mManager.isAdTopic();
    }

    /**
     * Returns the controller manager.
     */
    protected final ControllerManager getControllerManager() {
        return mManager;
    }

    /**
     * Returns the view manager by delegation.
     */
    protected final IViewManager getViewManager() {
        return mManager.getViewManager();
    }

    /**
     * Returns the main domain object by delegation.
     */
    protected final IPlayingContext getPlayingContext() {
        return mManager.getPlayingContext();
    }

    /**
     * Returns the context by delegation.
     */
    protected final Context getContext() {
        return mManager.getContext();
    }

    /**
     * Returns the activity by delegation.
     */
    protected final Activity getActivity() {
        return mManager.getActivity();
    }

    /** The other names the controllers call the manager, its playing context and its views by. */
    protected final ControllerManager getControllerContext() {
        return mManager;
    }

    protected final ControllerManager getServiceManager() {
        return mManager;
    }

    protected final ControllerManager getServiceRegistry() {
        return mManager;
    }

    protected final IPlayingContext getPlayer() {
        return getPlayingContext();
    }

    protected final IPlayingContext getPlayController() {
        return getPlayingContext();
    }

    protected final IPlayingContext getPlayerController() {
        return getPlayingContext();
    }

    protected final IPlayingContext getPlayInfoRetriever() {
        return getPlayingContext();
    }

    protected final Activity getHostContext() {
        return getActivity();
    }

    protected final IViewManager getToastHelper() {
        return getViewManager();
    }

    protected final IViewManager getToaster() {
        return getViewManager();
    }

    protected final IViewManager getContainer() {
        return getViewManager();
    }

    /** Whether the player plays in a window of the page rather than full screen. */
    protected final boolean isWindowMode() {
        // Inverts the view manager's fullscreen flag: a fullscreen player gives false, and any
        // other state counts as window mode.
        return !getViewManager().isPlayerWindowFullscreen();
    }

    protected final IViewManager getPlayerView() {
        return getViewManager();
    }

    /**
     * Stays null until onInit runs; every delegating getter above dereferences it.
     */
    private ControllerManager mManager = null;

    @Override
    public void onInit(ControllerManager manager) {
        // Stores the manager that all later delegation goes through; each subclass that overrides
        // this must still call super.
        mManager = manager;
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onActivityNewIntent(Intent intent) {
    }

    @Override
    public void onActivityRestart() {
    }

    @Override
    public void onActivityStart() {
    }

    @Override
    public void onActivityResume() {
    }


    @Override
    public void onActivityPause() {
    }

    @Override
    public void onActivityStop() {
    }

    @Override
    public void onActivityFinishing() {
    }

    @Override
    public void onViewDismissed(final Class viewClass, final IControllerView view) {
    }

    @Override
    public void onViewCanBeShown(final Class viewClass) {
    }

    /**
     * The key hooks default to false, so this controller does not handle the event.
     */
    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyEventBeforePlayView(final KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyEvent(final KeyEvent event) {
        return false;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    }

    @Override
    public boolean onCompleted() {
        return false;
    }

    @Override
    public void onStartingNewPlayback(final IPlayingContext.IPlayingResource resource) {
    }

    @Override
    public void onSwitchingStream(final BaseStreamInfo currentStream) {
    }

    @Override
    public void onSwitchingAudioTrack(final AudioTrackDto currentTrack, final AudioTrackDto targetTrack,
                                      final boolean currentStreamChanged) {
    }

    @Override
    public void onReplay() {
    }

    /**
     * Unlike the other boolean hooks, this default returns true.
     */
    @Override
    public boolean onPlayingInfoReady(final IPlayInfoRetriever info, final PlayingContextListener.InfoUpdateReason reason) {
        return true;
    }

    @Override
    public void onCdeError(final int errorCode) {
    }

    @Override
    public void onResponseError(final int code, final String message, String errorMessage) {
    }

    @Override
    public void onCommonError(final PlayingContextListener.ErrorType errorType) {
    }

    @Override
    public void onPlayStop() {
    }

    @Override
    public void onSeekComplete() {
    }

    /**
     * Final and empty, so subclasses cannot hook this overload and must override
     * onPrePared(boolean) instead.
     */
    @Override
    public final void onPrePared() {
    }

    @Override
    public void onPrePared(boolean firstBuffer) {
    }

    @Override
    public void onPreParedBeforeStart(boolean firstBuffer) {
    }

    @Override
    public void onForward() {
    }

    @Override
    public void onRewind() {
    }

    @Override
    public void onSeekTo(int point) {
    }

    @Override
    public void onCompletion() {
    }

    @Override
    public void onNeedBuffer(final int percent) {
    }

    @Override
    public void onBufferUpdating(final int percent) {
    }

    @Override
    public void onBufferOver() {
    }

    @Override
    public void onInfo(int what, int extra) {
    }

    @Override
    public void onError(int what, int extra) {
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {

    }

    @Override
    public void onPlayPause() {
    }

    @Override
    public void onPlayResume() {
    }

    @Override
    public void onPlayStart() {

    }

    @Override
    public void onSetVideoPath(String path, int currentStreamCode, Map<String, String> headers) {
    }

    /**
     * Determines whether a user can switch to low stream play.
     */
    public boolean canSwitchLowStreamPlay() {
        // The play info is fetched again on each call, so the answer follows whatever the playing
        // context currently holds.
        final IPlayInfoRetriever info = getPlayingContext().getPlayInfo();
        StreamCode freeStream = info.getFreeStream();
        Log.i("BaseController", "freeStream: " + freeStream + ", stream: " + info.getStream());
        // Only a non-null free stream with a non-empty code gives true; a null free stream, or one
        // whose code is "", gives false.
        return freeStream != null && !TextUtils.isEmpty(freeStream.getCode());
    }

    public boolean hasTrailer() {
        IPlayInfoRetriever info = getPlayingContext().getPlayInfo();
        if (info != null) Log.i("BaseController", "getPlayType: " + info.getPlayType() + ", getCategoryId: " + info.getCategoryId());
        // All of these must hold: info and its play response exist, a trailer is present, the play
        // type is NORMAL or HIGH_STREAM_TRY_LOOK, and the category id is 1, 2, 5 or 11. For
        // example, category 3 gives false even when a trailer exists.
        return info != null
                && info.getPlayResponse() != null
                && info.getPlayResponse().getTrailer() != null
                && (info.getPlayType() == IPlayInfoRetriever.PlayType.NORMAL || info.getPlayType() == IPlayInfoRetriever.PlayType.HIGH_STREAM_TRY_LOOK)
                && (info.getCategoryId() == 1 || info.getCategoryId() == 2
                || info.getCategoryId() == 5 || info.getCategoryId() == 11);
    }

    public boolean getTvodAndBuy() {
        IPlayInfoRetriever info = getPlayingContext().getPlayInfo();
        Logger.print("BaseController", "----tvod test--- istvod----getIfCharge: " + info.getIfCharge() + "---- isBuy: " + info.isBuy());
        // Returns true only when isTvod holds and isBuy() equals exactly 1; any other value, such
        // as 0 or 2, counts as not bought.
        return isTvod() ? info.isBuy() == 1 : false;
    }

    public boolean isTvodBuy() {
        IPlayInfoRetriever info = getPlayingContext().getPlayInfo();
        return info.isBuy() == 1;
    }

    public boolean isTvod() {
        IPlayInfoRetriever info = getPlayingContext().getPlayInfo();
        // Needs both conditions: the charge flag must be the string "1", and the charge type must
        // be CINEMA_TVOD.
        return info.getIfCharge().equals("1") && info.getChargeType() == IPlayInfoRetriever.PlayType.CINEMA_TVOD;
    }

    public boolean isAlbumTvod() {
        IPlayInfoRetriever info = getPlayingContext().getPlayInfo();
        // With no album TVOD model the answer is false; otherwise it depends on whether the
        // model's icon type equals the TVOD corner icon constant.
        return info.getAlbumDetailTvodModel() == null ? false : info.getAlbumDetailTvodModel().iconType.equals(LetvConstants.CornerIconType.ICON_TYPE_TVOD);
    }

    public boolean isAlbumBuy() {
        IPlayInfoRetriever info = getPlayingContext().getPlayInfo();
        // Reads the bought flag from the album TVOD model rather than from isBuy(), so this can
        // differ from isTvodBuy; a missing model gives false.
        return info.getAlbumDetailTvodModel() != null ? info.getAlbumDetailTvodModel().isBuy == 1 : false;
    }

    public String buildTvodJumpValue() {
        IPlayInfoRetriever info = getPlayingContext().getPlayInfo();
        String origJumpV = info.getJump();
        // A null or empty jump string is returned unchanged, with no JSON parsing.
        if (TextUtils.isEmpty(origJumpV))
            return origJumpV;
        // Sets a fixed CPS number at the path value.value.CPS_no in the parsed jump JSON.
        JSONObject jObj = JSONUtil.set(JSON.parseObject(origJumpV), "value.value.CPS_no", "9212908925071110");
        // Serialises and re-parses the first result, then sets value.value.product_key to the
        // logged-in user's open id and returns the whole object as a JSON string.
        return JSONUtil.set(JSON.parseObject(jObj.toJSONString()), "value.value.product_key", LeLoginUtils.getOpenId()).toJSONString();
    }

    /** The voice service's manager, handed on once it is ready; a controller that speaks takes it. */
    public void onVoiceManagerInitiating(com.letv.tv.voice.VoiceManagerProxy voiceManager) {
    }
}
