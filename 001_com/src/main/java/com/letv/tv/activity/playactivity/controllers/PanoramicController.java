/*
 * Routes key events to the player's PanoramicVideoHelper when the current stream is panoramic.
 * onPlayingInfoReady sets mIsPanoramicVideo from the stream and the helper's presence, and every
 * later callback reads that flag. onSetVideoPath copies the flag into the playing context, and
 * onPrePared shows or dismisses a tip view and a view-less event receiver. While the receiver is
 * shown, onKeyEvent passes keys to the helper, so the info callback has to run before the others
 * for each new video.
 */
package com.letv.tv.activity.playactivity.controllers;

import android.view.KeyEvent;
import android.view.View;

import com.letv.core.view.AbsFocusView;
import com.letv.playlib.player.panoramic.PanoramicVideoHelper;
import com.letv.tv.activity.playactivity.controllers.core.BaseController;
import com.letv.tv.activity.playactivity.controllers.core.IControllerView;
import com.letv.tv.activity.playactivity.controllers.core.IPlayInfoRetriever;
import com.letv.tv.activity.playactivity.controllers.core.PlayingContextListener;
import com.letv.tv.activity.playactivity.controllers.core.ViewType;
import com.letv.tv.utils.PlayUtil;

import java.util.Map;

public class PanoramicController extends BaseController {
    private boolean mIsPanoramicVideo = false;
    private IPanoramicTipView mTipView = null;

    @Override
    protected String getControllerName() {
        return "PanoramicController";
    }

    /**
     * Recomputed for every video, since each may carry a different stream. A panoramic stream
     * without a helper still counts as not panoramic.
     */
    @Override
    public boolean onPlayingInfoReady(IPlayInfoRetriever infoRetriever, PlayingContextListener.InfoUpdateReason updateReason) {
        // For all videos, we have to check that. Different videos may have different streams.
        mIsPanoramicVideo = PlayUtil.isPanoramicPlay(infoRetriever.getStream()) && getPlayingContext().getPanoramicHelper() != null;
        return true;
    }

    @Override
    public boolean onKeyEvent(KeyEvent keyEvent) {
        boolean handled = false;
        // Keys reach the helper only while the event receiver is shown; otherwise the method
        // returns false.
        if (getViewManager().isViewShown(this, IPanoramicEventReceiver.class)) {
            PanoramicVideoHelper helper = getPlayingContext().getPanoramicHelper();
            // Even with the receiver shown, keys are not consumed if the flag is false or the
            // helper is gone.
            if (!mIsPanoramicVideo || helper == null) {
                return false;
            }
            // ACTION_DOWN goes to handleOnKeyDown and every other action goes to handleOnKeyUp;
            // the helper's return value decides whether the key is consumed.
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                handled = helper.handleOnKeyDown(keyEvent, keyEvent.getKeyCode());
            } else {
                handled = helper.handleOnKeyUp(keyEvent, keyEvent.getKeyCode());
            }
        }
        return handled;
    }

    /**
     * The flag is written for every video, so a panoramic flag left by the previous video is
     * cleared.
     */
    @Override
    public void onSetVideoPath(String url, int prevDownloadedPercent, Map<String, String> headers) {
        // For all videos, we have to mark whether it is panoramic.
        getPlayingContext().setVideoIsPanoramic(mIsPanoramicVideo);
    }

    @Override
    public void onPrePared(boolean isFirstPreparation) {
        // On each preparation both views follow the current flag, so views left from an earlier
        // panoramic video are dismissed.
        if (mIsPanoramicVideo) {
            getViewManager().showView(this, IPanoramicTipView.class, getTipView());
            getViewManager().showView(this, IPanoramicEventReceiver.class, mEventReceiver);
        } else {
            getViewManager().dismissView(this, IPanoramicTipView.class);
            getViewManager().dismissView(this, IPanoramicEventReceiver.class);
        }
    }

    /**
     * When the view manager reports a slot free again, only these two view classes are re-shown,
     * and only for a panoramic video.
     */
    @Override
    public void onViewCanBeShown(Class viewClass) {
        if (!mIsPanoramicVideo) {
            return;
        }
        if (viewClass.equals(IPanoramicTipView.class)) {
            getViewManager().showView(this, IPanoramicTipView.class, getTipView());
        } else if (viewClass.equals(IPanoramicEventReceiver.class)) {
            getViewManager().showView(this, IPanoramicEventReceiver.class, mEventReceiver);
        }
    }

    /**
     * The tip view is obtained from the view manager on first use and cached for later shows.
     */
    private IPanoramicTipView getTipView() {
        if (mTipView == null) {
            mTipView = getViewManager().getView(this, IPanoramicTipView.class);
        }
        return mTipView;
    }

    public interface IPanoramicTipView extends IControllerView {

    }

    private interface IPanoramicEventReceiver extends IControllerView {

    }

    /**
     * It has no View; showing it only marks the receiver as shown, which is what onKeyEvent checks
     * before routing keys.
     */
    private final IPanoramicEventReceiver mEventReceiver = new IPanoramicEventReceiver() {
        @Override
        public View getView() {
            return null;
        }

        @Override
        public ViewType getViewType() {
            return ViewType.PANORAMIC_EVENT_RECEIVER;
        }

        @Override
        public void attachFocusView(AbsFocusView focusView) {
        }
    };
}
