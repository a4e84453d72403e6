/*
 * Drives a topic page's video window: it owns a PlayerWindowView, moves the player between small,
 * full and floating layouts, and turns key events into screen changes. onControllerRegisterService
 * publishes it as IVideoWindowControl, and onControllerStart builds the window view around the
 * player's video view and root view. Later playback callbacks (auth, ads, buffering, prepare)
 * refresh that view's surface, logo and buffer state. Each screen switch records the new
 * PlayerScreenType, reports old and new types through the process-state callback, resizes the
 * window view, then asks the player control to adjust its picture. onControllerRelease unregisters
 * the service and releases the view.
 */
package com.letv.tv.control.letv.controller.window;

import android.view.KeyEvent;
import android.view.View;

import com.letv.core.log.Logger;
import com.letv.core.player.LeAdjustType;
import com.letv.core.player.LePlaySettingManager;
import com.letv.core.utils.HandlerUtils;
import com.letv.tv.control.letv.callback.PlayerControllerViewType;
import com.letv.tv.control.letv.callback.PlayerEnum;
import com.letv.tv.control.letv.controller.BasePlayerFloatingController;
import com.letv.tv.control.letv.model.VideoAuthInfo;
import com.letv.tv.control.letv.view.IPlayerControllerView;

/**
 * 专题播放控制器
 *
 */
public class PlayerWindowControllerForTopic extends BasePlayerFloatingController implements IVideoWindowControl {

    /**
     * Wait before retrying a floating-window switch that was requested while mPlayerWindowView was
     * still null; see doFloatScreenPlay.
     */
    private final static int DELAY_INIT_PLAYVIEW_REJUST_MS = 500;

    /**
     * Created in onControllerStart and null before it; several callbacks below call it without a
     * null check, so they depend on onControllerStart having run first.
     */
    private PlayerWindowView mPlayerWindowView;

    /**
     * Set through setSmallViewClickListener and cleared in onGetVideoAuthInfo, so a click handler
     * lasts only until the next video's auth info arrives.
     */
    private View.OnClickListener mSmallWindowClickListener;
    /**
     * Selects the small-window screen type in doSmallScreenPlay: 6 gives SMALL_HOT_TOPIC, 5 gives
     * SMALL_TIME_LINE_TOPIC, and anything else gives SMALL_TOPIC.
     */
    private int mTypeTopic = 0;

    public PlayerWindowControllerForTopic(int typeTopic){
        mTypeTopic = typeTopic;
    }

    @Override
    public void onControllerRegisterService() {
        super.onControllerRegisterService();
        Logger.d("PlayerHighWindowController", "onControllerRegisterService");
        getControllerManager().registerLocalService(IVideoWindowControl.class, this);
    }

    @Override
    public void onControllerRelease() {
        super.onControllerRelease();
        // Unregistering mirrors the registration in onControllerRegisterService, so other
        // controllers can no longer look this instance up after release.
        getControllerManager().unregisterLocalService(IVideoWindowControl.class, this);

        if (mPlayerWindowView != null) {
            mPlayerWindowView.doRelease();
        }
    }

    @Override
    public void onBufferStart(int postion) {
        super.onBufferStart(postion);

        if (null != mPlayerWindowView) {
            mPlayerWindowView.setBufferViewVisibility();
        }
    }

    @Override
    public void onBufferEnd() {
        super.onBufferEnd();

        if (null != mPlayerWindowView) {
            mPlayerWindowView.setBufferViewVisibility();
        }
    }

    @Override
    public void onAdPlayFinish(PlayerEnum.AdType adType, PlayerEnum.AdFinishType adFinishType) {
        super.onAdPlayFinish(adType, adFinishType);

        // Pre-roll ads leave the logo untouched when they finish; every other ad type refreshes
        // logo visibility.
        if (PlayerEnum.AdType.PRE != adType) {
            trySetLogoViewVisibility();
        }
    }

    @Override
    public void onExitPlayer(PlayerEnum.ExitPlayerType exitPlayerType) {
        super.onExitPlayer(exitPlayerType);

        // Detaches the player's video view from the window on exit; removeSurfaceView also nulls
        // its reference, so repeated calls do nothing.
        removeVideoView();
    }

    @Override
    public void removeVideoView() {
        if (null != mPlayerWindowView) {
            mPlayerWindowView.removeSurfaceView();
        }
    }

    @Override
    public void onControllerStart() {
        super.onControllerStart();
        // The view is rebuilt on each start; the surface must be added and the root view set
        // before updateToSmallWindow or updateToFullWindow, which resize both.
        mPlayerWindowView = new PlayerWindowView(getContext());
        mPlayerWindowView.addSurfaceView(getPlayerControl2().getVideoView());
        mPlayerWindowView.setPlayerRootView(getPlayerControllerViewManager2().getRootView());
        mPlayerWindowView.setSmallRootViewLayoutParams(getPlayerInfoHelper().getPlayerConfigInfo().getSmallWindowLayoutParams());
        // The starting layout follows the screen type the player already reports, so a player that
        // starts small stays small.
        if (isSmallWindow2()) {
            mPlayerWindowView.updateToSmallWindow();
        } else {
            mPlayerWindowView.updateToFullWindow();
        }
        mPlayerWindowView.showVideoLaunchBg();

        showFloatingView();
    }

    @Override
    public void onStartVideoAuth() {
        super.onStartVideoAuth();

        mPlayerWindowView.showVideoLaunchBg();
        trySetLogoViewVisibility();
        mPlayerWindowView.setBufferViewVisibility();
    }

    @Override
    public void onGetVideoAuthInfo(VideoAuthInfo videoAuthInfo) {
        super.onGetVideoAuthInfo(videoAuthInfo);

        mPlayerWindowView.setAlbumBgUrl();
        // With the listener gone, handleSmallWindowClick returns false for the new video until a
        // caller sets one again.
        mSmallWindowClickListener = null;
    }

    @Override
    public void onAdPlayStart(PlayerEnum.AdType adType) {
        super.onAdPlayStart(adType);

        mPlayerWindowView.showSurfaceView();
        trySetLogoViewVisibility();
    }

    @Override
    public void onAdPrepared(long videoId, PlayerEnum.AdType adType) {
        super.onAdPrepared(videoId, adType);

        mPlayerWindowView.showSurfaceView();
        trySetLogoViewVisibility();
    }

    @Override
    public void onMediaPlayerPrepared(boolean isWatchHistory) {
        super.onMediaPlayerPrepared(isWatchHistory);


        mPlayerWindowView.showSurfaceView();
        trySetLogoViewVisibility();
    }

    @Override
    public void onVideoScreenChanged(PlayerEnum.PlayerScreenType playerScreenType, PlayerEnum
            .PlayerScreenType newPlayerScreenType) {
        super.onVideoScreenChanged(playerScreenType, newPlayerScreenType);
        trySetLogoViewVisibility();
    }

    @Override
    public void doSmallScreenPlay() {
        log("doSmallScreenPlay");
        // Skipped when already small, so repeated calls (BACK key-up, album end) don't report a
        // second screen change.
        if (!isSmallWindow2()) {
            PlayerEnum.PlayerScreenType oldPlayerScreenType = getPlayerInfoHelper().getPlayerScreenType();
            PlayerEnum.PlayerScreenType playerScreenType = PlayerEnum.PlayerScreenType.SMALL_TOPIC;
            if(mTypeTopic == 6){
                playerScreenType = PlayerEnum.PlayerScreenType.SMALL_HOT_TOPIC;
            }else if(mTypeTopic == 5){
                playerScreenType = PlayerEnum.PlayerScreenType.SMALL_TIME_LINE_TOPIC;
            }
            getPlayerInfoHelper().setPlayerScreenType(playerScreenType);
            // Listeners hear the change before the view is resized, with old and new types, e.g.
            // FULL to SMALL_HOT_TOPIC when mTypeTopic is 6.
            getProcessStateCallback().onVideoScreenChanged(oldPlayerScreenType, playerScreenType);
            if (null != mPlayerWindowView) {
                mPlayerWindowView.updateToSmallWindow();
            }
            // The adjust call repeats the mTypeTopic choice; for a value other than 0, 5 or 6 the
            // screen type becomes SMALL_TOPIC but no adjust is made.
            if(mTypeTopic == 0){
                getPlayerControl2().adjust(PlayerEnum.PlayerScreenType.SMALL_TOPIC);
            }else if(mTypeTopic == 6){
                getPlayerControl2().adjust(PlayerEnum.PlayerScreenType.SMALL_HOT_TOPIC);
            }else if(mTypeTopic == 5){
                getPlayerControl2().adjust(PlayerEnum.PlayerScreenType.SMALL_TIME_LINE_TOPIC);
            }
        }
    }

    @Override
    public void doFullScreenPlay() {
        log("doFullScreenPlay");
        if (!isFullWindow2()) {
            PlayerEnum.PlayerScreenType oldPlayerScreenType = getPlayerInfoHelper().getPlayerScreenType();
            PlayerEnum.PlayerScreenType playerScreenType = PlayerEnum.PlayerScreenType.FULL;
            getPlayerInfoHelper().setPlayerScreenType(playerScreenType);
            getProcessStateCallback().onVideoScreenChanged(oldPlayerScreenType, playerScreenType);
            if (null != mPlayerWindowView) {
                mPlayerWindowView.updateToFullWindow();
            }
            // Full screen adjusts with the stored default adjust type instead of a screen type,
            // unlike the small and floating paths.
            LeAdjustType defAdjustType = LePlaySettingManager.getDefAdjustType();
            getPlayerControl2().adjust(defAdjustType);
        }
    }

    @Override
    public void doFloatScreenPlay() {
        log("doFloatScreenPlay");
        if (!isSuspendWindow2()) {
            // Both types are captured now, so the delayed task reports the type that was current
            // when the request was made.
            final PlayerEnum.PlayerScreenType oldPlayerScreenType = getPlayerInfoHelper().getPlayerScreenType();
            final PlayerEnum.PlayerScreenType playerScreenType = PlayerEnum.PlayerScreenType.SUSPEND;
            if (null == mPlayerWindowView) { // 窗口视图尚未创建，延时后再设置
                HandlerUtils.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Rechecked after the delay; if the view still doesn't exist, the request
                        // is dropped without another retry.
                        if (null != mPlayerWindowView) {
                            getPlayerInfoHelper().setPlayerScreenType(playerScreenType);
                            getProcessStateCallback().onVideoScreenChanged(oldPlayerScreenType, playerScreenType);
                            mPlayerWindowView.updateToFloatWindow();
                            getPlayerControl2().adjust(PlayerEnum.PlayerScreenType.SUSPEND);
                        }
                    }
                }, DELAY_INIT_PLAYVIEW_REJUST_MS);
            } else {
                getPlayerInfoHelper().setPlayerScreenType(playerScreenType);
                getProcessStateCallback().onVideoScreenChanged(oldPlayerScreenType, playerScreenType);
                mPlayerWindowView.updateToFloatWindow();
                getPlayerControl2().adjust(PlayerEnum.PlayerScreenType.SUSPEND);
            }
        }
    }

    @Override
    public boolean handleSmallWindowClick(View v) {
        // Returns true only when a listener ran, letting the caller fall back to its own handling
        // otherwise.
        if (null != mSmallWindowClickListener) {
            log("handleSmallWindowClick  :" + mSmallWindowClickListener);
            mSmallWindowClickListener.onClick(v);
            return true;
        }


        return false;
    }

    @Override
    public void showAlbumBg(boolean toLaunch) {
        // true shows the launch background and false the album background; both end in the view's
        // background-state refresh.
        if (toLaunch) {
            mPlayerWindowView.showVideoLaunchBg();
        } else {
            mPlayerWindowView.showVideoAlbumBg();
        }
    }

    @Override
    public void setSmallViewClickListener(View.OnClickListener smallViewClickListener) {
        mSmallWindowClickListener = smallViewClickListener;
    }

    @Override
    public void setVideoViewFocusable(boolean isFocusable) {
        mPlayerWindowView.updatePlayerViewFocusable(isFocusable);
    }

    private void trySetLogoViewVisibility() {
        if (null != mPlayerWindowView) {
            mPlayerWindowView.setLogoViewVisibility();
        }
    }

    /**
     * Handed to the controller framework by getFloatingControllerView; getView returns null until
     * onControllerStart creates the window view.
     */
    private final IVideoWindowControllerView mVideoWindowControllerView = new IVideoWindowControllerView() {
        @Override
        public View getView() {
            return mPlayerWindowView;
        }

        @Override
        public PlayerControllerViewType getViewType() {
            return PlayerControllerViewType.VIDEO_WINDOW;
        }

        @Override
        public PlayerEnum.KeyEventHandlerType handlerKeyEvent(final KeyEvent event) {
            PlayerEnum.KeyEventHandlerType keyEventHandlerType = PlayerEnum.KeyEventHandlerType.NONE;
            // In the small window no key is claimed, so every key is reported as NONE.
            if (isSmallWindow2()) {
                keyEventHandlerType = PlayerEnum.KeyEventHandlerType.NONE;
            } else {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                    case KeyEvent.KEYCODE_MENU:
                    case KeyEvent.KEYCODE_ENTER:
                        // In full or floating mode these keys are always claimed as SELF, but they
                        // are forwarded to the process-state callback only during playback and
                        // outside ads, posted to the main thread according to the key's up or down
                        // action.
                        if (getPlayerControl2().isInPlaybackState()) {
                            if (!getPlayerControl2().isPlayingAD()) {
                                if (event.getAction() == KeyEvent.ACTION_UP) {
                                    HandlerUtils.getMainHandler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            getProcessStateCallback().onVideoWindowKeyUp(event.getKeyCode());
                                        }
                                    });
                                } else if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                    HandlerUtils.getMainHandler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            getProcessStateCallback().onVideoWindowKeyDown(event.getKeyCode());
                                        }
                                    });
                                }
                            }
                        }
                        keyEventHandlerType = PlayerEnum.KeyEventHandlerType.SELF;
                        break;
                    case KeyEvent.KEYCODE_BACK:
                        // BACK switches to the small window on key-up only, yet claims both down
                        // and up; when this screen has no small window, BACK is reported as NONE.
                        if (isContainSmallWindow2()) {
                            if (event.getAction() == KeyEvent.ACTION_UP) {
                                doSmallScreenPlay();
                            }
                            keyEventHandlerType = PlayerEnum.KeyEventHandlerType.SELF;
                        } else {
                            keyEventHandlerType = PlayerEnum.KeyEventHandlerType.NONE;
                        }
                        break;
                }
            }
            // Keys not listed in the switch leave the result at NONE.
            return keyEventHandlerType;
        }
    };

    @Override
    public Class getControllerViewClass() {
        return IVideoWindowControllerView.class;
    }

    @Override
    public IPlayerControllerView getFloatingControllerView() {
        return mVideoWindowControllerView;
    }

    @Override
    public void onAlbumVideoPlayOver() {
        super.onAlbumVideoPlayOver();
        // When the album finishes, the player goes back to the small window; nothing happens if it
        // is already small.
        doSmallScreenPlay();
    }

    /**
     * Marker type returned by getControllerViewClass as this controller's view class key.
     */
    private interface IVideoWindowControllerView extends IPlayerControllerView {
    }

}
