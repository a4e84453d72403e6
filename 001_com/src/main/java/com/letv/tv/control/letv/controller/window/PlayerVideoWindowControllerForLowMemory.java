/*
 * Runs the low-memory video playback window as a floating controller that draws its own window
 * view (PlayerWindowViewForLow). The view is created in onControllerStart and attached to the
 * player's root view. doFullScreenPlay attaches the player's SurfaceView only when needed and
 * stretches the window to full screen. Key events pass through the nested controller view:
 * navigation keys are forwarded to the process callback on the main thread, and BACK key-up leads
 * to doExitFullScreenPlay. That call marks the screen type DISABLE, stops playback and hides and
 * releases the window. Ad, buffer and prepare callbacks only refresh the logo and buffer
 * indicators.
 */
package com.letv.tv.control.letv.controller.window;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;

import com.letv.core.log.Logger;
import com.letv.core.player.LeAdjustType;
import com.letv.core.player.LePlaySettingManager;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.PvDataModel;
import com.letv.core.utils.HandlerUtils;
import com.letv.tv.control.letv.callback.PlayerControllerViewType;
import com.letv.tv.control.letv.callback.PlayerEnum.AdFinishType;
import com.letv.tv.control.letv.callback.PlayerEnum.AdType;
import com.letv.tv.control.letv.callback.PlayerEnum.ExitPlayerType;
import com.letv.tv.control.letv.callback.PlayerEnum.KeyEventHandlerType;
import com.letv.tv.control.letv.callback.PlayerEnum.PlayerScreenType;
import com.letv.tv.control.letv.controller.BasePlayerFloatingController;
import com.letv.tv.control.letv.model.VideoAuthInfo;
import com.letv.tv.control.letv.view.IPlayerControllerView;

/**
 * 低内存的播放窗口控制器
 * */
public class PlayerVideoWindowControllerForLowMemory extends BasePlayerFloatingController implements IVideoWindowControl {

    /**
     * Created in onControllerStart; the callbacks that can run before then check it for null.
     */
    private PlayerWindowViewForLow mPlayerWindowView;//自绘窗口的view

    /**
     * Handed to the floating-controller framework through getFloatingControllerView; its view is
     * the self-drawn window, so key events for the window arrive in handlerKeyEvent below.
     */
    private final IVideoWindowControllerView mVideoWindowControllerView = new IVideoWindowControllerView() {

		public View getView() {
			return mPlayerWindowView;
        }

		public PlayerControllerViewType getViewType() {
            Logger.d("mdy", "VIDEO_WINDOW");
			return PlayerControllerViewType.VIDEO_WINDOW;
		}

		public KeyEventHandlerType handlerKeyEvent(final KeyEvent event) {
            // 处理按键事件
            KeyEventHandlerType eventType;
            // A hidden root view means the window is no longer in use, so no key is claimed and
            // the event is passed on (NONE).
            if (mPlayerWindowView.getPlayerRootView().getVisibility() == View.GONE) {
               eventType = KeyEventHandlerType.NONE;
            } else {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_MENU:
                    case KeyEvent.KEYCODE_DPAD_UP:
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                    case KeyEvent.KEYCODE_ENTER:
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        // Keys are forwarded only during real video playback, posted to the main
                        // handler so the callback runs after the current dispatch. The key is
                        // still consumed (SELF) when it is not forwarded: DPAD_LEFT pressed during
                        // a pre-roll ad triggers no callback but returns SELF.
                        if (getPlayerControl2().isInPlaybackState() && !getPlayerControl2().isPlayingAD()) {
                            if (event.getAction() == KeyEvent.ACTION_UP) {
                                HandlerUtils.getMainHandler().post(new Runnable() {
                                    public void run() {
                                        getProcessStateCallback().onVideoWindowKeyUp(event.getKeyCode());
                                    }
                                });
                            } else if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                HandlerUtils.getMainHandler().post(new Runnable() {
                                    public void run() {
                                        getProcessStateCallback().onVideoWindowKeyDown(event.getKeyCode());
                                    }
                                });
                            }
                        }
                        eventType = KeyEventHandlerType.SELF;
                        break;
                    // Only the release of BACK ends playback; key-down returns NONE, so each press
                    // reaches here twice and acts once.
                    case KeyEvent.KEYCODE_BACK:
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            return doExitFullScreenPlay();//销毁播放器
                        }
                        eventType = KeyEventHandlerType.NONE;
                        break;
                    default:
                        eventType = KeyEventHandlerType.NONE;
                        break;
                }
            }

            return eventType;
		}
    };

	public void onControllerRegisterService() {
		super.onControllerRegisterService();
		Logger.i("PlayerLowWindowController", "onControllerRegisterService onControllerRegisterService");
		// Makes this controller available to other controllers as IVideoWindowControl;
		// onControllerRelease removes the same class and instance pair.
		this.getControllerManager().registerLocalService(IVideoWindowControl.class, this);
	}

	public void onControllerRelease() {
		super.onControllerRelease();
		Logger.i("PlayerLowWindowController", "onControllerRelease unregisterLocalService");
		this.getControllerManager().unregisterLocalService(IVideoWindowControl.class, this);
		// Guarded because the view exists only after onControllerStart has run.
		if (mPlayerWindowView != null) {
			mPlayerWindowView.onExitPlayer();
		}
	}

	public void onBufferStart(int bufferedPercent) {
		super.onBufferStart(bufferedPercent);
		if (mPlayerWindowView != null) {
			// Buffering start and end make the same argument-free call, so the view itself works
			// out whether the buffer indicator shows.
			mPlayerWindowView.setBufferViewVisibility();
		}
	}

	public void onBufferEnd() {
		super.onBufferEnd();
		if (mPlayerWindowView != null) {
			mPlayerWindowView.setBufferViewVisibility();
		}
	}

	public void onAdPlayFinish(AdType adType, AdFinishType adFinishType) {
		super.onAdPlayFinish(adType, adFinishType);
		// When a pre-roll ad ends, the logo is handled by onMediaPlayerPrepared; any other ad type
		// refreshes it here.
		if (adType == AdType.PRE) {
			// 前贴片广告交给onMediaPlayerPrepared()处理
		} else {
			// 前贴片以外的其他广告
			trySetLogoViewVisibility(true);
		}
	}

	public void onExitPlayer(ExitPlayerType playerType) {
		super.onExitPlayer(playerType);
        // Leaving the player releases the window view through the same path as removeVideoView.
        removeVideoView();
	}

    /**
     * 退出播放时释放自绘窗口
      */
    @Override
    public void removeVideoView() {
        if (mPlayerWindowView != null) {
            mPlayerWindowView.onExitPlayer();
        }
    }

	public void onControllerStart() {
		super.onControllerStart();
		// A new window view is built on each start, with no SurfaceView attached; doFullScreenPlay
		// attaches it later if it is missing.
		this.mPlayerWindowView = new PlayerWindowViewForLow(getContext());
		log("onControllerStart add SurfaceView = " + getPlayerControl2().getVideoView() + ", activity = " + getActivity());
        // The visibility of this root view decides both key handling and the result of
        // doExitFullScreenPlay.
        mPlayerWindowView.setPlayerRootView(getPlayerControllerViewManager2().getRootView());
		showFloatingView();
	}

	public void onStartVideoAuth() {
		super.onStartVideoAuth();
		// A new auth request refreshes the logo with isShow false and refreshes the buffer
		// indicator; no null check, so onControllerStart must have run first.
		trySetLogoViewVisibility(false);
		mPlayerWindowView.setBufferViewVisibility();
	}

	public void onGetVideoAuthInfo(VideoAuthInfo videoAuthInfo) {
		super.onGetVideoAuthInfo(videoAuthInfo);

	}

	public void onAdPlayStart(AdType type) {
		super.onAdPlayStart(type);
		trySetLogoViewVisibility(false);

	}

	public void onAdPrepared(long duration, AdType type) {
		super.onAdPrepared(duration, type);
        trySetLogoViewVisibility(false);
	}

	public void onMediaPlayerPrepared(boolean isRestart) {
		super.onMediaPlayerPrepared(isRestart);
		// 只有播放视频才显示该控件
		trySetLogoViewVisibility(true);
	}

	/**
	 * The low-memory window has no album background, small-window click or focus handling, so
	 * these interface methods do nothing.
	 */
	public void showAlbumBg(boolean isShow) {
		//no-op
	}

	public boolean handleSmallWindowClick(View view) {
		//no-op
        return false;
	}

	public void setSmallViewClickListener(OnClickListener clickListener) {
		// no-op
	}

    public void setVideoViewFocusable(boolean focusable) {
        //no-op
    }


    /**
     * 小屏状态
     *
     * 退出全屏播放
     * */
    public void doSmallScreenPlay() {
        log("doSmallScreenPlay");

        // Here the small-screen request tears playback down exactly like exiting full screen; the
        // key result is dropped.
        doExitFullScreenPlay();
    }

    /**
     * 全屏状态
     *
     * 把自绘的窗口设置为全屏窗口
     * */
    public void doFullScreenPlay() {
        log("doFullScreenPlay");

        // 进入什么屏
        final PlayerScreenType originScreenType = getPlayerInfoHelper().getPlayerScreenType();
        // The new type is stored before listeners are told, so a listener that reads the helper
        // already sees FULL.
        final PlayerScreenType screenType = PlayerScreenType.FULL;
        // 记录视频窗口的此时此刻的状态：全屏，小屏还是悬浮
        getPlayerInfoHelper().setPlayerScreenType(screenType);
        // 通知视频窗口状态改变
        getProcessStateCallback().onVideoScreenChanged(originScreenType, screenType);

        // 设置全屏
        log("doFullScreenPlay:" + (mPlayerWindowView != null));
        if (mPlayerWindowView != null) {

            //如果SurfaceView 被回收，需要重新绑定
            if (mPlayerWindowView.getSurfaceView() == null) {
                // The player's video view is attached only when none is bound, so repeat calls do
                // not add it twice.
                mPlayerWindowView.addSurfaceView(getPlayerControl2().getVideoView());
            }

            // After resizing, the aspect ratio is reset to the user's default setting from
            // LePlaySettingManager.
            mPlayerWindowView.updateToFullWindow();
            // 设置默认播放比例
            final LeAdjustType type = LePlaySettingManager.getDefAdjustType();
            // 根据设置的视频比例重置播放比例
            getPlayerControl2().adjust(type);
        }

        final VideoAuthInfo info = getPlayerInfoHelper().getVideoAuthInfo();
        if (null != info) {
            // A page view is reported only once auth info exists, with the album id as pid and the
            // video id as vid.
            ReportTools.reportPv(PvDataModel.getBuilder().cur_url("352003")
                    .pid(info.getAlbumId()).vid(info.getVideoId()).build());
        }
    }

    /**
     * 悬浮窗暂时不处理
     * */
    public void doFloatScreenPlay() {
        //no-op
    }

    /**
     * 退出全屏的时候
     * */
    public KeyEventHandlerType doExitFullScreenPlay() {
        // 记录视频播放状态：原来是全屏，现在销毁
        final PlayerScreenType screenType = PlayerScreenType.DISABLE;
        // The origin is always passed as FULL whatever type was stored before, and the new type is
        // DISABLE.
        getPlayerInfoHelper().setPlayerScreenType(screenType);
        getProcessStateCallback().onVideoScreenChanged(PlayerScreenType.FULL, screenType);
        // 停止播放
        getPlayerControl2().stopPlay(false);

        KeyEventHandlerType eventType ;
        // If the window is still shown, it is hidden and released and SELF consumes the BACK key;
        // if it is already hidden, NONE lets BACK pass on to other handlers.
        if (mPlayerWindowView.getPlayerRootView().getVisibility() == View.VISIBLE) {
            mPlayerWindowView.updatePlayerViewVisibility(View.GONE);
            mPlayerWindowView.onExitPlayer();

            eventType = KeyEventHandlerType.SELF;
        } else {
            eventType = KeyEventHandlerType.NONE;
        }

        return eventType;
    }


    /**
     * 只有播视频才显示logoview
     */
    private void trySetLogoViewVisibility(final boolean isShow) {
        // Calls the view's argument-free setLogoViewVisibility whenever the view exists, so what
        // the logo shows is worked out inside the view.
        if (getPlayerControl2().isInPlaybackState() && !getPlayerControl2().isPlayingAD() && isShow) {
            if (mPlayerWindowView != null) {
                mPlayerWindowView.setLogoViewVisibility();
            }
        } else {
            if (mPlayerWindowView != null) {
                mPlayerWindowView.setLogoViewVisibility();
            }
        }
    }

	/**
	 * The framework pairs this private marker interface with the instance from
	 * getFloatingControllerView.
	 */
	public Class getControllerViewClass() {
		return IVideoWindowControllerView.class;
	}

	public IPlayerControllerView getFloatingControllerView() {
		return mVideoWindowControllerView;
	}

    private interface IVideoWindowControllerView extends IPlayerControllerView {
	}
}
