/*
 * Turns player error events into UI: a video-list error shows a toast and exits the player, while
 * network and other errors put text on a lazily built VideoErrorView. After any error, onError may
 * switch to small-screen play depending on the small-play setting and the device. The auth and
 * window services are fetched in onControllerGetService, which must run before onError or a
 * replay. While the error view is up, ENTER retries by re-running video auth for the current item
 * if the network is connected. The error view is hidden when auth starts, an ad is prepared or a
 * view is dismissed, and the tip dialog is dismissed before release.
 */
package com.letv.tv.control.letv.controller.error;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.letv.core.model.VideoPlayListItemModel;
import com.letv.core.network.NetworkChangeReceiver;
import com.letv.core.player.LePlaySettingManager;
import com.letv.core.player.LeSmallPlayType;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.HandlerUtils;
import com.letv.core.utils.ResUtils;
import com.letv.core.view.LetvToast;
import com.letv.tv.control.R;
import com.letv.tv.control.letv.callback.PlayerControllerViewType;
import com.letv.tv.control.letv.callback.PlayerEnum;
import com.letv.tv.control.letv.controller.BasePlayerFloatingController;
import com.letv.tv.control.letv.controller.auth.IVideoAuthControl;
import com.letv.tv.control.letv.controller.tip.PlayerVideoTipDialog;
import com.letv.tv.control.letv.controller.window.IVideoWindowControl;
import com.letv.tv.control.letv.model.VideoAuthInfo;
import com.letv.tv.control.letv.view.IPlayerControllerView;
import com.letv.tv.control.letvsdk.controller.LetvPlayerErrorController;

public class PlayerErrorController extends BasePlayerFloatingController {
    private PlayerVideoTipDialog mVideoTipDialog;
    private VideoErrorView mVideoErrorView;
    private IVideoAuthControl mVideoAuthControl;
    private IVideoWindowControl mVideoWindowControl;

    public PlayerErrorController() {
    }

    /**
     * The factory returns the LetvPlayerErrorController subclass, not this class itself.
     */
    public static PlayerErrorController buildController() {
        return new LetvPlayerErrorController();
    }

    @Override
    public void onControllerGetService() {
        super.onControllerGetService();
        // mVideoWindowControl is used by onError and mVideoAuthControl by replayAfterError, so
        // both stay null if those run before this callback.
        mVideoAuthControl = getControllerManager().getLocalService(IVideoAuthControl.class);
        mVideoWindowControl = getControllerManager().getLocalService(IVideoWindowControl.class);
    }

    @Override
    public void onControllerPreRelease() {
        super.onControllerPreRelease();
        dismissVideoTipDialog();
    }

    @Override
    public void onStartVideoAuth() {
        super.onStartVideoAuth();
        tryHidePlayerErrorTip();
    }

    @Override
    public void onAdPrepared(long totalTime, PlayerEnum.AdType adType) {
        super.onAdPrepared(totalTime, adType);
        tryHidePlayerErrorTip();
    }

    @Override
    public void onVideoScreenChanged(PlayerEnum.PlayerScreenType oldType, PlayerEnum.PlayerScreenType newType) {
        super.onVideoScreenChanged(oldType, newType);
        if (mVideoErrorView != null) {
            mVideoErrorView.setLayoutParams(isSmallWindow2(), isSuspendWindow2());
        }
    }

    @Override
    public final void onError(PlayerEnum.ErrorType errorType, String errCode, String errMsg) {
        super.onError(errorType, errCode, errMsg);
        log("onError type :" + errorType + " , code :" + errCode + " , msg :" + errMsg);
        showErrorByType(errorType, errCode, errMsg);
        // Small-screen play runs when the setting is ON, or when it is DEFAULT on a device that is
        // not low-cost; DEFAULT on a low-cost device or any other value leaves the window as it
        // is.
        if (LePlaySettingManager.isSmallPlay() == LeSmallPlayType.SMALL_PLAY_ON || (LePlaySettingManager.isSmallPlay() == LeSmallPlayType.SMALL_PLAY_DEFALUT && !DevicesUtils.isLowCostDevice())) {
            mVideoWindowControl.doSmallScreenPlay();
        }
    }

    /**
     * Returns false only for the default branch; VIDEO_LIST and NETWORK return true. onError here
     * ignores the return value.
     */
    protected boolean showErrorByType(PlayerEnum.ErrorType errorType, String errCode, String errMsg) {
        boolean isShowTipDialog = true;
        // Formats the error code and message into the prompt, but only the default branch uses it.
        String errorTip = ResUtils.getString(R.string.player_tip_video_error_prompt_tip, errCode, errMsg);
        switch (errorType) {
            case VIDEO_LIST:
                showShortToast(errMsg);
                exitPlayerByError();
                break;
            case NETWORK:
                // Network errors show a fixed message asking to check the network and display the
                // view, unlike the default branch, which only updates the text.
                getErrorView().updateError("网络异常，请检查网络");
                showFloatingView();
                break;
            default:
                getErrorView().updateError(errorTip);
                isShowTipDialog = false;
                break;
        }
        return isShowTipDialog;
    }

    protected void showVideoTipDialog(String videoTip, String leftBtnTip, View.OnClickListener onLeftBtnClickListener, String rightBtnTip, View.OnClickListener onRightBtnClickListener, final DialogInterface.OnCancelListener onCancelListener) {
        // The dialog is reused across calls until dismissVideoTipDialog clears it.
        if (mVideoTipDialog == null) {
            mVideoTipDialog = new PlayerVideoTipDialog(getActivity());
        }

        mVideoTipDialog.setVideoTip(videoTip);
        mVideoTipDialog.setLeftBtnClickListener(leftBtnTip, onLeftBtnClickListener);
        mVideoTipDialog.setRightBtnClickListener(rightBtnTip, onRightBtnClickListener);
        // Back-key interception is switched on only when a cancel listener is supplied.
        if (onCancelListener != null) {
            mVideoTipDialog.updateBackKeyIntercept(true);
        }
        mVideoTipDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Without a caller's listener, cancelling the dialog dismisses it and exits the
                // player with EXIT_BY_ERROR.
                if (onCancelListener != null) {
                    onCancelListener.onCancel(dialog);
                } else {
                    dismissVideoTipDialog();
                    exitPlayerByError();
                }
            }
        });
        mVideoTipDialog.show();
    }

    protected void exitPlayerByError() {
        getProcessStateCallback().onExitPlayer(PlayerEnum.ExitPlayerType.EXIT_BY_ERROR);
    }

    protected void dismissVideoTipDialog() {
        if (mVideoTipDialog != null) {
            mVideoTipDialog.dismiss();
            // Cleared so the next showVideoTipDialog builds a fresh dialog.
            mVideoTipDialog = null;
        }
    }

    protected void onNetworkError() {
        showFloatingView();
    }

    public void tryHidePlayerErrorTip() {
        doHidePlayerErrorTipView();
    }

    private void doHidePlayerErrorTipView() {
        // From a non-main thread the hide is posted to the main handler; on the main thread it
        // runs at once.
        if (HandlerUtils.isSubThread()) {
            HandlerUtils.getMainHandler().post(() -> hideFloatingViewNow());
        } else {
            hideFloatingViewNow();
        }
    }

    @Override
    public void onViewDismissed(boolean isAnim, Class viewClass) {
        super.onViewDismissed(isAnim, viewClass);
        tryHidePlayerErrorTip();
    }

    private final IVideoErrorFloatingControllerView mPlayerOverFloatingControllerView = new IVideoErrorFloatingControllerView() {
        @Override
        public View getView() {
            return getErrorView();
        }

        @Override
        public PlayerControllerViewType getViewType() {
            return PlayerControllerViewType.VIDEO_ERROR;
        }

        @Override
        public PlayerEnum.KeyEventHandlerType handlerKeyEvent(KeyEvent event) {
            // In the small window no key is consumed.
            if (isSmallWindow2()) return PlayerEnum.KeyEventHandlerType.NONE;
            PlayerEnum.KeyEventHandlerType result = PlayerEnum.KeyEventHandlerType.NONE;

            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER ||
                    event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                // Both down and up of ENTER are consumed, but the retry runs only on the up; when
                // offline a long toast appears instead.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (NetworkChangeReceiver.isNetConnected()) {
                        replayAfterError();
                    } else {
                        LetvToast.makeText(ContextProvider.getApplication(), getResources2().getString(R.string.net_error_please_check), Toast.LENGTH_LONG).show();
                    }
                }
                result = PlayerEnum.KeyEventHandlerType.SELF;
            }

            return result;
        }
    };

    /**
     * Hides the error view first. Without auth info it re-authenticates as AUTO_REPLAY; with auth
     * info it looks up the list item by video id and re-authenticates as ERROR_REPLAY, doing
     * nothing if the id is not in the list.
     */
    protected void replayAfterError() {
        tryHidePlayerErrorTip();
        VideoAuthInfo authInfo = getPlayerInfoHelper().getVideoAuthInfo();
        if (authInfo == null) {
            log("dealAlbumPlayOver small window click  authInfo is null");
            mVideoAuthControl.startVideoAuthByReplay(PlayerEnum.VideoAuthType.AUTO_REPLAY);
        } else {
            VideoPlayListItemModel videoModel = getPlayerVideoListManager().getItem(authInfo.getVideoId());
            if (videoModel != null) {
                mVideoAuthControl.startVideoAuthByListItem(videoModel, PlayerEnum.VideoAuthType.ERROR_REPLAY);
            }
        }
    }

    /**
     * Built on first use, so onVideoScreenChanged skips resizing until an error or getView has
     * created it.
     */
    private VideoErrorView getErrorView() {
        if (mVideoErrorView == null) {
            mVideoErrorView = new VideoErrorView(getContext());
        }
        return mVideoErrorView;
    }

    @Override
    public Class getControllerViewClass() {
        return IVideoErrorFloatingControllerView.class;
    }

    @Override
    public IPlayerControllerView getFloatingControllerView() {
        return mPlayerOverFloatingControllerView;
    }

    private interface IVideoErrorFloatingControllerView extends IPlayerControllerView {
    }
}
