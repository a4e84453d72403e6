/*
 * Coordinates one player screen's controllers. It fans out activity lifecycle, playback-process
 * and media-player events to every controller in list order, and keeps a map of local services
 * keyed by class that controllers register and look up. The expected order is: setControllers
 * once, initController, startController, then events, then exitPlayer, whose pre-release and
 * release passes run at most once. The start flag, the exit flag and the video-auth service's
 * first-auth state gate a set of events, so those events are dropped unless the player is started,
 * not exiting, and first auth has begun. Some of those events also wait until the player info
 * helper holds auth info.
 */
package com.letv.tv.control.letv.manager;

import android.app.Activity;
import android.content.Context;

import com.letv.core.log.Logger;
import com.letv.core.model.PlayHistoryModel;
import com.letv.core.model.StreamCode;
import com.letv.tv.control.letv.callback.IPlayerActivityLifeCycleCallback;
import com.letv.tv.control.letv.callback.IPlayerMediaPlayerCallback;
import com.letv.tv.control.letv.callback.IPlayerProcessCallback;
import com.letv.tv.control.letv.callback.PlayerEnum;
import com.letv.tv.control.letv.controller.IPlayerController;
import com.letv.tv.control.letv.controller.auth.IVideoAuthControl;
import com.letv.tv.control.letv.controller.auth.LowAuthController;
import com.letv.tv.control.letv.model.VideoAuthInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class PlayerControllerManagerCore implements IPlayerControllerManager {
    /**
     * Taken from the runtime class, so log lines from a concrete subclass carry the subclass name
     * rather than this abstract one.
     */
    private final String TAG = getClass().getSimpleName();
    private final Context mContext;
    private final Activity mActivity;
    /**
     * Maps a service class to the instance registered for it; register, unregister and lookup each
     * synchronize on this map, and a missing key reads as null.
     */
    private final HashMap<Class, Object> mServices = new HashMap<Class, Object>();
    /**
     * Dispatch order for every event follows this list's order; it is filled once by
     * setControllers and emptied by cleanControllers.
     */
    private final List<IPlayerController> controllerList = new ArrayList<>();
    /**
     * Set true only by startController; several process and media events are ignored while it is
     * false.
     */
    private boolean isControllerStart = false;
    /**
     * Set once by handlerExitPlayer and not reset here, so repeated exit requests are ignored and
     * pause, stop and gated events stop reaching controllers.
     */
    private boolean isControllerExit = false;

    /**
     * Keeps the activity for getActivity, but getContext hands out the application context, so
     * context users do not hold the activity itself.
     */
    public PlayerControllerManagerCore(Activity activity) {
        mActivity = activity;
        mContext = activity.getApplicationContext();
    }

    protected void log(String msg) {
        Logger.i(TAG, msg);
    }

    @Override
    public final Context getContext() {
        return mContext;
    }

    @Override
    public final Activity getActivity() {
        return mActivity;
    }

    @Override
    public final <T> void registerLocalService(Class<T> serviceClass, Object serviceImpl) {
        synchronized (mServices) {
            T oj = getLocalService(serviceClass);
            if (oj == null) {
                mServices.put(serviceClass, serviceImpl);
            } else {
                if (oj != serviceImpl) {
                    throw new RuntimeException("Service already registered: " + serviceImpl.toString());
                }
            }
        }
    }

    @Override
    public final <T> void unregisterLocalService(Class<T> serviceClass, Object serviceImpl) {
        synchronized (mServices) {
            T oj = getLocalService(serviceClass);
            if (oj != null && oj == serviceImpl) {
                mServices.remove(serviceClass);
            } else {
                if (oj != null) {
                    throw new RuntimeException("Trying to unregister a service that is not registered." + serviceImpl.toString());
                }
            }
        }
    }

    @Override
    public final <T> T getLocalService(Class<T> serviceClass) {
        synchronized (mServices) {
            return (T) mServices.get(serviceClass);
        }
    }

    @Override
    public final void setControllers(List<IPlayerController> list) {
        if (!controllerList.isEmpty()) {
            throw new RuntimeException("controllers is not allowed to be modified after init");
        }
        controllerList.addAll(list);
    }

    @Override
    public final List<IPlayerController> getControllers() {
        return controllerList;
    }

    @Override
    public final void initController() {
        log("onControllerInit");
        for (IPlayerController controller : getControllers()) {
            controller.onControllerInit(this);
        }
        log("onControllerRegisterService");
        for (IPlayerController controller : getControllers()) {
            controller.onControllerRegisterService();
        }
        log("onControllerGetService");
        for (IPlayerController controller : getControllers()) {
            controller.onControllerGetService();
        }
    }

    @Override
    public final boolean isControllerStart() {
        return isControllerStart;
    }

    @Override
    public final void startController() {
        isControllerStart = true;
        log("onControllerStart");
        for (IPlayerController controller : getControllers()) {
            controller.onControllerStart();
        }
    }

    @Override
    public void exitPlayer() {
        log("exitPlayer");
        handlerExitPlayer();
    }

    @Override
    public void cleanControllers() {
        if (this.controllerList.size() > 0) {
            for (IPlayerController controller : this.controllerList) {
                if (controller instanceof LowAuthController) {
                    controller.onControllerRelease();
                }
            }
        }
        this.controllerList.clear();
        this.mServices.clear();
    }

    @Override
    public final boolean isExitPlayer() {
        return isControllerExit;
    }

    /**
     * Idempotent: the flag is set before any controller is called, so an exit triggered again from
     * inside a release callback returns early instead of recursing. Pre-release runs on every
     * controller before any of them is released.
     */
    private void handlerExitPlayer() {
        if (isControllerExit) {
            log("controller is already exit");
            return;
        }
        isControllerExit = true;
        log("onControllerPreRelease");
        for (IPlayerController controller : getControllers()) {
            controller.onControllerPreRelease();
        }
        log("onControllerRelease");
        for (IPlayerController controller : getControllers()) {
            controller.onControllerRelease();
        }
    }

    /**
     * Forwards activity lifecycle events to the controllers; start, resume and back always pass
     * through, while pause and stop are skipped once the player has exited.
     */
    private final IPlayerActivityLifeCycleCallback mPlayerActivityLifeCycleCallback = new IPlayerActivityLifeCycleCallback() {
        @Override
        public void onActivityStart(boolean isRestart) {
            log("onActivityStart :" + isRestart);
            for (IPlayerController controller : getControllers()) {
                controller.onActivityStart(isRestart);
            }
        }

        @Override
        public void onActivityResume() {
            log("onActivityResume");
            for (IPlayerController controller : getControllers()) {
                controller.onActivityResume();
            }
        }

        @Override
        public void onActivityPause() {
            log("onActivityPause :" + isControllerExit);
            // After exit the controllers have already been released, so pause and stop are not
            // forwarded to them.
            if (!isControllerExit) {
                for (IPlayerController controller : getControllers()) {
                    controller.onActivityPause();
                }
            }
        }

        @Override
        public void onActivityStop() {
            log("onActivityStop :" + isControllerExit);
            if (!isControllerExit) {
                for (IPlayerController controller : getControllers()) {
                    controller.onActivityStop();
                }
            }
        }

        @Override
        public boolean onActivityBackPressed() {
            log("onActivityBackPressed");
            for (IPlayerController controller : getControllers()) {
                if (controller.onActivityBackPressed()) {
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * Forwards playback-process events. Auth info and ad events pass only after start, before
     * exit, and once first auth has begun; the other events here reach controllers
     * unconditionally.
     */
    private final IPlayerProcessCallback mPlayerProcessCallback = new IPlayerProcessCallback() {
        @Override
        public void onGetVideoPlayRecord(PlayHistoryModel historyModel) {
            log("onGetVideoPlayRecord historyModel :" + historyModel);
            for (IPlayerController controller : getControllers()) {
                controller.onGetVideoPlayRecord(historyModel);
            }
        }

        @Override
        public void onGetVideoPlayList(boolean isRequestFinish) {
            log("onGetVideoPlayList :" + isRequestFinish);
            for (IPlayerController controller : getControllers()) {
                controller.onGetVideoPlayList(isRequestFinish);
            }
        }

        @Override
        public void onStartVideoAuth() {
            log("onStartVideoAuth");
            for (IPlayerController controller : getControllers()) {
                controller.onStartVideoAuth();
            }
        }

        @Override
        public void onGetVideoAuthInfo(VideoAuthInfo authInfo) {
            log("onGetVideoAuthInfo authInfo = " + authInfo
                    + ", isExitPlayer = " + isExitPlayer()
                    + ", isControllerStart = " + isControllerStart()
                    + ", isStartFirstVideoAuth = " + isStartFirstVideoAuth());
            // Dropped unless the player has started, has not exited and first video auth has
            // begun; with no auth service registered, the last check is false and the event is
            // dropped.
            if (isExitPlayer() || !isControllerStart() || !isStartFirstVideoAuth()) {
                return;
            }
            // Null auth info is discarded after the state checks, so controllers never receive a
            // null here.
            if (authInfo == null) {
                return;
            }
            for (IPlayerController controller : getControllers()) {
                controller.onGetVideoAuthInfo(authInfo);
            }
        }

        @Override
        public void onGetAdInfo(Object adInfo) {
            log("onGetAdInfo adInfo = " + adInfo);
            for (IPlayerController controller : getControllers()) {
                controller.onGetAdInfo(adInfo);
            }
        }

        @Override
        public void onVideoWindowKeyUp(int keyCode) {
            log("onVideoWindowKeyUp  keyCode :" + keyCode);
            for (IPlayerController controller : getControllers()) {
                controller.onVideoWindowKeyUp(keyCode);
            }
        }

        @Override
        public void onVideoWindowKeyDown(int keyCode) {
            log("onVideoWindowKeyDown  keyCode :" + keyCode);
            for (IPlayerController controller : getControllers()) {
                controller.onVideoWindowKeyDown(keyCode);
            }
        }


        @Override
        public void onVideoScreenChanged(PlayerEnum.PlayerScreenType oldScreenType, PlayerEnum.PlayerScreenType newScreenType) {
            log("onVideoScreenChanged  " + oldScreenType + " >>> " + newScreenType);
            // A change to the same screen type is logged but not forwarded, so controllers only
            // see real transitions.
            if (oldScreenType != newScreenType) {
                for (IPlayerController controller : getControllers()) {
                    controller.onVideoScreenChanged(oldScreenType, newScreenType);
                }
            }
        }

        @Override
        public void onSwitchVideoStream(StreamCode newStream) {
            log("onSwitchVideoStream  newStream :" + newStream);
            for (IPlayerController controller : getControllers()) {
                controller.onSwitchVideoStream(newStream);
            }
        }

        @Override
        public void onExitPlayer(PlayerEnum.ExitPlayerType type) {
            log("onExitPlayer  type :" + type);
            for (IPlayerController controller : getControllers()) {
                controller.onExitPlayer(type);
            }
        }

        @Override
        public void onAlbumVideoPlayOver() {
            log("onAlbumVideoPlayOver");
            for (IPlayerController controller : getControllers()) {
                controller.onAlbumVideoPlayOver();
            }
        }

        @Override
        public void onNetworkChanged(boolean isConnected) {
            log("onNetworkChanged  :" + isConnected);
            for (IPlayerController controller : getControllers()) {
                controller.onNetworkChanged(isConnected);
            }
        }

        @Override
        public void onError(PlayerEnum.ErrorType errorType, String errorCode, String errorMsg) {
            log("onError  type :" + errorType + " , code :" + errorCode + " , msg :" + errorMsg);
            for (IPlayerController controller : getControllers()) {
                controller.onError(errorType, errorCode, errorMsg);
            }
        }

        @Override
        public void onBottomListViewShowOrHide(boolean isShow) {
            for (IPlayerController controller : getControllers()) {
                controller.onBottomListViewShowOrHide(isShow);
            }
        }

        @Override
        public void onPauseViewShowOrHide(boolean isShow) {
            for (IPlayerController controller : getControllers()) {
                controller.onPauseViewShowOrHide(isShow);
            }
        }

        @Override
        public void onPlayControlViewShowOrHide(boolean isShow) {
            for (IPlayerController controller : getControllers()) {
                controller.onPlayControlViewShowOrHide(isShow);
            }
        }

        @Override
        public void onMenuViewShowOrHide(boolean isShow) {
            for (IPlayerController controller : getControllers()) {
                controller.onMenuViewShowOrHide(isShow);
            }
        }

        @Override
        public void onAdPrepared(long adDuration, PlayerEnum.AdType adType) {
            log("onAdPrepared " + adType + " , " + adDuration
                    + ", isExitPlayer = " + isExitPlayer()
                    + ", isControllerStart = " + isControllerStart()
                    + ", isStartFirstVideoAuth = " + isStartFirstVideoAuth()
                    + ", authInfo = " + getPlayerInfoHelper().getVideoAuthInfo());
            // Same state gate as auth info; unlike onAdPlayFinish, ad preparation does not require
            // stored auth info.
            if (isExitPlayer() || !isControllerStart() || !isStartFirstVideoAuth()) {
                return;
            }
            for (IPlayerController controller : getControllers()) {
                controller.onAdPrepared(adDuration, adType);
            }
        }

        @Override
        public void onAdPlayStart(PlayerEnum.AdType adType) {
            log("onAdPlayStart"
                    + " isExitPlayer = " + isExitPlayer()
                    + ", isControllerStart = " + isControllerStart()
                    + ", isStartFirstVideoAuth = " + isStartFirstVideoAuth()
                    + ", authInfo = " + getPlayerInfoHelper().getVideoAuthInfo());
            // Ad start uses the same three-part state gate as ad preparation, without the
            // auth-info check.
            if (isExitPlayer() || !isControllerStart() || !isStartFirstVideoAuth()) {
                return;
            }
            for (IPlayerController controller : getControllers()) {
                controller.onAdPlayStart(adType);
            }
        }

        @Override
        public void onAdPlayFinish(PlayerEnum.AdType adType, PlayerEnum.AdFinishType adFinishType) {
            log("onAdPrepared " + adType + " , " + adFinishType
                    + ", isExitPlayer = " + isExitPlayer()
                    + ", isControllerStart = " + isControllerStart()
                    + ", isStartFirstVideoAuth = " + isStartFirstVideoAuth()
                    + ", authInfo = " + getPlayerInfoHelper().getVideoAuthInfo());
            // Ad finish adds a fourth condition: the info helper must already hold auth info,
            // otherwise the finish is not forwarded.
            if (isExitPlayer() || !isControllerStart() || !isStartFirstVideoAuth() || getPlayerInfoHelper().getVideoAuthInfo() == null) {
                return;
            }
            for (IPlayerController controller : getControllers()) {
                controller.onAdPlayFinish(adType, adFinishType);
            }
        }

        @Override
        public void onTryLookEnd() {
            log("onTryLookEnd ");
            for (IPlayerController controller : getControllers()) {
                controller.onTryLookEnd();
            }
        }

    };
    /**
     * Forwards media-player events. Prepared, start-play and the three buffer events need the
     * state gate plus stored auth info; set path, pause, stop, completion, seek, total-percent and
     * errors always pass through.
     */
    private final IPlayerMediaPlayerCallback mPlayerMediaPlayerCallback = new IPlayerMediaPlayerCallback() {
        @Override
        public void onMediaPlayerSetVideoPath(boolean isStart) {
            log("onMediaPlayerSetVideoPath");
            for (IPlayerController controller : getControllers()) {
                controller.onMediaPlayerSetVideoPath(isStart);
            }
        }

        @Override
        public void onMediaPlayerPrepared(boolean hasSeekTo) {
            log("onMediaPlayerPrepared"
                    + " isExitPlayer = " + isExitPlayer()
                    + ", isControllerStart = " + isControllerStart()
                    + ", isStartFirstVideoAuth = " + isStartFirstVideoAuth()
                    + ", authInfo = " + getPlayerInfoHelper().getVideoAuthInfo());
            // State gate first: not exited, started, and first video auth begun.
            if (isExitPlayer() || !isControllerStart() || !isStartFirstVideoAuth()) {
                return;
            }
            // Even when the state allows it, preparation is held back until auth info has been
            // stored by the info helper.
            if (getPlayerInfoHelper().getVideoAuthInfo() == null) {
                return;
            }
            for (IPlayerController controller : getControllers()) {
                controller.onMediaPlayerPrepared(hasSeekTo);
            }
        }

        @Override
        public void onMediaPlayerStartPlay(boolean hasStartAd) {
            log("onMediaPlayerStartPlay  byUser :" + hasStartAd
                    + ", isExitPlayer = " + isExitPlayer()
                    + ", isControllerStart = " + isControllerStart()
                    + ", isStartFirstVideoAuth = " + isStartFirstVideoAuth()
                    + ", authInfo = " + getPlayerInfoHelper().getVideoAuthInfo());
            // Start of playback is gated the same way as preparation: state first, then stored
            // auth info.
            if (isExitPlayer() || !isControllerStart() || !isStartFirstVideoAuth()) {
                return;
            }
            if (getPlayerInfoHelper().getVideoAuthInfo() == null) {
                return;
            }
            for (IPlayerController controller : getControllers()) {
                controller.onMediaPlayerStartPlay(hasStartAd);
            }
        }

        @Override
        public void onMediaPlayerPausePlay(boolean hasStopAd) {
            log("onMediaPlayerPausePlay  byUser :" + hasStopAd);
            for (IPlayerController controller : getControllers()) {
                controller.onMediaPlayerPausePlay(hasStopAd);
            }
        }

        @Override
        public void onMediaPlayerStopPlay(boolean hasStopAd) {
            log("onMediaPlayerStopPlay  byUser :" + hasStopAd);
            for (IPlayerController controller : getControllers()) {
                controller.onMediaPlayerStopPlay(hasStopAd);
            }
        }

        @Override
        public void onMediaPlayerCompletion() {
            log("onMediaPlayerCompletion");
            for (IPlayerController controller : getControllers()) {
                controller.onMediaPlayerCompletion();
            }
        }

        @Override
        public void onMediaPlayerSeekStart(int seekToMillis, boolean fromOwner) {
            log("onMediaPlayerSeekStart  seekToPos :" + seekToMillis + " , byUser :" + fromOwner);
            for (IPlayerController controller : getControllers()) {
                controller.onMediaPlayerSeekStart(seekToMillis, fromOwner);
            }
        }

        @Override
        public void onMediaPlayerSeekComplete() {
            log("onMediaPlayerSeekComplete");
            for (IPlayerController controller : getControllers()) {
                controller.onMediaPlayerSeekComplete();
            }
        }

        @Override
        public void onBufferStart(int bufferPercent) {
            log("onBufferStart  progress :" + bufferPercent
                    + ", isExitPlayer = " + isExitPlayer()
                    + ", isControllerStart = " + isControllerStart()
                    + ", isStartFirstVideoAuth = " + isStartFirstVideoAuth()
                    + ", authInfo = " + getPlayerInfoHelper().getVideoAuthInfo());
            // Buffer start, update and end share this two-step gate, so buffering shown before
            // auth info exists never reaches controllers.
            if (isExitPlayer() || !isControllerStart() || !isStartFirstVideoAuth()) {
                return;
            }
            if (getPlayerInfoHelper().getVideoAuthInfo() == null) {
                return;
            }
            for (IPlayerController controller : getControllers()) {
                controller.onBufferStart(bufferPercent);
            }
        }

        @Override
        public void onBufferUpdate(int realPositionMillis) {
            log("onBufferUpdate  progress :" + realPositionMillis
                    + ", isExitPlayer = " + isExitPlayer()
                    + ", isControllerStart = " + isControllerStart()
                    + ", isStartFirstVideoAuth = " + isStartFirstVideoAuth()
                    + ", authInfo = " + getPlayerInfoHelper().getVideoAuthInfo());
            if (isExitPlayer() || !isControllerStart() || !isStartFirstVideoAuth()) {
                return;
            }
            if (getPlayerInfoHelper().getVideoAuthInfo() == null) {
                return;
            }
            for (IPlayerController controller : getControllers()) {
                controller.onBufferUpdate(realPositionMillis);
            }
        }

        @Override
        public void onBufferEnd() {
            log("onBufferEnd "
                    + " , isExitPlayer = " + isExitPlayer()
                    + ", isControllerStart = " + isControllerStart()
                    + ", isStartFirstVideoAuth = " + isStartFirstVideoAuth()
                    + ", authInfo = " + getPlayerInfoHelper().getVideoAuthInfo());
            if (isExitPlayer() || !isControllerStart() || !isStartFirstVideoAuth()) {
                return;
            }
            if (getPlayerInfoHelper().getVideoAuthInfo() == null) {
                return;
            }
            for (IPlayerController controller : getControllers()) {
                controller.onBufferEnd();
            }
        }

        @Override
        public void onBufferTotalPercentUpdate(int totolPercent) {
            log("onBufferTotalPercentUpdate  percent :" + totolPercent);
            // Total buffer percent is forwarded with no state or auth check.
            for (IPlayerController controller : getControllers()) {
                controller.onBufferTotalPercentUpdate(totolPercent);
            }
        }

        @Override
        public void onMediaPlayerError(int tag, String errorCode, String errorMsg, String playerKernel, String uuid) {
            log("onMediaPlayerError  model :" + tag + " , what :" + errorCode + ", msg = " + errorMsg + ", text = " + playerKernel + ", tip = " + uuid);
            // Errors reach every controller regardless of start, exit or auth state, including
            // after exit.
            for (IPlayerController controller : getControllers()) {
                controller.onMediaPlayerError(tag, errorCode, errorMsg, playerKernel, uuid);
            }
        }
    };

    /**
     * The three callback getters return the single instances created when the manager is
     * constructed, so the same object can be registered and unregistered by identity.
     */
    @Override
    public final IPlayerActivityLifeCycleCallback getPlayerActivityLifeCycleCallback() {
        return mPlayerActivityLifeCycleCallback;
    }

    @Override
    public final IPlayerProcessCallback getPlayerProcessCallback() {
        return mPlayerProcessCallback;
    }

    @Override
    public final IPlayerMediaPlayerCallback getPlayerMediaPlayerCallback() {
        return mPlayerMediaPlayerCallback;
    }

    /**
     * Reads first-auth state from the registered IVideoAuthControl. It returns false when no such
     * service is registered, which keeps every gated event blocked until a controller registers
     * one.
     */
    private boolean isStartFirstVideoAuth() {
        IVideoAuthControl auth = getLocalService(IVideoAuthControl.class);
        return auth != null ? auth.isStartFirstVideoAuth() : false;
    }
}
