/*
 * Controls a full-screen video window (PlayerWindowView) as a floating controller.
 * onControllerStart creates the view, attaches the player's SurfaceView at once, sizes it to full
 * screen and shows a launch background. Auth, ad and prepare callbacks then swap that background
 * for the video surface and refresh the logo and buffer indicators. Key events from the nested
 * controller view forward navigation keys to the process callback on the main thread unless the
 * player is in small-window mode. BACK is not handled here. Exiting detaches the SurfaceView, and
 * controller release frees the window through doRelease.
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

public class PlayerWindowControllerForFullScreen extends BasePlayerFloatingController implements IVideoWindowControl {

    /**
     * Created in onControllerStart; several callbacks use it without a null check, so they rely on
     * start having run.
     */
    private PlayerWindowView mPlayerWindowView;

    private final IVideoWindowControllerView mVideoWindowControllerView = new IVideoWindowControllerView() {

		public View getView() {
			return mPlayerWindowView;
		}

		public PlayerControllerViewType getViewType() {
			return PlayerControllerViewType.VIDEO_WINDOW;
		}

		public KeyEventHandlerType handlerKeyEvent(final KeyEvent event) {
            // In small-window mode every key is left to other handlers.
            if (isSmallWindow2()) {
                // 小窗播放不截快捷键
                return KeyEventHandlerType.NONE;
            }

            // 处理按键事件
            KeyEventHandlerType eventType;
            // BACK has no case here, so it falls to default and returns NONE.
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_MENU:
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Keys are forwarded only during video playback, not ads, but the key is
                    // consumed (SELF) either way.
                    if (getPlayerControl2().isInPlaybackState() && !getPlayerControl2().isPlayingAD()) {
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            HandlerUtils.getMainHandler().post(() -> getProcessStateCallback().onVideoWindowKeyUp(event.getKeyCode()));
                        } else if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            HandlerUtils.getMainHandler().post(() -> getProcessStateCallback().onVideoWindowKeyDown(event.getKeyCode()));
                        }
                    }
                    eventType = KeyEventHandlerType.SELF;
                    break;
                default:
                    eventType = KeyEventHandlerType.NONE;
                    break;
            }

            return eventType;
		}
    };

	public void onControllerRegisterService() {
		super.onControllerRegisterService();
		Logger.d("PlayerHighWindowController", "onControllerRegisterService");
		getControllerManager().registerLocalService(IVideoWindowControl.class, this);
	}

	public void onControllerRelease() {
		super.onControllerRelease();
		getControllerManager().unregisterLocalService(IVideoWindowControl.class, this);
        if (mPlayerWindowView != null) {
			// Release frees the whole window view, while removeVideoView only detaches the
			// SurfaceView.
			mPlayerWindowView.doRelease();
        }
	}

	public void onBufferStart(int bufferedPercent) {
		super.onBufferStart(bufferedPercent);
        if (mPlayerWindowView != null) {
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
		if (adType == AdType.PRE) {
			// 前贴片广告交给onMediaPlayerPrepared()处理
		} else {
			// 前贴片以外的其他广告
			trySetLogoViewVisibility(true);
		}
	}

	public void onExitPlayer(ExitPlayerType playerType) {
		super.onExitPlayer(playerType);
        removeVideoView();
	}

    @Override
    public void removeVideoView() {
        if (mPlayerWindowView != null) {
            // Detaches only the SurfaceView; the window view object stays referenced until
            // onControllerRelease.
            mPlayerWindowView.removeSurfaceView();
        }
    }

    public void onControllerStart() {
		super.onControllerStart();
		mPlayerWindowView = new PlayerWindowView(getContext());
		// Unlike the low-memory controller, the SurfaceView is attached at start, and the window
		// is made full-size at once.
		mPlayerWindowView.addSurfaceView(getPlayerControl2().getVideoView());

		Logger.d("onControllerStart add SurfaceView = " + getPlayerControl2().getVideoView() + ", activity = " + getActivity());
        mPlayerWindowView.setPlayerRootView(getPlayerControllerViewManager2().getRootView());
		mPlayerWindowView.updateToFullWindow();
		// The launch background covers the window until an ad or the video is ready and
		// showSurfaceView is called.
		mPlayerWindowView.showVideoLaunchBg();

        showFloatingView();
    }

	public void onStartVideoAuth() {
		super.onStartVideoAuth();
		// Each new auth request brings the launch background back and hides the logo state until
		// playback resumes.
		mPlayerWindowView.showVideoLaunchBg();
		trySetLogoViewVisibility(false);
		mPlayerWindowView.setBufferViewVisibility();
	}

	public void onGetVideoAuthInfo(VideoAuthInfo videoAuthInfo) {
		super.onGetVideoAuthInfo(videoAuthInfo);
		// Auth info now exists, so the view can load the album background.
		mPlayerWindowView.setAlbumBgUrl();
	}

	public void onAdPlayStart(AdType type) {
		super.onAdPlayStart(type);
		// An ad starting shows the surface in place of the launch background; onAdPrepared and
		// onMediaPlayerPrepared do the same, so whichever comes first reveals it.
		mPlayerWindowView.showSurfaceView();
		trySetLogoViewVisibility(false);

	}

	public void onAdPrepared(long duration, AdType type) {
		super.onAdPrepared(duration, type);
		mPlayerWindowView.showSurfaceView();
		trySetLogoViewVisibility(false);
	}

	public void onMediaPlayerPrepared(boolean isRestart) {
		super.onMediaPlayerPrepared(isRestart);
		mPlayerWindowView.showSurfaceView();
		// 只有播放视频才显示该控件
		trySetLogoViewVisibility(true);
	}

	public void onMediaPlayerPausePlay(boolean isPause) {
		super.onMediaPlayerPausePlay(isPause);
	}

	public void onVideoScreenChanged(PlayerScreenType originScreenType, PlayerScreenType destScreenType) {
		super.onVideoScreenChanged(originScreenType, destScreenType);
		// On each screen change the logo is refreshed, with isShow false in small-window mode and
		// true otherwise.
		trySetLogoViewVisibility(!isSmallWindow2());
	}

	public void showAlbumBg(boolean isShow) {
		// true shows the launch background and false shows the album background.
		if (isShow) {
			mPlayerWindowView.showVideoLaunchBg();
		} else {
			mPlayerWindowView.showVideoAlbumBg();
		}
	}

	public boolean handleSmallWindowClick(View view) {
		// no-op
        return false;
	}

	public void setSmallViewClickListener(OnClickListener clickListener) {
		// no-op
	}

    public void setVideoViewFocusable(boolean focusable) {
        // Focus is passed to the window view's player view; no null check, so start must have run.
        mPlayerWindowView.updatePlayerViewFocusable(focusable);
    }

    public void doSmallScreenPlay() {
        // no-op
    }

    public void doFullScreenPlay() {
        Logger.d("doFullScreenPlay");

        // 进入什么屏
        final PlayerScreenType originScreenType = getPlayerInfoHelper().getPlayerScreenType();
        final PlayerScreenType screenType = PlayerScreenType.FULL;
        getPlayerInfoHelper().setPlayerScreenType(screenType);
        getProcessStateCallback().onVideoScreenChanged(originScreenType, screenType);

        if (mPlayerWindowView != null) {
            // Only the view resize is guarded; the aspect ratio reset and the report run even when
            // the view is null.
            mPlayerWindowView.updateToFullWindowForScreen();
        }

        // 设置默认播放比例
        final LeAdjustType type = LePlaySettingManager.getDefAdjustType();
        getPlayerControl2().adjust(type);

        final VideoAuthInfo info = getPlayerInfoHelper().getVideoAuthInfo();
        if (null != info) {
            ReportTools.reportPv(PvDataModel.getBuilder().cur_url("352003")
                    .pid(info.getAlbumId()).vid(info.getVideoId()).build());
        }
    }

    public void doFloatScreenPlay() {
        // Float mode only logs; the screen type and the view stay unchanged.
        Logger.d("doFloatScreenPlay");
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
