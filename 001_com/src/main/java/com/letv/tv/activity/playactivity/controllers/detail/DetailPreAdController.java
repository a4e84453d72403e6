/*
 * Pre-roll ad controller for the detail page that delays showing a fetched ad until the
 * small-screen controller is not changing to or from full-screen. fetchCallback2 receives the
 * fetch result. With an ad, tryToShowAd sets isSettingAd and posts MSG_PLAY_AD after 1000 ms, and
 * doSelfPlayAd then starts the ad or re-posts itself every 60 ms. Without an ad, the original URL
 * is played and fetch listeners are told there is none. It also skips the ad logic when the same
 * video and user return after completion, and it leaves keys unhandled in the small view.
 */
package com.letv.tv.activity.playactivity.controllers.detail;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.letv.core.log.Logger;
import com.letv.core.login.utils.LoginUtils;
import com.letv.tv.activity.playactivity.controllers.IADFetcher;
import com.letv.tv.activity.playactivity.controllers.PrevideoADController;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.tv.activity.playactivity.controllers.core.IPlayInfoRetriever;
import com.letv.tv.activity.playactivity.controllers.core.IPlayingContext;
import com.letv.tv.activity.playactivity.controllers.core.IViewManager;
import com.letv.tv.activity.playactivity.controllers.core.PlayingContextListener;
import com.letv.tv.ad.AdApi;
import com.letv.tv.ad.FetchAdCallback;

/**
 * 前贴片广告
 */
public class DetailPreAdController extends PrevideoADController {

    @Override
    protected String getName() {
        return getClass().getSimpleName();
    }

    /**
     * isSettingAd marks an ad as pending. resetState or a start clears it, and queued MSG_PLAY_AD
     * messages are then ignored.
     */
    private void tryToShowAd() {
        Logger.print("DetailPreAdController", getName() + "play---ad---tryToShowAd---");
        isSettingAd = true;
        mHandler.sendEmptyMessageDelayed(MSG_PLAY_AD, 1000L);
    }

    /**
     * This runs on MSG_PLAY_AD. While an ad is pending and the small-screen controller is missing
     * or mid full-screen change, it re-posts every 60 ms until it can start or the state is reset.
     */
    private void doSelfPlayAd() {
        if (isSettingAd) {
            if (getSmallerPlayer() != null && !getSmallerPlayer().isOnFullChanging()) {
                Logger.print("DetailPreAdController", getName() + "play---ad------doAdStart---");
                startAdDisplay();
                // The flag is cleared after the start so that a stray queued attempt does nothing.
                isSettingAd = false;
            } else {
                Logger.print("DetailPreAdController", getName() + "play---ad------isOnFullChanging---");
                mHandler.sendEmptyMessageDelayed(MSG_PLAY_AD, 60);
            }
        }
    }

    private static final int MSG_REFRESH = 1;

    private static final int MSG_PLAY_AD = 2;

    /**
     * Holds the small-player service only when it is a BaseSmallScreenController, which provides
     * isOnFullChanging.
     */
    private BaseSmallScreenController iSmallerPlayer;

    /**
     * Video id and user id seen at the last delegated onPlayingInfoReady; together with completed
     * they detect a repeat of a finished video.
     */
    private String hasPlayedAdVid = "";
    private String uid = "";
    /**
     * Set by onCompletion and cleared only in onRelease.
     */
    private boolean completed = false;
    private boolean isSettingAd = false;
    /**
     * The no-argument Handler binds to the creating thread's Looper. dispatchMessage handles both
     * message types before calling super.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {

            switch (msg.what) {
                case MSG_REFRESH: {
                    refeshLayout();
                    break;
                }
                case MSG_PLAY_AD: {
                    doSelfPlayAd();
                    break;
                }
            }
            super.dispatchMessage(msg);
        }
    };

    protected FetchAdCallback fetchCallback2 = new FetchAdCallback() {

        @Override
        public void onStartFetchAd(AdApi adApi) {
        }

        @Override
        public void onFinishFetchAd(AdApi adApi, boolean hasAdToShow) {
            // If the activity is finishing, the state is reset and the fetch result is dropped.
            if (getActivity().isFinishing()) {
                resetAdState();
                return;
            }
            if (hasAdToShow) {
                Logger.print("DetailPreAdController", "play---ad---hasAdToShow---");
                tryToShowAd();
            } else {
                Logger.print("DetailPreAdController", "play---ad---server does not required to show ad, playing original url");
                // With no ad, playback goes back to originalUrl. The ad state is marked ready
                // without an ad, and every listener is told hasAd is false.
                getPlayingContext().setPlayingUrl(originalUrl);
                resetAdState();
                DetailPreAdController.this.adApi = adApi;
                /** 更新相关广告数据 */
                adReady = true;
                hasAd = false;
                for (IADFetcher.OnAdFetchedListener listener : fetchAdListeners) {
                    listener.onFinishedFetchingAd(DetailPreAdController.this.adApi, hasAd);
                }
            }
        }
    };

    private final IViewManager.PlayerWindowBoundsChangeListener mPlayerBoundsChanged = new IViewManager.PlayerWindowBoundsChangeListener() {
        @Override
        public void onPlayerWindowBoundsChanged(Rect newBounds) {
            // Null bounds trigger an immediate redraw. If an ad was pending, its queued attempt is
            // removed and the 1000 ms wait starts over.
            if (newBounds == null) {
                adjustView(0);
                if (isSettingAd) {
                    isSettingAd = false;
                    mHandler.removeMessages(MSG_PLAY_AD);
                    tryToShowAd();
                }
            }
        }
    };

    private void adjustView(int delay) {
        // Any queued refresh is removed first, so at most one stays pending; a delay of 0 posts at
        // once.
        mHandler.removeMessages(MSG_REFRESH);
        if (delay == 0) {
            mHandler.sendEmptyMessage(MSG_REFRESH);
        } else {
            mHandler.sendEmptyMessageDelayed(MSG_REFRESH, delay);
        }

    }

    private void refeshLayout() {
        // Both the video view and the root view are invalidated so each one redraws.
        getViewManager().getVideoView().invalidate();
        getViewManager().getRootView().invalidate();
    }

    /**
     * This drops a pending ad start without touching pending refreshes.
     */
    private void resetState() {
        isSettingAd = false;
        mHandler.removeMessages(MSG_PLAY_AD);
    }

    /**
     * A service of another type leaves the cache null, and the check repeats on the next call.
     */
    private BaseSmallScreenController getSmallerPlayer() {
        if (iSmallerPlayer == null) {
            ISmallerPlayer smallerPlayer = getControllerManager().getLocalService(ISmallerPlayer.class);
            if (smallerPlayer instanceof BaseSmallScreenController) {
                iSmallerPlayer = (BaseSmallScreenController) smallerPlayer;
            }
        }
        return iSmallerPlayer;
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent keyEvent) {
        // Keys are left unhandled while the player is in its small view.
        if (getSmallerPlayer().getInSmallerView()) {
            return false;
        }
        return super.onDispatchKeyEvent(keyEvent);
    }

    @Override
    public void onInit(ControllerManager controllerManager) {
        super.onInit(controllerManager);
        // Fetch results go through fetchCallback2, so the delayed start path above is used.
        setFetchCallback(fetchCallback2);
        getViewManager().addPlayerWindowBoundsListener(mPlayerBoundsChanged);
        getSmallerPlayer();
    }

    @Override
    public void onCompletion() {
        completed = true;
        super.onCompletion();
    }

    @Override
    public void onStartingNewPlayback(IPlayingContext.IPlayingResource resource) {
        // Any pending ad start from the previous resource is cancelled before the new playback.
        resetState();
        super.onStartingNewPlayback(resource);
    }

    @Override
    public boolean onPlayingInfoReady(IPlayInfoRetriever source, PlayingContextListener.InfoUpdateReason updateReason) {
        resetState();
        boolean isHandle = false;
        // Example: if video X finished for user U, a later info-ready for X with uid U calls
        // onCompletion again and returns true without calling super. A different video or user
        // records the new ids and delegates.
        if (completed && hasPlayedAdVid.equals(source.getVrsVideoInfoId()) && uid.equals(LoginUtils.getUid())) {
            onCompletion();
            isHandle = true;
        } else {
            uid = LoginUtils.getUid();
            hasPlayedAdVid = source.getVrsVideoInfoId();
            isHandle = super.onPlayingInfoReady(source, updateReason);
        }

        return isHandle;
    }

    @Override
    public void onRelease() {
        // Release clears the completion memory, queued refreshes and any pending ad, then detaches
        // the listener.
        completed = false;
        mHandler.removeMessages(MSG_REFRESH);
        resetState();
        getViewManager().removePlayerWindowBoundsListener(mPlayerBoundsChanged);
        super.onRelease();
    }

    @Override
    public void onActivityPause() {
        // Pause drops only queued refreshes; a pending ad start stays queued.
        mHandler.removeMessages(MSG_REFRESH);
        super.onActivityPause();
    }
}
