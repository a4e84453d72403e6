/*
 * Shows a loading floating view while a video starts, is authorised or switches screen mode. It
 * hides the view once an ad or the media player starts, or when the window is dismissed. The view
 * is created lazily and labelled with the video name, taken first from the player info helper and
 * later from the auth info. Hides triggered by playback go through a 500 ms delayed task on the
 * sub handler, which the next hide request or pre-release cancels. The actual hide is done on the
 * main thread.
 */
package com.letv.tv.control.letv.controller.loading;

import android.view.KeyEvent;
import android.view.View;

import com.letv.core.utils.HandlerUtils;
import com.letv.tv.control.letv.callback.PlayerControllerViewType;
import com.letv.tv.control.letv.callback.PlayerEnum;
import com.letv.tv.control.letv.controller.BasePlayerFloatingController;
import com.letv.tv.control.letv.model.VideoAuthInfo;
import com.letv.tv.control.letv.view.IPlayerControllerView;

/**
 * 负责管理Loading显示
 */

public class PlayerLoadingController extends BasePlayerFloatingController {

    /**
     * Milliseconds the loading view stays after an ad or playback start; another start within this
     * time restarts the wait.
     */
    private static final int DELAY_HIDE_LOADING_INTERVAL = 500;

    private PlayerLoadingView mLoadingView;
    /**
     * Name shown on the loading view. Null is turned into an empty string before display, which
     * hides the text.
     */
    private String videoShowName;

    //==== Override ===============================================================================

    @Override
    public void onControllerPreRelease() {
        super.onControllerPreRelease();
        HandlerUtils.getSubHandler().removeCallbacks(delayFinishLoadingTask);
    }

    @Override
    public void onControllerStart() {
        super.onControllerStart();
        updateShowName(getPlayerInfoHelper().getVideoName());
        tryShowLoading(false);
    }

    @Override
    public void onStartVideoAuth() {
        super.onStartVideoAuth();
        updateShowName(getPlayerInfoHelper().getVideoName());
        tryShowLoading(false);
    }

    @Override
    public void onGetVideoAuthInfo(VideoAuthInfo videoAuthInfo) {
        // Stream switches keep the current loading state: the method returns before super and
        // before updating the name or the view.
        if (getPlayerInfoHelper().getVideoAuthType() == PlayerEnum.VideoAuthType.STREAM_SWITCH) {
            return;
        }
        super.onGetVideoAuthInfo(videoAuthInfo);
        try {
            updateShowName(getVideoAuthInfo2().getVideoName());
            // Passing true refreshes the view's layout and name without showing the floating view
            // again.
            tryShowLoading(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdPlayStart(PlayerEnum.AdType adType) {
        super.onAdPlayStart(adType);
        tryHideLoading(true);
    }

    @Override
    public void onMediaPlayerStartPlay(boolean isStartPlay) {
        super.onMediaPlayerStartPlay(isStartPlay);
        tryHideLoading(true);
    }

    @Override
    public void onActivityResume() {
        super.onActivityResume();
        // Re-applies the VIP or normal brand images on resume, since membership is read anew on
        // each call.
        mLoadingView.labelDiscrimination();
    }

    @Override
    public void onVideoScreenChanged(PlayerEnum.PlayerScreenType fromType, PlayerEnum.PlayerScreenType toType) {
        super.onVideoScreenChanged(fromType, toType);
        tryShowLoading(true);
    }

    private void updateShowName(String showName) {
        log("updateShowName  " + videoShowName + " >>> " + showName);
        videoShowName = showName;
    }

    /**
     * 在显示视频前显示Loading
     */
    private void tryShowLoading(boolean isHideAd) {
        log("tryShowLoading :" + videoShowName);
        if (videoShowName == null) {
            videoShowName = "";
        }
        // The layout follows the window: the small window takes precedence over the suspend
        // window, and otherwise full screen is used.
        getLoadingView().showLoading(isSmallWindow2(), isSuspendWindow2(), videoShowName);
        // 显示Loading
        if (!isHideAd) {
            showFloatingView();
        }
    }

    /**
     * 隐藏Loading
     */
    private void tryHideLoading(boolean isDelay) {
        // Cancelling first means only the latest hide request counts; an immediate hide also drops
        // a pending delayed one.
        HandlerUtils.getSubHandler().removeCallbacks(delayFinishLoadingTask);
        if (isDelay) {
            HandlerUtils.getSubHandler().postDelayed(delayFinishLoadingTask, DELAY_HIDE_LOADING_INTERVAL);
        } else {
            doHideLoadingView();
        }
    }

    private void doHideLoadingView() {
        // When called on the sub thread, the hide is posted to the main handler; otherwise it runs
        // directly.
        if (HandlerUtils.isSubThread()) {
            HandlerUtils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    hideFloatingViewNow();
                }
            });
        } else {
            hideFloatingViewNow();
        }
    }

    private final Runnable delayFinishLoadingTask = new Runnable() {
        @Override
        public void run() {
            doHideLoadingView();
        }
    };

    private PlayerLoadingView getLoadingView() {
        // Created once, on first use. The album image from the jump info is set as background only
        // at creation.
        if (mLoadingView == null) {
            mLoadingView = new PlayerLoadingView(getContext());
            if (getPlayerInfoHelper().getPlayerJumpInfo() != null) {
                mLoadingView.setAlbumBgUrl(getPlayerInfoHelper().getPlayerJumpInfo().albumImg);
            }
        }
        // Brand labels are refreshed on every access, not only at creation.
        mLoadingView.labelDiscrimination();
        return mLoadingView;
    }

    @Override
    public void onViewDismissed(boolean isAllDismiss, Class dismissedViewType) {
        super.onViewDismissed(isAllDismiss, dismissedViewType);
        // 窗口隐藏时要隐藏loading
        tryHideLoading(false);
    }

    //==== 作为跟随控制器定义 ======================================================================================

    @Override
    public Class getControllerViewClass() {
        // Returns the private marker interface as this controller's view class.
        return ILoadingControllerView.class;
    }

    @Override
    public IPlayerControllerView getFloatingControllerView() {
        return mLoadingControllerView;
    }

    private interface ILoadingControllerView extends IPlayerControllerView {
    }

    /**
     * Wraps the loading view with the PLAY_LOADING view type; asking it for its view creates the
     * loading view if needed.
     */
    private final ILoadingControllerView mLoadingControllerView = new ILoadingControllerView() {
        @Override
        public View getView() {
            return getLoadingView();
        }

        @Override
        public PlayerControllerViewType getViewType() {
            return PlayerControllerViewType.PLAY_LOADING;
        }

        @Override
        public PlayerEnum.KeyEventHandlerType handlerKeyEvent(KeyEvent event) {
            return null;
        }
    };

}
