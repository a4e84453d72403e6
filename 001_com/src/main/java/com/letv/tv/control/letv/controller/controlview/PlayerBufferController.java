/*
 * This floating controller shows a spinner while the player buffers, and it can downgrade the
 * stream when buffering lasts. The auth control is fetched in onControllerGetService and the view
 * is built in onControllerStart. Buffer start and end then show or hide the view and start or stop
 * the NetworkSpeedMonitor. The monitor exists only after onMediaPlayerSetVideoPath reports false
 * for a video with more than one stream. When the monitor picks a stream, switchToALowerStream
 * requests it and sets isAutoSwitch, so the next onGetVideoAuthInfo shows a toast naming the
 * stream now playing.
 */
package com.letv.tv.control.letv.controller.controlview;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.letv.core.log.Logger;
import com.letv.core.model.StreamCode;
import com.letv.core.network.NetworkChangeReceiver;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.ResUtils;
import com.letv.core.view.LetvToast;
import com.letv.tv.control.R;
import com.letv.tv.control.letv.callback.PlayerControllerViewType;
import com.letv.tv.control.letv.callback.PlayerEnum;
import com.letv.tv.control.letv.controller.BasePlayerFloatingController;
import com.letv.tv.control.letv.controller.auth.IVideoAuthControl;
import com.letv.tv.control.letv.model.VideoAuthInfo;
import com.letv.tv.control.letv.view.IPlayerControllerView;

public class PlayerBufferController extends BasePlayerFloatingController {
    private PlayerBufferView mPlayerBufferView;
    /**
     * Stays null until onMediaPlayerSetVideoPath creates it. Every use is null-checked.
     */
    public NetworkSpeedMonitor networkSpeedMonitor;
    private IVideoAuthControl mVideoAuthControl;
    /**
     * Buffer events are ignored while the activity is paused, so no spinner appears behind a
     * paused screen.
     */
    private boolean isActResume = true;
    /**
     * Set only when this controller requests a switch. It is consumed by the next auth-info
     * callback, so a user-chosen stream change shows no toast.
     */
    private boolean isAutoSwitch;

    @Override
    public void onControllerGetService() {
        super.onControllerGetService();
        mVideoAuthControl = getControllerManager().getLocalService(IVideoAuthControl.class);
    }

    @Override
    public void onControllerStart() {
        super.onControllerStart();
        mPlayerBufferView = new PlayerBufferView(getContext());
    }

    @Override
    public void onActivityResume() {
        super.onActivityResume();
        isActResume = true;
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
        isActResume = false;
        if (mPlayerBufferView != null) {
            mPlayerBufferView.hide();
        }
        // Hides the floating view at once instead of waiting for onBufferEnd, which may not come
        // while paused.
        hideFloatingViewNow();
    }

    @Override
    public void onBufferStart(int percent) {
        super.onBufferStart(percent);
        if (isActResume) {
            // Without a connection, a NETWORK error is reported instead of showing the spinner.
            if (NetworkChangeReceiver.isNetConnected()) {
                showFloatingView();
                if (mPlayerBufferView != null) {
                    mPlayerBufferView.show();
                    // The monitor starts only if the view exists, which requires onControllerStart
                    // to have run.
                    if (networkSpeedMonitor != null) {
                        networkSpeedMonitor.start();
                    }
                }
            } else {
                getProcessStateCallback().onError(PlayerEnum.ErrorType.NETWORK, "", "");
            }
        }
    }

    @Override
    public void onBufferUpdate(int percent) {
        super.onBufferUpdate(percent);
        if (isActResume && mPlayerBufferView != null) {
            mPlayerBufferView.update();
        }
    }

    @Override
    public void onBufferTotalPercentUpdate(int percent) {
        super.onBufferTotalPercentUpdate(percent);
        if (isActResume && mPlayerBufferView != null) {
            mPlayerBufferView.updateTotal();
        }
    }

    @Override
    public void onBufferEnd() {
        super.onBufferEnd();
        if (mPlayerBufferView != null) {
            mPlayerBufferView.hide();
            // Stopping the monitor clears its samples, so a short later buffering episode is not
            // averaged with older ones.
            if (networkSpeedMonitor != null) {
                networkSpeedMonitor.stop();
            }
        }
    }

    @Override
    public void onGetVideoAuthInfo(VideoAuthInfo authInfo) {
        super.onGetVideoAuthInfo(authInfo);
        if (isAutoSwitch) {
            // The flag is cleared before the toast, so one requested switch gives exactly one
            // message.
            isAutoSwitch = false;
            String name = authInfo.getCurStream().getName();
            LetvToast.makeText(ContextProvider.getApplication(), String.format(ResUtils.getString(R.string.automatic_switchover), name), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The monitor posts this call on the main thread. It does nothing while the video is paused or
     * when the chosen stream has the same name as the current one. It relies on mVideoAuthControl
     * having been set in onControllerGetService.
     */
    public void switchToALowerStream(StreamCode bestStream) {
        if (getPlayerControl2().isVideoPause()) {
            Logger.d("视频正在暂停,不切换.......");
        } else {
            StreamCode streamCode = getVideoAuthInfo2().getCurStream();
            if (streamCode != null && !streamCode.getName().equals(bestStream.getName())) {
                mVideoAuthControl.trySwitchVideoStream(bestStream);
                isAutoSwitch = true;
            }
        }
    }

    @Override
    public void onVideoScreenChanged(PlayerEnum.PlayerScreenType oldType, PlayerEnum.PlayerScreenType newType) {
        super.onVideoScreenChanged(oldType, newType);
        // The buffer overlay is removed whenever the screen becomes the small window.
        if (isSmallWindow2()) {
            hideFloatingViewNow();
        }
    }

    @Override
    public void onMediaPlayerSetVideoPath(boolean success) {
        // The monitor is created only when success is false and the auth info lists more than one
        // stream. An existing monitor is reused, and any exception is printed and ignored.
        if (!success) {
            try {
                VideoAuthInfo info = getPlayerInfoHelper().getVideoAuthInfo();
                if (info != null && info.getStreams().size() > 1) {
                    if (networkSpeedMonitor == null) {
                        networkSpeedMonitor = new NetworkSpeedMonitor(PlayerBufferController.this);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onControllerPreRelease() {
        super.onControllerPreRelease();
        if (networkSpeedMonitor != null) {
            // This stops sampling before release so that no tick switches streams afterwards.
            networkSpeedMonitor.preRelease();
        }
    }

    private interface IBufferControllerView extends IPlayerControllerView {
    }

    /**
     * Describes the overlay to the controller framework. It is typed VIDEO_BUFFER, it returns
     * mPlayerBufferView (null before onControllerStart) and it returns NONE for every key event.
     */
    private final IBufferControllerView mBufferControllerView = new IBufferControllerView() {
        @Override
        public PlayerControllerViewType getViewType() {
            return PlayerControllerViewType.VIDEO_BUFFER;
        }

        @Override
        public View getView() {
            return mPlayerBufferView;
        }

        @Override
        public PlayerEnum.KeyEventHandlerType handlerKeyEvent(KeyEvent event) {
            return PlayerEnum.KeyEventHandlerType.NONE;
        }
    };

    @Override
    public IPlayerControllerView getFloatingControllerView() {
        return mBufferControllerView;
    }

    @Override
    public Class getControllerViewClass() {
        // Returns the private interface class used for this overlay.
        return IBufferControllerView.class;
    }
}
