/*
 * Owns the view that hosts the player's video surface and moves it between small, full and
 * floating (suspend) windows. On start it builds a PlayerWindowView, attaches the player's video
 * view, applies the configured small and suspend layout params and matches the current screen
 * type. It registers itself as the IVideoWindowControl local service so other code can request
 * window switches. Each switch stores the new screen type, notifies the process callback, changes
 * the view layout and then adjusts player scaling, in that order. Playback, ad and auth callbacks
 * toggle the surface, background, buffer and logo views, and outside the small window it consumes
 * remote keys and forwards some of them.
 */
package com.letv.tv.control.letv.controller.window;

import android.view.KeyEvent;
import android.view.View;

import com.letv.core.log.Logger;
import com.letv.core.player.LeAdjustType;
import com.letv.core.player.LePlaySettingManager;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.PvDataModel;
import com.letv.core.utils.HandlerUtils;
import com.letv.tv.control.letv.callback.PlayerControllerViewType;
import com.letv.tv.control.letv.callback.PlayerEnum;
import com.letv.tv.control.letv.controller.BasePlayerFloatingController;
import com.letv.tv.control.letv.model.VideoAuthInfo;
import com.letv.tv.control.letv.view.IPlayerControllerView;

public class PlayerVideoWindowController extends BasePlayerFloatingController
        implements IVideoWindowControl {

    private PlayerWindowView mPlayerWindowView;

    /**
     * Delay in milliseconds before doFloatScreenPlay retries when the window view does not exist
     * yet.
     */
    private static final int DELAY_INIT_PLAYVIEW_REJUST_MS = 500;

    // for small screen view click
    private View.OnClickListener mSmallWindowClickListener;

    /**
     * Set when the album finishes and cleared on each new auth result. While it is set,
     * handleSmallWindowClick still runs the listener but returns false.
     */
    private boolean albumOver = false;

    @Override
    public void onControllerRegisterService() {
        super.onControllerRegisterService();
        // Registration makes this instance reachable through IVideoWindowControl;
        // onControllerRelease unregisters the same class and instance pair.
        getControllerManager().registerLocalService(IVideoWindowControl.class,
                this);
    }

    @Override
    public void onControllerRelease() {
        super.onControllerRelease();
        getControllerManager().unregisterLocalService(
                IVideoWindowControl.class, this);
        // The view is created only in onControllerStart, so a controller released before it
        // started has no view to release.
        if (mPlayerWindowView != null) {
            mPlayerWindowView.doRelease();
        }
    }

    @Override
    public void onBufferStart(int percent) {
        super.onBufferStart(percent);
        if (mPlayerWindowView != null) {
            mPlayerWindowView.setBufferViewVisibility();
        }
    }

    @Override
    public void onBufferEnd() {
        super.onBufferEnd();
        if (mPlayerWindowView != null) {
            mPlayerWindowView.setBufferViewVisibility();
        }
    }

    @Override
    public void onAdPlayFinish(PlayerEnum.AdType adType, PlayerEnum.AdFinishType finishType) {
        super.onAdPlayFinish(adType, finishType);
        // The logo is refreshed after any ad finish except a pre-roll one.
        if (adType != PlayerEnum.AdType.PRE) {
            trySetLogoViewVisibility(true);
        }
    }

    @Override
    public void onExitPlayer(PlayerEnum.ExitPlayerType exitPlayerType) {
        super.onExitPlayer(exitPlayerType);
        // 释放窗口
        removeVideoView();
    }

    @Override
    public void removeVideoView() {
        if (mPlayerWindowView != null) {
            mPlayerWindowView.removeSurfaceView();
        }
    }

    @Override
    public void onControllerStart() {
        super.onControllerStart();
        // A new window view is built on each start. onStartVideoAuth, onGetVideoAuthInfo,
        // onAdPlayStart, onAdPrepared, onMediaPlayerPrepared, showAlbumBg and
        // setVideoViewFocusable use it without a null check, so they require this method to have
        // run first.
        mPlayerWindowView = new PlayerWindowView(getContext());
        mPlayerWindowView.addSurfaceView(getPlayerControl2().getVideoView());
        log("onControllerStart add SurfaceView = "
                + getPlayerControl2().getVideoView() + ", activity = "
                + getActivity());
        mPlayerWindowView.setPlayerRootView(
                getPlayerControllerViewManager2().getRootView());
        mPlayerWindowView.setSmallRootViewLayoutParams(
                getPlayerInfoHelper().getPlayerConfigInfo()
                        .getSmallWindowLayoutParams());
        mPlayerWindowView.setSuspendRootViewLayoutParams(
                getPlayerInfoHelper().getPlayerConfigInfo()
                        .getSuspendWindowLayoutParams());
        // Every non-small type, suspend included, starts in the full layout here; only
        // doFloatScreenPlay applies the floating layout.
        if (isSmallWindow2()) {
            mPlayerWindowView.updateToSmallWindow();
        } else {
            mPlayerWindowView.updateToFullWindow();
        }
        mPlayerWindowView.showVideoLaunchBg();
        showFloatingView();
    }

    @Override
    public void onMediaPlayerStartPlay(boolean isAutoPlay) {
        super.onMediaPlayerStartPlay(isAutoPlay);
        if (mPlayerWindowView != null) {
            // Small window: only the scaling is adjusted. Suspend: nothing changes apart from a
            // log line. Otherwise the full layout is reapplied and the player uses the default
            // adjust type from the play settings.
            if (isSmallWindow2()) {
                getPlayerControl2().adjust(PlayerEnum.PlayerScreenType.SMALL);
                Logger.d("-------small screen start ----");
            } else if (isSuspendWindow2()) {
                Logger.d("-------floating layer start ----");
            } else {
                mPlayerWindowView.updateToFullWindow();
                LeAdjustType adjustType = LePlaySettingManager
                        .getDefAdjustType();
                getPlayerControl2().adjust(adjustType);
                Logger.d("-------large screen start----");
            }
        }
    }

    @Override
    public void onStartVideoAuth() {
        super.onStartVideoAuth();
        mPlayerWindowView.showVideoLaunchBg();
        trySetLogoViewVisibility(false);
        mPlayerWindowView.setBufferViewVisibility();
    }

    @Override
    public void onGetVideoAuthInfo(VideoAuthInfo vip) {
        super.onGetVideoAuthInfo(vip);

        // A new auth result resets per-video state: the small-window click listener must be set
        // again through setSmallViewClickListener, and the album-over flag is cleared.
        mPlayerWindowView.setAlbumBgUrl();
        mSmallWindowClickListener = null;
        albumOver = false;
    }

    @Override
    public void onAdPlayStart(PlayerEnum.AdType type) {
        super.onAdPlayStart(type);
        mPlayerWindowView.showSurfaceView();
        trySetLogoViewVisibility(false);
    }

    @Override
    public void onAdPrepared(long trialWatchingTime, PlayerEnum.AdType type) {
        super.onAdPrepared(trialWatchingTime, type);
        // show video view
        mPlayerWindowView.showSurfaceView();
        trySetLogoViewVisibility(false);
    }

    @Override
    public void onMediaPlayerPrepared(boolean isAutoPlay) {
        super.onMediaPlayerPrepared(isAutoPlay);
        // show video view
        mPlayerWindowView.showSurfaceView();
        trySetLogoViewVisibility(true);
    }

    @Override
    public void onVideoScreenChanged(PlayerEnum.PlayerScreenType oldScreenType,
            PlayerEnum.PlayerScreenType newScreenType) {
        super.onVideoScreenChanged(oldScreenType, newScreenType);
        // The argument is false only for the small window and true for full and suspend windows.
        trySetLogoViewVisibility(!isSmallWindow2());
    }

    @Override
    public void doSmallScreenPlay() {
        log("doSmallScreenPlay");
        // 1、更新Player
        if (!isSmallWindow2()) {
            // 获取旧屏幕
            PlayerEnum.PlayerScreenType oldScreen = getPlayerInfoHelper()
                    .getPlayerScreenType();
            // 更新为小窗口
            PlayerEnum.PlayerScreenType newScreen = PlayerEnum.PlayerScreenType.SMALL;
            // The type is stored before the callback fires, so handlers that read the helper's
            // screen type during onVideoScreenChanged get SMALL. The view layout and player
            // scaling change only afterwards.
            getPlayerInfoHelper().setPlayerScreenType(newScreen);
            getProcessStateCallback().onVideoScreenChanged(oldScreen,
                    newScreen);
            // 2、更新显示
            if (mPlayerWindowView != null) {
                mPlayerWindowView.updateToSmallWindow();
            }
            // 3、播放器拉伸
            getPlayerControl2().adjust(PlayerEnum.PlayerScreenType.SMALL);
        }
    }

    @Override
    public void doFullScreenPlay() {
        log("doFullScreenPlay");
        // 1、更新Player
        if (!isFullWindow2()) {
            // 获取旧屏幕
            PlayerEnum.PlayerScreenType oldScreen = getPlayerInfoHelper()
                    .getPlayerScreenType();
            // 更新为大窗口
            PlayerEnum.PlayerScreenType newScreen = PlayerEnum.PlayerScreenType.FULL;
            // Same order as doSmallScreenPlay, but scaling uses the default adjust type instead of
            // a fixed SMALL.
            getPlayerInfoHelper().setPlayerScreenType(newScreen);
            getProcessStateCallback().onVideoScreenChanged(oldScreen,
                    newScreen);
            // 2、更新显示
            if (mPlayerWindowView != null) {
                mPlayerWindowView.updateToFullWindow();
            }
            // 3、播放器拉伸
            LeAdjustType adjustType = LePlaySettingManager.getDefAdjustType();
            getPlayerControl2().adjust(adjustType);
        }

        // 4、大屏幕 上报PV
        VideoAuthInfo vip = getPlayerInfoHelper().getVideoAuthInfo();
        // The page-view report sits outside the screen check, so it runs on every call as long as
        // auth info exists, even when the window was already full. It carries the album and video
        // ids.
        if (vip != null) {
            ReportTools
                    .reportPv(PvDataModel.getBuilder().cur_url("352003")
                            .pid(vip.getAlbumId()).vid(vip.getVideoId())
                            .build());
        }

    }

    @Override
    public void doFloatScreenPlay() {
        log("doFloatScreenPlay");
        // Does nothing when the window is already suspended.
        if (!isSuspendWindow2()) {
            // 获取旧屏幕
            final PlayerEnum.PlayerScreenType oldScreen = getPlayerInfoHelper()
                    .getPlayerScreenType();
            // 更新为悬浮窗口
            final PlayerEnum.PlayerScreenType newScreen = PlayerEnum.PlayerScreenType.SUSPEND;
            // Before onControllerStart there is no window view, so the switch is retried once
            // after 500 ms. If the view is still missing then, nothing changes, not even the
            // stored screen type. The old type is captured now, before the delay, and both values
            // are final so the runnable can capture them.
            if (mPlayerWindowView == null) {
                HandlerUtils.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mPlayerWindowView != null) {
                            getPlayerInfoHelper().setPlayerScreenType(newScreen);
                            getProcessStateCallback()
                                    .onVideoScreenChanged(oldScreen, newScreen);
                            // 2、更新显示
                            mPlayerWindowView.updateToFloatWindow();
                            // 3、播放器拉伸
                            getPlayerControl2()
                                    .adjust(PlayerEnum.PlayerScreenType.SUSPEND);
                        }
                    }
                }, DELAY_INIT_PLAYVIEW_REJUST_MS);
            } else {
                getPlayerInfoHelper().setPlayerScreenType(newScreen);
                getProcessStateCallback().onVideoScreenChanged(oldScreen,
                        newScreen);
                // 2、更新显示
                mPlayerWindowView.updateToFloatWindow();
                // 3、播放器拉伸
                getPlayerControl2().adjust(PlayerEnum.PlayerScreenType.SUSPEND);
            }

        }
    }

    @Override
    public void onAlbumVideoPlayOver() {
        super.onAlbumVideoPlayOver();
        albumOver = true;
    }

    @Override
    public boolean handleSmallWindowClick(View view) {
        // Returns true only when a listener is set and the album has not finished. The listener
        // runs in both cases, so after the album ends the click is still delivered but the caller
        // is told it was not handled.
        boolean isNote = false;
        if (mSmallWindowClickListener != null) {
            log("handleSmallWindowClick  :" + mSmallWindowClickListener);
            mSmallWindowClickListener.onClick(view);
            if (!albumOver) {
                isNote = true;
            }
        }
        return isNote;
    }

    private void trySetLogoViewVisibility(boolean isAdAndVideo) {
        if (isSmallWindow2() || !getPlayerControl2().isInPlaybackState()
                || getPlayerControl2().isPlayingAD() || !isAdAndVideo) {
            if (mPlayerWindowView != null) {
                mPlayerWindowView.setLogoViewVisibility();
            }
        } else {
            if (mPlayerWindowView != null) {
                mPlayerWindowView.setLogoViewVisibility();
            }
        }

    }

    private interface IVideoWindowControllerView extends IPlayerControllerView {
    }

    private final IVideoWindowControllerView mVideoWindowControllerView = new IVideoWindowControllerView() {
        @Override
        public PlayerControllerViewType getViewType() {
            return PlayerControllerViewType.VIDEO_WINDOW;
        }

        @Override
        public View getView() {
            return mPlayerWindowView;
        }

        @Override
        public PlayerEnum.KeyEventHandlerType handlerKeyEvent(final KeyEvent keyEvent) {
            PlayerEnum.KeyEventHandlerType handlerType;
            // Keys are handled only outside the small window; in the small window every key
            // returns NONE.
            if (isSmallWindow2()) {
                handlerType = PlayerEnum.KeyEventHandlerType.NONE;
            } else {
                switch (keyEvent.getKeyCode()) {
                    // back
                    case KeyEvent.KEYCODE_BACK: {
                        // 小窗口处理
                        if (isContainSmallWindow2()) {
                            if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                                doSmallScreenPlay();
                            }
                            handlerType = PlayerEnum.KeyEventHandlerType.SELF;
                        } else {
                            handlerType = PlayerEnum.KeyEventHandlerType.NONE;
                        }
                    }
                        break;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                    case KeyEvent.KEYCODE_DPAD_UP:
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                    case KeyEvent.KEYCODE_ENTER:
                    case KeyEvent.KEYCODE_MENU: {
                        // These keys are always consumed outside the small window but are
                        // forwarded to the process callback only during non-ad playback.
                        // Forwarding is posted to the main handler, so the callback runs after
                        // this method returns. keyEvent is final so the posted runnables can
                        // capture it. Actions other than up and down are consumed without being
                        // forwarded.
                        if (getPlayerControl2().isInPlaybackState()
                                && !getPlayerControl2().isPlayingAD()) {
                            if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                                HandlerUtils.getMainHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        getProcessStateCallback().onVideoWindowKeyUp(keyEvent.getKeyCode());
                                    }
                                });
                            } else if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                                HandlerUtils.getMainHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        getProcessStateCallback().onVideoWindowKeyDown(keyEvent.getKeyCode());
                                    }
                                });
                            }
                        }
                        handlerType = PlayerEnum.KeyEventHandlerType.SELF;
                    }
                        break;
                    default:
                        handlerType = PlayerEnum.KeyEventHandlerType.NONE;
                        break;
                }
            }
            return handlerType;
        }
    };

    @Override
    public Class<? extends IPlayerControllerView> getControllerViewClass() {
        return IVideoWindowControllerView.class;
    }

    @Override
    public IPlayerControllerView getFloatingControllerView() {
        return mVideoWindowControllerView;
    }

    /**
     * Requires the window view from onControllerStart. true shows the launch background and false
     * shows the album background.
     */
    @Override
    public void showAlbumBg(boolean isLaunchBg) {
        if (isLaunchBg) {
            mPlayerWindowView.showVideoLaunchBg();
        } else {
            mPlayerWindowView.showVideoAlbumBg();
        }
    }

    @Override
    public void setSmallViewClickListener(View.OnClickListener mClickListener) {
        mSmallWindowClickListener = mClickListener;
    }

    @Override
    public void setVideoViewFocusable(boolean isFocusable) {
        mPlayerWindowView.updatePlayerViewFocusable(isFocusable);
    }
}
