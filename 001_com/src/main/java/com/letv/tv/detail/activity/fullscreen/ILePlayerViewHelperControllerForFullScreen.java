/*
 * Base helper that implements every ILePlayerHelper method with a do-nothing body. Void methods
 * ignore their arguments, boolean queries return false, and object getters return null. A subclass
 * overrides only the parts it uses, while every other call stays harmless.
 */
package com.letv.tv.detail.activity.fullscreen;

import android.view.KeyEvent;
import android.view.View;

import com.letv.tv.control.common.ICommonPlayControl;
import com.letv.tv.control.letv.callback.IPlayerActivityLifeCycleCallback;
import com.letv.tv.control.letv.callback.IPlayerProcessCallback;
import com.letv.tv.control.letv.helper.ILePlayerHelper;
import com.letv.tv.control.letv.helper.callback.ILePlayerHelperCallback;
import com.letv.tv.control.letv.manager.IPlayerControllerManager;
import com.letv.tv.control.letv.manager.IPlayerVideoListManager;
import com.letv.tv.control.letv.model.PlayerJumpInfo;
import com.letv.tv.control.letv.sdk.IPlayerSdkManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/*播放器视图辅助器的全屏默认空实现*/
public class ILePlayerViewHelperControllerForFullScreen implements ILePlayerHelper {


    /**
     * Discards the view. A subclass must override this to keep a root view, as
     * DetailPlayerViewHelperForPlayFullScreen does for PlayerRootOrderedView only.
     */
    @Override
    public void setPlayerRootOrderedView(@Nullable View playerRootView) {

    }

    @Override
    public void setVideoSmallFocusLayerView(@Nullable View view) {

    }

    @Override
    public void setVideoSmallFocusBgView(@Nullable View view) {

    }

    /**
     * Returning false reports the small-window click as not handled.
     */
    @Override
    public boolean dealVideoSmallWindowClick(@NotNull View v) {
        return false;
    }

    @Override
    public void tryUpdateVideoSmallFocusLayerView(boolean hasFocus) {

    }

    @Override
    public void doControllerAgain() {

    }

    @Override
    public void showSmallWindow() {

    }

    @Override
    public void showFloatWindow() {

    }

    @Override
    public void showFullWindow() {

    }

    /**
     * The three window-state queries all return false, so an instance that does not override them
     * reports no window state at all.
     */
    @Override
    public boolean isFullWindow() {
        return false;
    }

    @Override
    public boolean isFloatWindow() {
        return false;
    }

    @Override
    public boolean isSmallWindow() {
        return false;
    }

    /**
     * False lets the caller treat the key as unconsumed and handle it elsewhere.
     */
    @Override
    public boolean dispatchKeyEvent(@NotNull KeyEvent event) {
        return false;
    }


    @Override
    public void doSdkInit(@Nullable IPlayerSdkManager.SdkInitCallback sdkInitCallback) {

    }

    @Override
    public void setPlayerHelperCallback(@Nullable ILePlayerHelperCallback callback) {

    }


    /**
     * A non-overriding subclass never reports itself ready, so start logic gated on this check
     * never runs.
     */
    @Override
    public boolean hasControllerInit() {
        return false;
    }

    @Override
    public void doControllerInit() {

    }


    /**
     * Still false for DetailPlayerViewHelperForPlayFullScreen, which tracks its start in
     * isManagerStart instead of overriding this.
     */
    @Override
    public boolean hasControllerStart() {
        return false;
    }

    @Override
    public void doControllerStart() {

    }

    @Override
    public void onReleasePlayer() {

    }

    @Nullable
    @Override
    public IPlayerActivityLifeCycleCallback getActivityCallback() {
        return null;
    }

    @Nullable
    @Override
    public IPlayerProcessCallback getProcessCallback() {
        return null;
    }

    @Nullable
    @Override
    public ICommonPlayControl getPlayerControl() {
        return null;
    }

    @NotNull
    @Override
    public IPlayerVideoListManager getPlayerListManager() {
        // Returns null. A subclass that needs a list manager overrides this; the full-screen
        // detail helper returns a lazily created DetailPlayerVideoListManager.
        return null;
    }

    @Override
    public void setPlayerViewJumpInfo(@NotNull PlayerJumpInfo jumpInfo) {

    }

    @Override
    public boolean isNeedSinglePay() {
        return false;
    }

    @Override
    public void payResultCallBack(boolean isPaySuccess) {

    }

    @Override
    public void onActivityStart(boolean isFullWindow) {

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

    /**
     * False means the back press is not consumed here.
     */
    @Override
    public boolean onActivityBackPressed() {
        return false;
    }

    @Override
    public boolean fullInitialization() {
        return false;
    }

    @Nullable
    @Override
    public IPlayerControllerManager getPlayerControllerManager() {
        // Null also stands for "no manager yet" in the subclass, both before init and after
        // release.
        return null;
    }

    @Override
    public void addTimeLine(boolean showTimeLine) {

    }

    @Override
    public void doControllerSkip() {

    }

    @Override
    public boolean isFullInitialization() {
        return false;
    }

}
