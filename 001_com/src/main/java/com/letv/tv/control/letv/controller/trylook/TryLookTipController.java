/*
 * Shows a small-window hint with the OK-key prompt and, for trial videos, the number of watchable
 * minutes, and hides it again after five seconds. Player lifecycle callbacks drive it. Preparation
 * refreshes the text and tries to show it, and screen changes show it in the small window and hide
 * it in the full one. Auth start, ads, completion, trial end, errors and dismissal all hide it.
 * The tip view is created lazily, and the same step registers a root-view focus listener that
 * re-runs the visibility check. Pre-release removes that listener and any pending hide task from
 * the main handler.
 */
package com.letv.tv.control.letv.controller.trylook;

import android.view.KeyEvent;
import android.view.View;

import com.letv.core.utils.HandlerUtils;
import com.letv.core.utils.ResUtils;
import com.letv.tv.control.R;
import com.letv.tv.control.letv.callback.PlayerControllerViewType;
import com.letv.tv.control.letv.callback.PlayerEnum;
import com.letv.tv.control.letv.controller.BasePlayerFloatingController;
import com.letv.tv.control.letv.view.IPlayerControllerView;

/**
 * user can view the watching tips when small screen playing.
 *
 */
public class TryLookTipController extends BasePlayerFloatingController {

    /**
     * Passed to postDelayed in milliseconds, so the tip auto-hides 5000 ms after the last show
     * attempt.
     */
    private final int DELAY_HIDE_TIME = 5 * 1000;

    private interface ITryLookTipFloatingControllerView
            extends IPlayerControllerView {
    }

    private TryLookTipView mTipView;

    private View.OnFocusChangeListener mOnFocusChangeListener;

    /**
     * A single shared instance, so removeCallbacks can cancel exactly the hide task that
     * tryShowTryLookTip posted.
     */
    private final Runnable delayHideTipRunnable = () -> {
        tryHideTryLookTip();
    };

    @Override
    public void onControllerPreRelease() {
        super.onControllerPreRelease();
        // remove listener
        getPlayerControllerViewManager2().getRootView().unsetOnFocusChangeListener(mOnFocusChangeListener);
        // remove timer
        HandlerUtils.getMainHandler().removeCallbacks(delayHideTipRunnable);
    }

    @Override
    public void onStartVideoAuth() {
        super.onStartVideoAuth();
        tryHideTryLookTip();
    }

    @Override
    public void onAdPlayStart(PlayerEnum.AdType type) {
        super.onAdPlayStart(type);
        tryHideTryLookTip();
    }

    @Override
    public void onMediaPlayerPrepared(boolean isAutoPlay) {
        super.onMediaPlayerPrepared(isAutoPlay);
        tryShowTryLookTip(true);
    }

    @Override
    public void onMediaPlayerCompletion() {
        super.onMediaPlayerCompletion();
        tryHideTryLookTip();
    }

    @Override
    public void onTryLookEnd() {
        super.onTryLookEnd();
        tryHideTryLookTip();
    }

    @Override
    public void onError(PlayerEnum.ErrorType errorType, String errorMessage,
            String vipErrorMessage) {
        super.onError(errorType, errorMessage, vipErrorMessage);
        tryHideTryLookTip();
    }

    @Override
    public void onMediaPlayerError(int type, String message, String mediaCode,
            String bossCode, String bossMessage) {
        super.onMediaPlayerError(type, message, mediaCode, bossCode,
                bossMessage);
        tryHideTryLookTip();
    }

    @Override
    public void onVideoScreenChanged(PlayerEnum.PlayerScreenType oldScreenType,
            PlayerEnum.PlayerScreenType newScreenType) {
        super.onVideoScreenChanged(oldScreenType, newScreenType);
        // A full window hides the tip. Any other type goes through tryShowTryLookTip without
        // refreshing the text, and that method also hides the tip unless the window is small.
        if (isFullWindow2()) {
            tryHideTryLookTip();
        } else {
            tryShowTryLookTip(false);
        }
    }

    protected String getSmallScreenOkTip() {
        return ResUtils.getString(R.string.player_tip_small_screnn_ok_tip);
    }

    /**
     * Returns an empty string while an ad plays, for non-trial videos, and when the trial time is
     * zero or less. The time is divided by 60000 and rounded up: 90000 gives 1.5 and the text
     * shows 2, while 60000 shows exactly 1.
     */
    protected String getTryLookTipText() {
        String result = "";
        if (getPlayerControl2().isPlayingAD()) {
            return result;
        }
        if (getPlayerInfoHelper().isTryLookVideo()) {
            int trylookTime = getVideoAuthInfo2().getTryPlayTime();
            if (trylookTime > 0) {
                String time = String
                        .valueOf((int) Math.ceil(trylookTime / 60000.0));
                return ResUtils.getString(
                        R.string.player_tip_small_screnn_try_look_tip, time);
            }
        }
        return result;
    }

    /**
     * When isUpdate is true, both texts are rewritten from the current state; when false, only
     * visibility is re-checked. In the small window the view is shown only if that window has
     * focus. Whether it is shown or hidden, the five-second hide timer is restarted, and the
     * earlier one is cancelled first so that only one is ever pending.
     */
    private void tryShowTryLookTip(boolean isUpdate) {
        if (isUpdate) {
            getTipView().updateTip(getSmallScreenOkTip(), getTryLookTipText());
        }
        if (!isSmallWindow2()) {
            tryHideTryLookTip();
        } else {
            if (getPlayerControllerViewManager2().getRootView().isSmallWindowHasFocus()) {
                showFloatingView();
            } else {
                tryHideTryLookTip();
            }
            HandlerUtils.getMainHandler().removeCallbacks(delayHideTipRunnable);
            HandlerUtils.getMainHandler().postDelayed(delayHideTipRunnable,
                    DELAY_HIDE_TIME);
        }
    }

    /**
     * Hides the view only if it is shown, but always cancels the pending timer so an earlier
     * scheduled hide cannot fire later.
     */
    private void tryHideTryLookTip() {
        if (isFloatingViewShown()) {
            doHideTryLookTipView();
        }
        HandlerUtils.getMainHandler().removeCallbacks(delayHideTipRunnable);
    }

    private void doHideTryLookTipView() {
        // From a worker thread the hide is posted to the main handler, so the view disappears
        // asynchronously; on the main thread it hides at once.
        if (HandlerUtils.isSubThread()) {
            HandlerUtils.getMainHandler().post(() -> {
                hideFloatingViewNow();
            });
        } else {
            hideFloatingViewNow();
        }
    }

    /**
     * The focus listener is created and registered together with the view, and only once, so every
     * later focus change on the root view re-runs tryShowTryLookTip without a text refresh.
     */
    private TryLookTipView getTipView() {
        if (mTipView == null) {
            mTipView = new TryLookTipView(getContext());
            mOnFocusChangeListener = (view, hasFocus) -> {
                tryShowTryLookTip(false);
            };
            getPlayerControllerViewManager2().getRootView().setOnFocusChangeListener(mOnFocusChangeListener);
        }
        return mTipView;
    }

    @Override
    public void onViewDismissed(boolean dismissedByTimer,
            Class currentDisplayController) {
        super.onViewDismissed(dismissedByTimer, currentDisplayController);
        tryHideTryLookTip();
    }

    @Override
    public Class<? extends IPlayerControllerView> getControllerViewClass() {
        return ITryLookTipFloatingControllerView.class;
    }

    private final ITryLookTipFloatingControllerView mTryLookFloatingControllerView = new ITryLookTipFloatingControllerView() {

        @Override
        public PlayerControllerViewType getViewType() {
            return PlayerControllerViewType.TRY_LOOK_TIP;
        }

        @Override
        public View getView() {
            return getTipView();
        }

        @Override
        public PlayerEnum.KeyEventHandlerType handlerKeyEvent(
                KeyEvent keyEvent) {
            return null;
        }

    };

    @Override
    public IPlayerControllerView getFloatingControllerView() {
        return mTryLookFloatingControllerView;
    }

}
