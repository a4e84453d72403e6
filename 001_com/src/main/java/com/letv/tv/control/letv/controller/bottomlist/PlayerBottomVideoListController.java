/*
 * Runs the floating bottom list of videos shown during playback. It builds the list view when the
 * controller starts. It also registers a listener with the player video list manager, which keeps
 * the selection on the playing video, and removes that listener before release. DPAD_DOWN opens
 * the list only after the media player reports prepared. Starting a video authentication hides the
 * list and blocks it until the next prepare. Clicking an item, or an outside request with a video
 * id, starts authentication for that video through IVideoAuthControl.
 */
package com.letv.tv.control.letv.controller.bottomlist;

import android.view.KeyEvent;
import android.view.View;

import com.letv.core.utils.HandlerUtils;
import com.letv.tv.control.R;
import com.letv.tv.control.letv.callback.PlayerControllerViewType;
import com.letv.tv.control.letv.callback.PlayerEnum;
import com.letv.tv.control.letv.controller.BasePlayerFloatingController;
import com.letv.tv.control.letv.controller.auth.IVideoAuthControl;
import com.letv.tv.control.letv.manager.IPlayerVideoListListener;
import com.letv.tv.control.letv.manager.PlayerVideoListListenerImpl;
import com.letv.tv.control.letv.model.VideoAuthInfo;
import com.letv.core.model.VideoPlayListItemModel;
import com.letv.tv.control.letv.view.IPlayerControllerView;

/**
 * 底部视频选择列表
 */
public class PlayerBottomVideoListController extends BasePlayerFloatingController {
    // 是否可以显示
    private boolean canShow = false;
    // 底部视频选择列表
    protected PlayerBottomVideoListView bottomVideoListView;

    // 视频鉴权控制器
    protected IVideoAuthControl videoAuthControl;

    /**
     * Fetches the auth service here because both item-click paths in the list listener call
     * videoAuthControl without a null check.
     */
    @Override
    public void onControllerGetService() {
        super.onControllerGetService();
        // 获取IVideoAuthControl
        videoAuthControl = getControllerManager().getLocalService(IVideoAuthControl.class);
    }

    @Override
    public void onControllerStart() {
        super.onControllerStart();
        // The view is created and initialised before the listener is added, so listener callbacks
        // always find a non-null view.
        bottomVideoListView = new PlayerBottomVideoListView(getContext());
        // 初始化BottomVideoListView
        bottomVideoListView.initListView(getPlayerVideoListManager());
        // 监听视频列表变化
        getPlayerVideoListManager().addVideoListListener(mPlayerVideoListListener);
        // Posted to the main handler so that the playlist callback runs later on the main thread,
        // not inside this start call.
        HandlerUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                getProcessStateCallback().onGetVideoPlayList(true);
            }
        });
    }

    @Override
    public void onControllerPreRelease() {
        // Removes the same listener instance added in onControllerStart, so list updates stop
        // reaching this controller.
        super.onControllerPreRelease();
        // 取消监听视频列表变化
        getPlayerVideoListManager().removeVideoListListener(mPlayerVideoListListener);
    }

    @Override
    public void onStartVideoAuth() {
        super.onStartVideoAuth();
        // 隐藏底部列表
        hideFloatingViewNow();
        // 视频切换瞬间标记为不可见，等待数据加载完成后，视频鉴权成功再标记为可见
        canShow = false;
    }

    @Override
    public void onGetVideoAuthInfo(VideoAuthInfo authInfo) {
        // Stream switches are ignored here, including the base handler. The playing video id and
        // the list's visibility stay as they are.
        if (getPlayerInfoHelper().getVideoAuthType() != PlayerEnum.VideoAuthType.STREAM_SWITCH) {
            super.onGetVideoAuthInfo(authInfo);
            // 播放器获取视频信息成功
            // 修改当前正在播放的视频
            getPlayerVideoListManager().updatePlayingVideoId(authInfo.getVideoId());
            // 隐藏底部列表
            hideFloatingViewNow();
        }
    }

    @Override
    public void onMediaPlayerPrepared(boolean isLivePrepared) {
        super.onMediaPlayerPrepared(isLivePrepared);
        // This is the only place that allows showing. onStartVideoAuth clears the flag, so the
        // list can open only between a prepare and the next authentication start.
        canShow = true;
    }

    /**
     * Does nothing unless showing is allowed and the playing index maps to a list item. The
     * selection is moved to the playing video and the list refreshed before the view is shown.
     */
    private void tryShowBottomList() {
        if (canShow) {
            int index = getPlayerVideoListManager().getPlayingVideoIndex();
            if (getPlayerVideoListManager().getItem(index) != null) {
                bottomVideoListView.setSelection(index, true);
                bottomVideoListView.notifyListChanged();
                // 显示底部列表
                showFloatingView();
            }
        }
    }

    @Override
    public void onVideoWindowKeyUp(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // 显示底部列表
                tryShowBottomList();
                break;
            default:
                break;
        }
    }

    private final IPlayerVideoListListener mPlayerVideoListListener = new PlayerVideoListListenerImpl() {
        @Override
        public void onPlayingVideoUpdate(String currVideoId) {
            super.onPlayingVideoUpdate(currVideoId);
            // Follows the playing video. A visible list gets its selection moved with true and is
            // refreshed. A hidden list only has its selection moved with false, and
            // tryShowBottomList refreshes it when it next opens.
            int index = getPlayerVideoListManager().getPlayingVideoIndex();
            if (getPlayerVideoListManager().getItem(index) != null) {
                if (isFloatingViewShown()) {
                    bottomVideoListView.setSelection(index, true);
                    bottomVideoListView.notifyListChanged();
                } else {
                    bottomVideoListView.setSelection(index, false);
                }
            }
        }

        // 点击Item
        @Override
        public void onVideoListItemClick(View view) {
            // Item views carry their model and position as tags. A click is ignored when either
            // tag is missing or has another type.
            Object data = view.getTag(R.id.id_item_data);
            Object pos = view.getTag(R.id.id_item_pos);
            if (data instanceof VideoPlayListItemModel && pos instanceof Integer) {
                VideoPlayListItemModel itemModel = (VideoPlayListItemModel) data;
                int index = (Integer) pos;
                getReportControl().reportItemClick(itemModel, index);
                // 开始开播鉴权
                videoAuthControl.startVideoAuthByItemClick(itemModel);
            }
        }

        @Override
        public void onVideoListItemOutClick(String nextVideoId) {
            // 检查是否已退出播放器
            if (isExitPlayer2()) {
                log("onVideoListItemOutClick  when isExitPlayer");
                return;
            }
            // -1 means the id is not in the list. The item is then never fetched, and no
            // authentication starts.
            int index = getPlayerVideoListManager().getItemIndex(nextVideoId);
            if (index == -1) {
                log("onVideoListItemOutClick  itemModel is null");
                return;
            }
            VideoPlayListItemModel itemModel = getPlayerVideoListManager().getItem(index);
            // 开始开播鉴权
            videoAuthControl.startVideoAuthByItemClick(itemModel);
        }
    };

    @Override
    public int getDelayHideTime() {
        return 8000;
    }

    @Override
    public Class getControllerViewClass() {
        return IBottomVideoListControllerView.class;
    }

    @Override
    public IPlayerControllerView getFloatingControllerView() {
        return mBottomVideoListControllerView;
    }

    /**
     * Hands the bottom list to the controller framework. getView returns the field, which stays
     * null until onControllerStart creates the view.
     */
    private final IBottomVideoListControllerView mBottomVideoListControllerView = new IBottomVideoListControllerView() {
        @Override
        public View getView() {
            return bottomVideoListView;
        }

        @Override
        public PlayerControllerViewType getViewType() {
            return PlayerControllerViewType.BOTTOM_PLAYLIST;
        }

        @Override
        public PlayerEnum.KeyEventHandlerType handlerKeyEvent(KeyEvent event) {
            // Back, up and down are always consumed, but they hide the list only on key up. Left
            // and right are consumed too: on key down they reschedule the hide and pass the event
            // to the list. Every other key is left to the system.
            boolean keyUp = event.getAction() == KeyEvent.ACTION_UP;
            PlayerEnum.KeyEventHandlerType handlerType = PlayerEnum.KeyEventHandlerType.SYSTEM;
            int keyCode = event.getKeyCode();
            switch (keyCode) {
                // 按下上下键、返回键，隐藏控制列表
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (keyUp) {
                        // 隐藏底部列表
                        hideFloatingViewNow();
                    }
                    handlerType = PlayerEnum.KeyEventHandlerType.SELF;
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (!keyUp) {
                        scheduleHideFloatingView();
                        // Events are forwarded only while the list is attached to a window.
                        if (bottomVideoListView.isAttachedToWindow()) {
                            bottomVideoListView.dispatchKeyEvent(event);
                        }
                    }
                    handlerType = PlayerEnum.KeyEventHandlerType.SELF;
                    break;
                default:
                    handlerType = PlayerEnum.KeyEventHandlerType.SYSTEM;
                    break;
            }
            return handlerType;
        }
    };

    /**
     * Marker type returned from getControllerViewClass and implemented by the anonymous view
     * above.
     */
    private interface IBottomVideoListControllerView extends IPlayerControllerView {

    }
}
