/*
 * Decides when the logo view appears and keeps it visible for only a short time.
 * onPlayingInfoReady records whether the stream qualifies and, if every condition holds,
 * subscribes to network changes; onPrePared shows the logo on the first prepare. A successful show
 * posts a task that hides the logo after LOGO_SHOW_TIME. A later reconnect can show it again at
 * most once per NETWORK_JITTER_TIME. reset() clears the stream flag, unsubscribes and hides the
 * logo, and both stream switches and release call it.
 */
package com.letv.tv.activity.playactivity.controllers;

import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import com.letv.core.http.bean.BaseStreamInfo;
import com.letv.core.log.Logger;
import com.letv.core.network.NetworkChangeReceiver;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.HandlerUtils;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.core.BaseController;
import com.letv.tv.activity.playactivity.controllers.core.IControllerView;
import com.letv.tv.activity.playactivity.controllers.core.IPlayInfoRetriever;
import com.letv.tv.activity.playactivity.controllers.core.PlayingContextListener;

/**
 * video is dolby_vision
 * show logo after playing dolby vision video
 * hide logo before changing another video
 */
public class DolbyVisionLogController extends BaseController {

    public interface IDolbyVisionLogView extends IControllerView {
    }

    /**
     * The logo stays up for 5000 ms; a reconnect can show it again only when more than 300000 ms
     * (5 minutes) have passed since the last show triggered by a reconnect.
     */
    private static final int LOGO_SHOW_TIME = 5 * 1000;
    private static final long NETWORK_JITTER_TIME = 5 * 60 * 1000;

    private boolean mVideoIsDolbyVision = false;
    /**
     * -1 means the system setting has not been read yet; after the first read the value stays
     * cached in this controller.
     */
    private int mDolbyVisionSettingState = -1;
    /**
     * Set on any stream switch and not cleared anywhere in this class, so afterwards
     * isShowDolbyVisionLogo stays false.
     */
    private boolean isStreamSwitch = false;
    private IDolbyVisionLogView mDolbyVisionLogoView = null;
    private long showLogoByNetworkTime = 0;
    private final NetworkChangeReceiver.NetworkChangeListener networkChangeListener = new NetworkChangeReceiver.NetworkChangeListener() {
        @Override
        public void onDisconnected() {
        }

        @Override
        public void onConnected() {
            if (isShowDolbyVisionLogo()) {
                Logger.print("DolbyVisionLogController", "NetworkChange : connected");
                long seconds = System.currentTimeMillis();
                // Example: last show at t=0; a reconnect at t=200000 ms is skipped and one at
                // t=300001 ms shows the logo; the timestamp moves only when the show succeeds.
                if ((seconds - showLogoByNetworkTime) > NETWORK_JITTER_TIME) {
                    boolean show = showDolbyVisionLogo();
                    if (show) {
                        showLogoByNetworkTime = seconds;
                    }
                    Logger.print("DolbyVisionLogController",
                            "NetworkChange isShow :" + show + " showTime :" + showLogoByNetworkTime);
                }

            }
        }
    };

    @Override
    protected String getName() {
        return "DolbyVisionLogController";
    }

    private IDolbyVisionLogView getDolbyVisionLogView() {
        if (mDolbyVisionLogoView == null) {
            mDolbyVisionLogoView = getViewManager().getView(this, IDolbyVisionLogView.class);
            // On first creation the logo drawable is also set and the view made visible; this
            // assumes the view's root is an ImageView.
            ImageView imageView = (ImageView) mDolbyVisionLogoView.getView();
            imageView.setImageResource(R.drawable.letv_dolby_vision_logo);
            imageView.setVisibility(View.VISIBLE);
        }
        return mDolbyVisionLogoView;
    }

    @Override
    public boolean onPlayingInfoReady(IPlayInfoRetriever info, PlayingContextListener.InfoUpdateReason reason) {
        // The stream qualifies when its code contains "_dv"; the network listener is added only
        // when every condition in isShowDolbyVisionLogo holds.
        mVideoIsDolbyVision =  info.getStream().contains("_dv");
        Logger.print("DolbyVisionLogController",
                "isDolbyVision video :" + mVideoIsDolbyVision + "  video code :" + info.getStream());
        if (isShowDolbyVisionLogo()) {
            NetworkChangeReceiver.addListener(networkChangeListener);
        }
        return true;
    }

    @Override
    public void onSwitchingStream(BaseStreamInfo targetStream) {
        Logger.print("DolbyVisionLogController", "switching stream to :" + targetStream.getCode());
        isStreamSwitch = true;
        // reset also cancels any pending hide task and removes the network listener before the new
        // stream starts.
        reset();
    }

    @Override
    public void onPrePared(boolean initialPrepare) {
        Logger.print("DolbyVisionLogController",
                "显示logo :" + mVideoIsDolbyVision + "_" + initialPrepare + "_" + isDolbyVisionStateOn());
        if (initialPrepare && isShowDolbyVisionLogo()) {
            showDolbyVisionLogo();
        }
    }

    @Override
    public void onRelease() {
        reset();
    }

    private void reset() {
        mVideoIsDolbyVision = false;
        NetworkChangeReceiver.removeListener(networkChangeListener);
        doHideDolbyVisionLogo();
    }

    protected boolean showDolbyVisionLogo() {
        boolean viewShow = false;
        // A logo that is already visible counts as a success and no second hide task is posted;
        // only a fresh show schedules the hide.
        if (getViewManager().isViewShown(this, IDolbyVisionLogView.class)) {
            Logger.print("DolbyVisionLogController", "dolby vision logo is showing");
            viewShow = true;
        } else {
            viewShow = getViewManager().showView(this, IDolbyVisionLogView.class, getDolbyVisionLogView());
            if (viewShow) {
                HandlerUtils.getUiThreadHandler().postDelayed(hideTask, LOGO_SHOW_TIME);
            }
            Logger.print("DolbyVisionLogController", "doShowDolbyVisionLogo  viewShow :" + viewShow);
        }
        return viewShow;
    }

    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            doHideDolbyVisionLogo();
        }
    };

    private void doHideDolbyVisionLogo() {
        Logger.print("DolbyVisionLogController", "doHideDolbyVisionLogo");
        // A pending hide is cancelled first, so a queued task cannot run after an explicit hide.
        HandlerUtils.getUiThreadHandler().removeCallbacks(hideTask);
        if (getViewManager().isViewShown(this, IDolbyVisionLogView.class)) {
            getViewManager().dismissView(this, IDolbyVisionLogView.class);
        }
    }

    private boolean isShowDolbyVisionLogo() {
        return mVideoIsDolbyVision
                && DevicesUtils.isSupportDolbyVision()
                && !isStreamSwitch
                 && isDolbyVisionStateOn();
    }

    private boolean isDolbyVisionStateOn() {
        if (mDolbyVisionSettingState == -1) {
            // The system setting defaults to 1 when absent, so the state counts as on unless the
            // setting holds some other value.
            mDolbyVisionSettingState = Settings.System.getInt(
                    getContext().getContentResolver(),
                    "dolby_notification",
                    1);
            Logger.print("DolbyVisionLogController", "get setting of dolby vision :" + mDolbyVisionSettingState);
        }
        return (mDolbyVisionSettingState == 1);
    }
}
