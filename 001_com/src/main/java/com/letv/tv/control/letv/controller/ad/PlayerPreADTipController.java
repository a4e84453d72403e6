/*
 * Shows a tip overlay with a countdown over ads, and Enter triggers a payment jump through the
 * try-look service. onAdPrepared records the ad duration and builds the view; onAdPlayStart shows
 * it and starts a 200 ms countdown loop on the main handler; onAdPlayFinish or the start of auth
 * stops the loop and hides the overlay. Each tick derives the remaining time from the player
 * position, updates the view and sends progress to the ad report control taken from onGetAdInfo.
 * An exposure report is sent at most once per showing, and only outside small and suspend windows.
 * On start it also fetches promotion info into the shared PlayerInfoHelper.
 */
package com.letv.tv.control.letv.controller.ad;

import android.view.KeyEvent;
import android.view.View;

import com.letv.core.model.VideoPlayListItemModel;
import com.letv.core.stargazer.StargazerCallbackImpl;
import com.letv.core.stargazer.StargazerManager;
import com.letv.core.stargazer.model.VipPromotionInfo;
import com.letv.core.utils.HandlerUtils;
import com.letv.core.utils.ResUtils;
import com.letv.tv.component.ad.ILetvAdApi;
import com.letv.tv.component.ad.report.ILetvAdReportControl;
import com.letv.tv.control.R;
import com.letv.tv.control.letv.callback.PlayerControllerViewType;
import com.letv.tv.control.letv.callback.PlayerEnum;
import com.letv.tv.control.letv.controller.BasePlayerFloatingController;
import com.letv.tv.control.letv.controller.trylook.ITryLookControl;
import com.letv.tv.control.letv.view.IPlayerControllerView;

public class PlayerPreADTipController extends BasePlayerFloatingController {

    /**
     * Countdown refresh period in milliseconds, as used by postDelayed.
     */
    private static final int DELAY_TIME = 200;

    /**
     * Set only when onGetAdInfo receives an ILetvAdApi; every use checks for null because ad info
     * may never arrive.
     */
    private ILetvAdReportControl mLetvReportControl;

    private PlayerPreADTipView mPreADTipView;
    /**
     * Fetched in onControllerGetService; doClickEvent uses it without a null check.
     */
    private ITryLookControl tryLookControl;

    private long adDuration;
    /**
     * True once exposure has been reported for the current showing; tryHidePreADTip clears it so
     * the next ad counts again.
     */
    private boolean hasExpose;
    private String adTopLeftSkipAdPrompt1;
    private String adTopLeftSkipAdPrompt2;
    private String adTopLeftSkipAdPrompt3;
    /**
     * Set when the view is first created and passed as the bottom-right text by each showPlayAdTip
     * call here.
     */
    private String adBottomRightTip;

    @Override
    public void onControllerGetService() {
        super.onControllerGetService();
        tryLookControl = getControllerManager().getLocalService(ITryLookControl.class);
    }

    @Override
    public void onControllerStart() {
        super.onControllerStart();
        //获取推广前广告位信息，包括返回广告信息。
        getPreAdPromotionInfo();
    }

    @Override
    public void onGetAdInfo(Object letvAdApi) {
        super.onGetAdInfo(letvAdApi);
        // Any other type leaves the previous report control in place.
        if (letvAdApi instanceof ILetvAdApi) {
            mLetvReportControl = ((ILetvAdApi) letvAdApi).getAdReportControl();
        }
    }

    private void getPreAdPromotionInfo() {
        // Results are stored in PlayerInfoHelper's promotion info, not in this controller. On
        // error adInfo is set to null, so a failed request leaves no earlier value behind.
        StargazerManager.getInstance().getPromotionInfo(new StargazerCallbackImpl() {

            @Override
            public String getPosId() {
                return getPlayerInfoHelper().getPlayerPromotionInfo().adPosId;
            }

            @Override
            public String getVideoId() {
                VideoPlayListItemModel videoItemInfo = getPlayerInfoHelper().getVideoItemInfo();
                // Falls back to an empty id when no video item is set yet.
                return videoItemInfo != null ? videoItemInfo.getVideoId() : "";
            }

            @Override
            public String getAlbumId() {
                VideoPlayListItemModel videoItemInfo = getPlayerInfoHelper().getVideoItemInfo();
                return videoItemInfo != null ? videoItemInfo.getAlbumId() : "";
            }

            @Override
            public void onSuccess(VipPromotionInfo vipPromotionInfo) {
                log("getPromotionInfo  onSuccess  promotionInfo :" + vipPromotionInfo);
                // 保存推广遮罩信息对象（可能为空或者没有数据）
                getPlayerInfoHelper().getPlayerPromotionInfo().adInfo = vipPromotionInfo;
            }

            @Override
            public void onError(String errorCode, String errorInfo) {
                log("getPromotionInfo  onError  " + errorCode + " , " + errorInfo);
                // 保存推广遮罩信息对象（可能为空或者没有数据）
                getPlayerInfoHelper().getPlayerPromotionInfo().adInfo = null;
            }
        }, false);
    }

    @Override
    public void onActivityStart(boolean isFromBackground) {
        super.onActivityStart(isFromBackground);
        // Only a return from the background resumes ad reporting.
        if (isFromBackground) {
            if (mLetvReportControl != null) {
                mLetvReportControl.onAdPlayResume();
            }
        }
    }

    @Override
    public void onActivityStop() {
        super.onActivityStop();
        // Stops the countdown loop so no tick reads the player while the activity is stopped.
        HandlerUtils.getMainHandler().removeCallbacks(updateCountdownNumTask);
        if (mLetvReportControl != null) {
            mLetvReportControl.onAdPlayPause();
        }
    }

    @Override
    public void onControllerPreRelease() {
        super.onControllerPreRelease();
        HandlerUtils.getMainHandler().removeCallbacks(updateCountdownNumTask);
    }

    @Override
    public void onStartVideoAuth() {
        super.onStartVideoAuth();
        // 开始auth 需要隐藏 推广前广告遮罩
        tryHidePreADTip();
    }


    @Override
    public void onAdPrepared(long duration, PlayerEnum.AdType adType) {
        super.onAdPrepared(duration, adType);
        // Kept as a long and cast to int on each tick when the countdown is computed.
        this.adDuration = duration;
        // Builds the view early so it already exists when onAdPlayStart shows it.
        getPreADTipView();
    }

    @Override
    public void onAdPlayStart(PlayerEnum.AdType adType) {
        super.onAdPlayStart(adType);
        tryShowPreADTip();
        if (mLetvReportControl != null) {
            mLetvReportControl.onAdPlayStarted();
        }
    }

    @Override
    public void onAdPlayFinish(PlayerEnum.AdType adType, PlayerEnum.AdFinishType adFinishType) {
        super.onAdPlayFinish(adType, adFinishType);
        tryHidePreADTip();
        if (mLetvReportControl != null) {
            mLetvReportControl.onAdPlayComplete();
        }
    }

    @Override
    public void onVideoScreenChanged(PlayerEnum.PlayerScreenType oldType, PlayerEnum.PlayerScreenType newType) {
        super.onVideoScreenChanged(oldType, newType);

        // Skips all work once the player is exiting.
        if (isExitPlayer2()) {
            return;
        }

        // 非小窗、非悬浮窗时，正在显示广告遮罩，并且是第一次显示，上报 Exposure
        // 然后重置提示信息
        if (!isSmallWindow2() && !isSuspendWindow2()) {
            // Covers an ad that started in a small window and was then enlarged: exposure is
            // reported on the first switch to a normal window while the tip is shown.
            if (!hasExpose && isFloatingViewShown()) {
                // 曝光上报
                getReportControl().reportPromotions(PlayerEnum.PromotionType.VIDEO_AD, true);
                hasExpose = true;
            }
        }
        // Runs on every screen change, including a change into a small window, so the view's
        // layout follows the new mode.
        resetAdPrompt();
    }

    private void resetAdPrompt() {
        // Chooses the prompt texts by window mode, then refreshes the view's layout through
        // showPlayAdTip with the current mode flags.
        if (isSmallWindow2() || isSuspendWindow2()) {
            // 小窗、悬浮窗
            adTopLeftSkipAdPrompt1 = "";
            adTopLeftSkipAdPrompt2 = ResUtils.getString(R.string.player_tip_ad_skip_var1_prompt2);
            adTopLeftSkipAdPrompt3 = ResUtils.getString(R.string.player_tip_ad_skip_var1_prompt3);
        } else {
            // 其他窗口
            adTopLeftSkipAdPrompt1 = ResUtils.getString(R.string.player_tip_ad_skip_prompt1);
            adTopLeftSkipAdPrompt2 = ResUtils.getString(R.string.payguide_open_vip);
            adTopLeftSkipAdPrompt3 = ResUtils.getString(R.string.player_tip_ad_skip_var2_prompt3);
        }

        getPreADTipView().showPlayAdTip(adBottomRightTip, isSmallWindow2(), isSuspendWindow2());
    }

    private void tryShowPreADTip() {
        // The view is created before showFloatingView, so the manager never gets null from
        // getView().
        getPreADTipView().showPlayAdTip(adBottomRightTip, isSmallWindow2(), isSuspendWindow2());
        // The result is ignored. getDelayHideTime is not overridden here, so it stays -1 and the
        // overlay never hides on a timer.
        showFloatingView();

        // 一次有效曝光里，只有一次面版曝光，不管窗口转化多少次
        if (!hasExpose && !isSmallWindow2() && !isSuspendWindow2()) {
            // 曝光上报
            getReportControl().reportPromotions(PlayerEnum.PromotionType.VIDEO_AD, true);
            hasExpose = true;
        }

        // 调度更新时间处理
        scheduleNextCountdown();
    }

    private void tryHidePreADTip() {
        // The countdown is cancelled before hiding, so no tick re-renders a view that is being
        // dismissed.
        HandlerUtils.getMainHandler().removeCallbacks(updateCountdownNumTask);
        doHideADTipView();

        // 清除曝光标记
        hasExpose = false;
    }

    private void doHideADTipView() {
        // Sends the hide to the main thread when called from a worker thread.
        if (HandlerUtils.isSubThread()) {
            HandlerUtils.getMainHandler().post(() -> hideFloatingViewNow());
        } else {
            hideFloatingViewNow();
        }
    }

    private PlayerPreADTipView getPreADTipView() {
        if (mPreADTipView == null) {
            // mPreADTipView is assigned before resetAdPrompt runs, because resetAdPrompt calls
            // getPreADTipView() again; with the field still null, that call would recurse without
            // end.
            mPreADTipView = new PlayerPreADTipView(getContext());

            adBottomRightTip = "";
            resetAdPrompt();
        }
        return mPreADTipView;
    }

    /**
     * Throttles the log: the counter resets and logs once it exceeds 20, which happens on every
     * 22nd tick, about every 4.4 s at 200 ms per tick.
     */
    int logCounter = 0;
    /**
     * Last countdown sent to the report control; -1 makes the first tick report unless its
     * countdown is also -1.
     */
    int lastCountdown = -1;
    private final Runnable updateCountdownNumTask = new Runnable() {
        @Override
        public void run() {
            // Example: adDuration 15 and position 3400 give curSeconds 3 and a countdown of 12.
            int curSeconds = getPlayerControl2().getCurPosition() / 1000;

            int countdown = (int) adDuration - curSeconds;
            if (logCounter++ > 20) {
                logCounter = 0;
                log("updateCountdownNumTask countdown = " + countdown);
            }
            // Ticks run every 200 ms, but progress is reported only when the whole-second value
            // changes.
            if (countdown != lastCountdown) {
                lastCountdown = countdown;
                // 播放进度上报
                if (mLetvReportControl != null) {
                    mLetvReportControl.onAdPlayProgress(countdown);
                }
            }
            // Durations of 100 or more get three-digit padding, so 5 left shows " 005 "; shorter
            // ads show " 05 ".
            getPreADTipView().updateCountDown(countdown, (adDuration >= 100) ? true : false);

            // 刷新处理
            scheduleNextCountdown();
        }
    };

    private void scheduleNextCountdown() {
        // Removing the task first keeps a single pending tick, whether this is called from
        // tryShowPreADTip or from the task itself.
        HandlerUtils.getMainHandler().removeCallbacks(updateCountdownNumTask);
        HandlerUtils.getMainHandler().postDelayed(updateCountdownNumTask, DELAY_TIME);
    }

    private void doClickEvent() {
        tryLookControl.doLePayJumpFromPlayer(PlayerEnum.PromotionType.VIDEO_AD);
        // 点击上报
        if (mLetvReportControl != null) {
            mLetvReportControl.onAdPlayClick();
        }
    }

    @Override
    public Class getControllerViewClass() {
        // A private marker interface serves as the view-manager key for this overlay, and
        // isFloatingViewShown and dismissView match on it.
        return IPlayerPreADTipFloatingControllerView.class;
    }

    @Override
    public IPlayerControllerView getFloatingControllerView() {
        return mFloatingControllerView;
    }

    private interface IPlayerPreADTipFloatingControllerView extends IPlayerControllerView {
    }

    private final IPlayerControllerView mFloatingControllerView = new IPlayerPreADTipFloatingControllerView() {

        @Override
        public View getView() {
            // Null until getPreADTipView first runs.
            return mPreADTipView;
        }

        @Override
        public PlayerControllerViewType getViewType() {
            return PlayerControllerViewType.AD_TIP;
        }

        @Override
        public PlayerEnum.KeyEventHandlerType handlerKeyEvent(KeyEvent event) {
            // 小窗或悬浮窗下，按键都不被消费
            if (isSmallWindow2() || isSuspendWindow2()) {
                return PlayerEnum.KeyEventHandlerType.NONE;
            }

            // Enter and center are consumed on both down and up, but the click fires only on up,
            // so one press triggers one jump.
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER ||
                    event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    doClickEvent();
                }
                return PlayerEnum.KeyEventHandlerType.SELF;
            }
            return PlayerEnum.KeyEventHandlerType.NONE;
        }
    };

}
