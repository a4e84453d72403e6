/*
 * Controls a bottom menu overlay on the player. It fetches the auth and skip services, builds the
 * pop-up view, and keeps a video-list listener registered from start until pre-release. A canShow
 * flag gates the menu: a new video auth closes it, and playback start reopens it after a delay. A
 * down key, or the menu key in full window, opens the menu. Menu actions reach the auth service,
 * the skip service and the player control, and speed and scale choices are saved as defaults.
 */
package com.letv.tv.control.letv.controller.newmenu;

import android.view.KeyEvent;
import android.view.View;

import com.letv.core.log.Logger;
import com.letv.core.model.StreamCode;
import com.letv.core.model.VideoPlayListItemModel;
import com.letv.core.player.LeAdjustType;
import com.letv.core.player.LePlaySettingManager;
import com.letv.core.player.LePlaySpeed;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.HandlerUtils;
import com.letv.tv.control.letv.callback.PlayerControllerViewType;
import com.letv.tv.control.letv.callback.PlayerEnum;
import com.letv.tv.control.letv.controller.BasePlayerFloatingController;
import com.letv.tv.control.letv.controller.auth.IVideoAuthControl;
import com.letv.tv.control.letv.controller.newmenu.view.PopUpView;
import com.letv.tv.control.letv.controller.tip.ISkipControl;
import com.letv.tv.control.letv.manager.IPlayerVideoListListener;
import com.letv.tv.control.letv.manager.PlayerVideoListListenerImpl;
import com.letv.tv.control.letv.model.VideoAuthInfo;
import com.letv.tv.control.letv.view.IPlayerControllerView;

/**
 * 新版本的底部菜单状态控制器
 */
public class PlayerBottomMenuController extends BasePlayerFloatingController implements
		IPlayerBottomMenuManager {

	/**
	 * Created in onControllerStart; getDelayTime and tryShowBottomMenu dereference it, so they
	 * rely on start having run.
	 */
	public PopUpView popUpView;
	private ISkipControl iSkipControl;
	/** 视频鉴权控制 */
	protected IVideoAuthControl videoAuthControl;
	public interface IMenuControllerView extends IPlayerControllerView {
		// 作为浮层视图类型的标识
	}

	/**
	 * Set false when a video auth starts and set true by the runnable that onMediaPlayerStartPlay
	 * posts; while false, the menu neither opens nor handles keys.
	 */
	private boolean canShow = false;

	@Override
	public void onControllerGetService() {
		super.onControllerGetService();
		// Both services are kept for later use by the list listener and the menu actions.
		videoAuthControl = getControllerManager().getLocalService(
				IVideoAuthControl.class);
		iSkipControl = getControllerManager().getLocalService(
				ISkipControl.class);
	}

	@Override
	public Class getControllerViewClass() {
		return IMenuControllerView.class;
	}

	@Override
	public IPlayerControllerView getFloatingControllerView() {
		return mBottomVideoListControllerView;
	}

	@Override
	public void onControllerStart() {
		super.onControllerStart();
		// The controller itself is passed in, and the view is attached through getView of
		// mBottomVideoListControllerView.
		popUpView = new PopUpView(getContext(), getPlayerVideoListManager()
				.getPlayerViewHelper(), this);
		getPlayerVideoListManager().addVideoListListener(
				mPlayerVideoListListener);
		// Posting defers the callback until after onControllerStart returns and runs it on the
		// main thread.
		HandlerUtils.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				getProcessStateCallback().onGetVideoPlayList(true);
			}
		});

	}

	@Override
	public void onActivityPause() {
		super.onActivityPause();
		// The menu is closed when the activity pauses or the screen type changes, so it does not
		// remain open over a changed player.
		if(isFloatingViewShown()) {
			hideFloatingViewNow();
		}
	}

	@Override
	public void onVideoScreenChanged(PlayerEnum.PlayerScreenType oldScreenType, PlayerEnum.PlayerScreenType newScreenType) {
		super.onVideoScreenChanged(oldScreenType, newScreenType);
		if(isFloatingViewShown()) {
			hideFloatingViewNow();
		}
	}

	@Override
	public void onControllerPreRelease() {
		super.onControllerPreRelease();
		// Matches the addVideoListListener call in onControllerStart, so the listener does not
		// outlive the controller.
		getPlayerVideoListManager().removeVideoListListener(
				mPlayerVideoListListener);
	}


	private final IMenuControllerView mBottomVideoListControllerView = new IMenuControllerView() {
		@Override
		public View getView() {
			return popUpView;
		}

		@Override
		public PlayerControllerViewType getViewType() {
			return PlayerControllerViewType.BOTTOM_MENU_LIST;
		}

		@Override
		public PlayerEnum.KeyEventHandlerType handlerKeyEvent(KeyEvent event) {
			// 只有在允许显示浮层时才处理按键
			if (isFullWindow2() && canShow) {
				boolean isKeyUp = event.getAction() == KeyEvent.ACTION_UP;
				switch (event.getKeyCode()) {
				case KeyEvent.KEYCODE_BACK:
					// Back is consumed on both down and up, but the menu hides only on up, so
					// neither event passes on to other handlers.
					if (isKeyUp) {
						hideFloatingViewNow();
					}
					return PlayerEnum.KeyEventHandlerType.SELF;
				case KeyEvent.KEYCODE_DPAD_LEFT:
				case KeyEvent.KEYCODE_DPAD_RIGHT:
				case KeyEvent.KEYCODE_DPAD_DOWN:
				case KeyEvent.KEYCODE_DPAD_UP:
					// The hide is scheduled again before the arrow key is forwarded, so browsing
					// the menu keeps it open.
					scheduleHideFloatingView();
					popUpView.dispatchKeyEvent(event);
					return PlayerEnum.KeyEventHandlerType.SELF;
				default:
					break;
				}
				return PlayerEnum.KeyEventHandlerType.SYSTEM;
			}
			return PlayerEnum.KeyEventHandlerType.SYSTEM;
		}
	};

	@Override
	public void onViewDisplayed(Class viewClass,
			PlayerControllerViewType viewType) {
		super.onViewDisplayed(viewClass, viewType);
	}

	@Override
	public void onStartVideoAuth() {
		super.onStartVideoAuth();
		// A new auth closes the menu, and it stays blocked until the next playback start opens the
		// gate.
		canShow = false;
		hideFloatingViewNow();
	}

	@Override
	public void onGetVideoAuthInfo(VideoAuthInfo videoAuthInfo) {
		// A stream-switch auth only updates the list with the flag true. Any other auth also runs
		// the base handling, records the new playing video id and closes the menu.
		if (getPlayerInfoHelper().getVideoAuthType() == PlayerEnum.VideoAuthType.STREAM_SWITCH) {
			Logger.d("----切换码流通知鉴权成功--------");
			getPlayerVideoListManager().onGetVideoAuthInfo(videoAuthInfo, true);

		} else {
			// 處理切換點播清單資料
			getPlayerVideoListManager().onGetVideoAuthInfo(videoAuthInfo, false);
			super.onGetVideoAuthInfo(videoAuthInfo);
			getPlayerVideoListManager()
					.updatePlayingVideoId(videoAuthInfo.getVideoId());
			hideFloatingViewNow();
		}
	}

	private final IPlayerVideoListListener mPlayerVideoListListener = new PlayerVideoListListenerImpl() {
		@Override
		public void onPlayingVideoUpdate(String videoId) {
			super.onPlayingVideoUpdate(videoId);
			Logger.d("------当前播放的是: " + videoId);
		}

		@Override
		public void onVideoListItemOutClick(final String videoId) {
			if (isExitPlayer2()) {
				log("onVideoListItemOutClick  when isExitPlayer");
				return;
			}
			// The normal list is searched first and the extras list second; if both return -1 the
			// click is dropped.
			int index = getPlayerVideoListManager().getItemIndex(videoId);
			final VideoPlayListItemModel itemModel;
			if (index == -1) {
				log("onVideoListItemOutClick  itemModel is null");
				// 在正常的点播列表中找不到时，再从花絮列表中查找
				index = getPlayerVideoListManager().getItemIndexForHuaXu(videoId);
				if (index == -1) {
					return;
				}
				itemModel = getPlayerVideoListManager().getItemForHuaXu(index);
			} else {
				itemModel = getPlayerVideoListManager().getItem(index);
			}
			// The seek state is reset before the new item is authorised.
			if(iSkipControl != null){
				iSkipControl.reSetSeek();
			}

			// 延迟后开始鉴权，低端设备延迟更长
			HandlerUtils.getMainHandler().postDelayed(new Runnable() {
				@Override
				public void run() {
					videoAuthControl.startVideoAuthByItemClick(itemModel);

				}
			}, DevicesUtils.isLowCostDevice() ? 300 : 30);
		}
	};

	@Override
	public void onMediaPlayerStartPlay(boolean isAd) {
		super.onMediaPlayerStartPlay(isAd);
		// Example: if the pop-up still needs init, the menu can open 1500 ms after playback
		// starts; otherwise the delay is 0 and canShow turns true on the next main-loop pass.
		if(!canShow){
			HandlerUtils.getMainHandler().postDelayed(new Runnable() {
				@Override
				public void run() {
					canShow = true;
					Logger.d("====可以显示浮层====");
				}
			}, getDelayTime());
		}
	}

	private int getDelayTime(){
		int time = 0;
		if(popUpView.isNeedInit()) {
			time = 1500;
		}
		return time;
	}

	/**
	 * 尝试显示底部菜单
	 */
	private void tryShowBottomMenu() {
		if(!canShow){
			Logger.d("--------不可以显示浮层-----------");
			return;
		}

		// 根据是否有正在播放的条目显示菜单
		VideoPlayListItemModel currentVideo = getPlayerVideoListManager().getPlayingItem();
		// show receives true when a playing item exists and false when getPlayingItem returns
		// null.
		if(currentVideo != null) {
			popUpView.show(true);
		} else {
			popUpView.show(false);
		}
		// Selection restarts at index 0 each time the menu opens.
		popUpView.setCurrentIndex(0);
		showFloatingView();

	}

	@Override
	public void onVideoWindowKeyUp(int keyCode) {
		// Down opens the menu in any window, while the menu key opens it only in full window; both
		// still pass through the canShow check.
		if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			Logger.d("------显示新的播放菜单-----");
			tryShowBottomMenu();
		}else if(keyCode == KeyEvent.KEYCODE_MENU) {
			if(isFullWindow2()) {
			Logger.d("------显示新的播放菜单-----");
			tryShowBottomMenu();
			}
		}
	}



	@Override
	public int getDelayHideTime() {
		// The menu hides after 8000 ms, that is 8 seconds.
		return 8 * 1000;
	}

	@Override
	public void skipTitle(boolean isSkip) {
		Logger.d("-----设置跳过片头片尾-----" + isSkip);

		// Only true calls checkSkip; false changes nothing here.
		if (isSkip) {
			iSkipControl.checkSkip();
		}

	}

	@Override
	public void trySwitchVideoStream(StreamCode streamCode) {
		Logger.d("------切换码流 : " + streamCode.getName());
		videoAuthControl.trySwitchVideoStream(streamCode);
	}

	@Override
	public void setPlaySpeed(LePlaySpeed lePlaySpeed) {
		// The default speed is saved only when the player accepts the new speed.
		if (getPlayerControl2().adjustPlaySpeed(lePlaySpeed)) {
			LePlaySettingManager.setDefPlaySpeed(lePlaySpeed);
		}
	}

	@Override
	public void setScreenScale(LeAdjustType adjustType) {
		// The scale is applied and saved as the default without checking a result.
		getPlayerControl2().adjust(adjustType);
		LePlaySettingManager.setDefAdjustType(adjustType);
	}

	@Override
	public void hideFloating() {
		hideFloatingViewNow();
	}
}
