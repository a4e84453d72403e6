/*
 * Base class for player controllers that gives every callback of IPlayerController an empty
 * default, so a subclass overrides only the events it needs and can safely call super. It adds a
 * logging helper tagged with the runtime class name, toast helpers, and shortcut accessors that
 * all reach their data through getControllerManager(). That manager is set only in
 * onControllerInit, so every accessor here dereferences a null manager if it is called before
 * initialization.
 */
package com.letv.tv.control.letv.controller;

import android.widget.Toast;

import com.letv.core.log.Logger;
import com.letv.core.model.PlayHistoryModel;
import com.letv.core.model.StreamCode;
import com.letv.core.utils.ResUtils;
import com.letv.core.view.LetvToast;
import com.letv.tv.control.common.ICommonPlayControl;
import com.letv.tv.control.letv.callback.IPlayerProcessCallback;
import com.letv.tv.control.letv.callback.PlayerControllerViewType;
import com.letv.tv.control.letv.callback.PlayerEnum;
import com.letv.tv.control.letv.manager.IPlayerControllerViewManager;
import com.letv.tv.control.letv.manager.IPlayerVideoListManager;
import com.letv.tv.control.letv.manager.PlayerInfoHelper;
import com.letv.tv.control.letv.model.VideoAuthInfo;

/**
 * 基础控制类：
 * 实现了 IPlayerController 方法的基类。
 * 可以继承它，来选择性地重写部分方法。
 *
 */
public abstract class BasePlayerController extends IPlayerController {

    /**
     * Filled lazily by getControllerTag with the subclass's simple name, so each concrete
     * controller logs under its own tag; null means not computed yet.
     */
    private String controllerTag = null;

    protected void log(String content) {
        // Log 为通过 com.letv.core.log.Logger 类输出的 Log
        Logger.i(getControllerTag(), content);
    }

    /**
     * Resolves resId through ResUtils first, so resource text takes the same LetvToast path as
     * plain strings.
     */
    protected void showToastFromResource(int resId, int duration) {
        showToast(ResUtils.getString(resId), duration);
    }

    protected void showShortToast(String content) {
        showToast(content, Toast.LENGTH_SHORT);
    }

    /**
     * getContext() comes from the controller manager, so a toast needs an initialized controller.
     */
    protected void showToast(String content, int duration) {
        // Toast 为通过 com.letv.core.view.LetvToast 类输出的 Toast
        LetvToast.makeText(getContext(), content, duration).show();
    }

    /**
     * getClass() returns the runtime subclass, so a PlayerPreADTipController yields
     * "PlayerPreADTipController" rather than this base class's name.
     */
    protected String getSimpleClassName() {
        return this.getClass().getSimpleName();
    }

    /**
     * Computed once and cached, so later calls return the first result even though
     * getSimpleClassName can be overridden.
     */
    private String getControllerTag() {
        if (controllerTag == null) {
            controllerTag = getSimpleClassName();
        }
        return controllerTag;
    }

    /**
     * 获取播放器基础数据
     */
    public PlayerInfoHelper getPlayerInfoHelper() {
        // Every player-state accessor below goes through this call and keeps nothing in the
        // controller, so each one sees whatever helper the manager returns at call time.
        return getControllerManager().getPlayerInfoHelper();
    }

    /**
     * Chains through getPlayerInfoHelper() on every call; this controller stores no auth info of
     * its own.
     */
    protected VideoAuthInfo getVideoAuthInfo2() {
        return getPlayerInfoHelper().getVideoAuthInfo();
    }

    protected IPlayerVideoListManager getPlayerVideoListManager() {
        return getControllerManager().getPlayerListManager();
    }

    public IPlayerProcessCallback getProcessStateCallback() {
        return getControllerManager().getPlayerProcessCallback();
    }

    protected ICommonPlayControl getPlayerControl2() {
        return getControllerManager().getPlayerControl();
    }

    protected IPlayerControllerViewManager getPlayerControllerViewManager2() {
        return getControllerManager().getPlayerControllerViewManager();
    }

    /**
     * The four window-mode checks below ask PlayerInfoHelper again on each call, so callers such
     * as the ad tip controller always get the mode at that moment.
     */
    protected boolean isContainSmallWindow2() {
        return getPlayerInfoHelper().isContainSmallWindow();
    }

    protected boolean isSmallWindow2() {
        return getPlayerInfoHelper().isSmallWindow();
    }

    protected boolean isSuspendWindow2() {
        return getPlayerInfoHelper().isSuspendWindow();
    }

    protected boolean isFullWindow2() {
        return getPlayerInfoHelper().isFullWindow();
    }

    /**
     * Reads the scene from the config info held by PlayerInfoHelper on each call.
     */
    protected PlayerEnum.PlayerSceneType getPlayerSceneType() {
        return getPlayerInfoHelper().getPlayerConfigInfo().getPlayerScene();
    }

    /**
     * The lifecycle hooks from here through onControllerRelease are empty.
     * BasePlayerFloatingController and PlayerPreADTipController call super on them, so any code
     * added here runs for those subclasses too.
     */
    @Override
    public void onControllerRegisterService() {
        // 子类有需要，自行覆盖实现
    }

    @Override
    public void onControllerGetService() {
        // 子类有需要，自行覆盖实现
    }

    @Override
    public void onControllerStart() {
        // 子类有需要，自行覆盖实现
    }

    @Override
    public void onControllerPreRelease() {
        // 子类有需要，自行覆盖实现
    }

    @Override
    public void onControllerRelease() {
        // 子类有需要，自行覆盖实现
    }

    /**
     * The process hooks below (play record, play list, auth, ad info) do nothing by default.
     * PlayerPreADTipController overrides onStartVideoAuth and onGetAdInfo and still calls these
     * versions first.
     */
    @Override
    public void onGetVideoPlayRecord(PlayHistoryModel playRecord) {
        // 子类有需要，自行覆盖实现
    }

    @Override
    public void onGetVideoPlayList(boolean isSuccess) {
        // 子类有需要，自行覆盖实现
    }

    @Override
    public void onStartVideoAuth() {
        // 子类有需要，自行覆盖实现
    }

    @Override
    public void onTryLookEnd() {
        // 子类有需要，自行覆盖实现
    }

    @Override
    public void onGetVideoAuthInfo(VideoAuthInfo videoAuthInfo) {
        // 子类有需要，自行覆盖实现
    }

    @Override
    public void onGetAdInfo(Object adInfo) {
        // 子类有需要，自行覆盖实现
    }

    @Override
    public void onVideoWindowKeyUp(int keyCode) {
        // 子类有需要，自行覆盖实现
    }

    @Override
    public void onVideoWindowKeyDown(int keyCode) {
        // 子类有需要，自行覆盖实现
    }

    @Override
    public void onVideoScreenChanged(PlayerEnum.PlayerScreenType oldScreenType, PlayerEnum.PlayerScreenType newScreenType) {
        // 子类有需要，自行覆盖实现
    }

    @Override
    public void onSwitchVideoStream(StreamCode streamCode) {
        // 子类有需要，自行覆盖实现
    }

    @Override
    public void onExitPlayer(PlayerEnum.ExitPlayerType exitPlayerType) {
        // 子类有需要，自行覆盖实现
    }

    @Override
    public void onAlbumVideoPlayOver() {
        // 子类有需要，自行覆盖实现
    }

    @Override
    public void onNetworkChanged(boolean isNetworkAvailable) {
        // 子类有需要，自行覆盖实现
    }

    @Override
    public void onError(PlayerEnum.ErrorType errorType, String errorCode, String errorDesc) {
        // 子类有需要，自行覆盖实现
    }

    /**
     * The ad hooks are empty here, while the pre-ad tip controller drives its countdown from
     * onAdPrepared, onAdPlayStart and onAdPlayFinish after calling super on them.
     */
    @Override
    public void onAdPrepared(long adDuration, PlayerEnum.AdType adType) {
        // 子类有需要，自行覆盖实现
    }

    @Override
    public void onAdPlayStart(PlayerEnum.AdType adType) {
        // 子类有需要，自行覆盖实现
    }

    @Override
    public void onAdPlayFinish(PlayerEnum.AdType adType, PlayerEnum.AdFinishType finishType) {
        // 子类有需要，自行覆盖实现
    }

    /**
     * The media-player and buffer hooks from here through onMediaPlayerError have no default
     * behavior, so a subclass that ignores them sees no effect.
     */
    @Override
    public void onMediaPlayerSetVideoPath(boolean isLive) {
        // 子类有需要，自行覆盖实现
    }

    @Override
    public void onMediaPlayerPrepared(boolean isLivePrepared) {
        // 子类有需要，自行覆盖实现
    }

    @Override
    public void onMediaPlayerStartPlay(boolean isResume) {
        // 子类有需要，自行覆盖实现
    }

    @Override
    public void onMediaPlayerPausePlay(boolean isLive) {
        // 子类有需要，自行覆盖实现
    }

    @Override
    public void onMediaPlayerStopPlay(boolean isLive) {
        // 子类有需要，自行覆盖实现
    }

    @Override
    public void onMediaPlayerCompletion() {
        // 子类有需要，自行覆盖实现
    }

    @Override
    public void onMediaPlayerSeekStart(int playedTime, boolean isSeekOtherVideo) {
        // 子类有需要，自行覆盖实现
    }

    @Override
    public void onMediaPlayerSeekComplete() {
        // 子类有需要，自行覆盖实现
    }

    @Override
    public void onBufferStart(int totalPercent) {
        // 子类有需要，自行覆盖实现
    }

    @Override
    public void onBufferUpdate(int totalPercent) {
        // 子类有需要，自行覆盖实现
    }

    @Override
    public void onBufferEnd() {
        // 子类有需要，自行覆盖实现
    }

    @Override
    public void onBufferTotalPercentUpdate(int totalPercent) {
        // 子类有需要，自行覆盖实现
    }

    @Override
    public void onMediaPlayerError(int cmdCode, String errorCode, String errorDesc, String action, String interrupt) {
        // 子类有需要，自行覆盖实现
    }

    /**
     * View-manager notifications, ignored by default.
     */
    @Override
    public void onViewDismissed(boolean withAnimation, Class viewClass) {
        // 子类有需要，自行覆盖实现
    }

    @Override
    public void onViewDisplayed(Class viewClass, PlayerControllerViewType viewType) {
        // 子类有需要，自行覆盖实现
    }

    @Override
    public void onViewCanBeDisplay(Class viewClass) {
        // 子类有需要，自行覆盖实现
    }

    /**
     * Activity lifecycle hooks. PlayerPreADTipController overrides onActivityStart and
     * onActivityStop to resume and pause ad reporting.
     */
    @Override
    public void onActivityStart(boolean isFromBackground) {
        // 子类有需要，自行覆盖实现
    }

    @Override
    public void onActivityResume() {
        // 子类有需要，自行覆盖实现
    }

    @Override
    public void onActivityPause() {
        // 子类有需要，自行覆盖实现
    }

    @Override
    public void onActivityStop() {
        // 子类有需要，自行覆盖实现
    }

    /**
     * Returns false by default. BasePlayerFloatingController replaces this with
     * handleBackPressed(), which also returns false unless a subclass overrides it.
     */
    @Override
    public boolean onActivityBackPressed() {
        // 子类有需要，自行覆盖实现
        return false;
    }

    /**
     * Visibility hooks for the bottom list, pause, play-control and menu views, all empty by
     * default.
     */
    @Override
    public void onBottomListViewShowOrHide(boolean isShow) {
        // 子类有需要，自行覆盖实现
    }

    @Override
    public void onPauseViewShowOrHide(boolean isShow) {
        // 子类有需要，自行覆盖实现
    }

    @Override
    public void onPlayControlViewShowOrHide(boolean isShow) {
        // 子类有需要，自行覆盖实现
    }

    @Override
    public void onMenuViewShowOrHide(boolean isShow) {
        // 子类有需要，自行覆盖实现
    }
}
