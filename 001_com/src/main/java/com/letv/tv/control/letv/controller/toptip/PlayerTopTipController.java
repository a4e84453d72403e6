/*
 * Shows a top banner that promotes buying during try-look playback in full window, and hides it
 * whenever other player layers appear. Lifecycle and playback callbacks call tryShowTopTip, which
 * checks blockShow and posts delayShowTopTipRunnable on the sub handler. dealShowTopTip then hops
 * to the main handler, fills PlayerTopTipView with the promotion and either shows the floating
 * view or schedules a retry. The fields otherFloatingLayersIsShowing, isDelayShow and
 * delayShowCount carry state between these callbacks, and onStartVideoAuth resets the retry count
 * and hides the tip for each new video. Enter on the banner starts the pay jump through the
 * try-look service.
 */
package com.letv.tv.control.letv.controller.toptip;

import android.view.KeyEvent;
import android.view.View;

import com.letv.core.log.Logger;
import com.letv.core.model.VideoPlayListItemModel;
import com.letv.core.stargazer.StargazerCallbackImpl;
import com.letv.core.stargazer.StargazerManager;
import com.letv.core.stargazer.model.VipPromotionInfo;
import com.letv.core.utils.HandlerUtils;
import com.letv.tv.control.letv.callback.PlayerControllerViewType;
import com.letv.tv.control.letv.callback.PlayerEnum;
import com.letv.tv.control.letv.controller.BasePlayerFloatingController;
import com.letv.tv.control.letv.controller.trylook.ITryLookControl;
import com.letv.tv.control.letv.view.IPlayerControllerView;

public class PlayerTopTipController extends BasePlayerFloatingController {
    /**
     * Cap on show attempts while the promotion is missing; once delayShowCount reaches it,
     * blockShow stops every further show until onStartVideoAuth resets the count.
     */
    private static final int MaxDelayShowCount = 5;
    /**
     * Wait between retries when no promotion is available, and before re-showing after
     * dealHideTopTip(true).
     */
    private static final int DELAY_UPDATE_INTERVAL = 5 * 1000;
    /**
     * Zero delay still sends the runnable through the sub handler queue instead of running it
     * inline.
     */
    private static final int DELAY_SHOW_TIME = 0;
    private PlayerTopTipView mPlayerTopTipView;
    private ITryLookControl tryLookControl;
    /**
     * Set by dealShowTipView; while it is true, dealShowTopTip refuses to show even if the
     * runnable fires.
     */
    private boolean otherFloatingLayersIsShowing;
    /**
     * Records whether the tip was visible when another layer covered it, so that it can come back
     * without delay once that layer hides.
     */
    private boolean isDelayShow;
    private int delayShowCount = 0;
    private final Runnable delayShowTopTipRunnable = new Runnable() {
        @Override
        public void run() {
            dealShowTopTip();
        }
    };

    @Override
    public void onControllerGetService() {
        super.onControllerGetService();
        // Used by doClickEvent; it is fetched here, when the controller manager offers its local
        // services.
        tryLookControl = getControllerManager().getLocalService(ITryLookControl.class);
    }

    @Override
    public void onControllerPreRelease() {
        super.onControllerPreRelease();
        // Drops any pending show so the runnable does not run after release.
        HandlerUtils.getSubHandler().removeCallbacks(delayShowTopTipRunnable);
    }

    @Override
    public void onControllerStart() {
        super.onControllerStart();
        // Fetches the promotion once per start; the result is written into the shared player
        // promotion info and is not tied to any single show attempt.
        getTopPromotionInfo();
    }

    private void getTopPromotionInfo() {
        StargazerManager.getInstance().getPromotionInfo(new StargazerCallbackImpl() {
            @Override
            public String getPosId() {
                return getPlayerInfoHelper().getPlayerPromotionInfo().topPosId;
            }

            @Override
            public String getVideoId() {
                VideoPlayListItemModel videoItemInfo = getPlayerInfoHelper().getVideoItemInfo();
                // An empty string rather than null is passed when no video item is known.
                return videoItemInfo != null ? videoItemInfo.getVideoId() : "";
            }

            @Override
            public String getAlbumId() {
                VideoPlayListItemModel videoItemInfo = getPlayerInfoHelper().getVideoItemInfo();
                return videoItemInfo != null ? videoItemInfo.getAlbumId() : "";
            }

            @Override
            public void onSuccess(VipPromotionInfo promotionInfo) {
                log("getPromotionInfo  onSuccess  promotionInfo :" + promotionInfo);
                getPlayerInfoHelper().getPlayerPromotionInfo().topInfo = promotionInfo;
            }

            @Override
            public void onError(String errorNo, String msg) {
                log("getPromotionInfo  onError  " + errorNo + " , " + msg);
                // On error the stored top promotion is cleared, so an earlier result is not kept.
                getPlayerInfoHelper().getPlayerPromotionInfo().topInfo = null;
            }
        }, false);
    }

    @Override
    public void onStartVideoAuth() {
        super.onStartVideoAuth();
        // For a new video all five attempts are granted afresh, and the view learns whether this
        // title is TVOD before any text is set.
        delayShowCount = 0;
        getTopTipView().setIsTVOD(getPlayerInfoHelper().isTVOD());

        //暂停显示tip层
        HandlerUtils.getSubHandler().removeCallbacks(delayShowTopTipRunnable);
        hideFloatingViewNow();
    }

    @Override
    public void onMediaPlayerPrepared(boolean isAd) {
        super.onMediaPlayerPrepared(isAd);
        tryShowTopTip(true);
    }

    @Override
    public void onVideoScreenChanged(PlayerEnum.PlayerScreenType fromType, PlayerEnum.PlayerScreenType toType) {
        super.onVideoScreenChanged(fromType, toType);
        // Only full window allows the tip; leaving full window cancels any pending show and hides
        // the tip at once.
        if (isFullWindow2()) {
            tryShowTopTip(true);
        } else {
            HandlerUtils.getSubHandler().removeCallbacks(delayShowTopTipRunnable);
            hideFloatingViewNow();
        }
    }

    @Override
    public void onPlayControlViewShowOrHide(boolean isShow) {
        super.onPlayControlViewShowOrHide(isShow);
        Logger.d("-----播放控制是否显示------" + isShow);
        dealShowTipView(isShow);
    }

    @Override
    public void onMenuViewShowOrHide(boolean isShow) {
        super.onMenuViewShowOrHide(isShow);
        Logger.d("-----菜单是否显示------" + isShow);
        dealShowTipView(isShow);
    }

    @Override
    public void onBottomListViewShowOrHide(boolean isShow) {
        super.onBottomListViewShowOrHide(isShow);
        Logger.d("-----底部列表是否显示------" + isShow);
        dealShowTipView(isShow);
    }


    private void dealShowTipView(boolean isOtherFloatingLayersShow) {
        otherFloatingLayersIsShowing = isOtherFloatingLayersShow;
        if (isOtherFloatingLayersShow) {
            // Example: if the tip is visible when the menu opens, isDelayShow becomes true, so
            // when the menu closes tryShowTopTip(false) shows it at once. If it was hidden, it
            // goes through the posted runnable instead.
            isDelayShow = isFloatingViewShown();
            HandlerUtils.getSubHandler().removeCallbacks(delayShowTopTipRunnable);
            hideFloatingViewNow();
        } else {
            tryShowTopTip(!isDelayShow);
        }
    }

    private boolean blockShow() {
        // Blocks for TVOD, a non-full window, ad playback, a non-try-look video, or after
        // MaxDelayShowCount misses.
        return getPlayerInfoHelper().isTVOD() || !isFullWindow2() || getPlayerControl2().isPlayingAD() || !getPlayerInfoHelper().isTryLookVideo() || delayShowCount >= MaxDelayShowCount;
    }

    private void tryShowTopTip(boolean delay) {
        if (blockShow()) {
            return;
        }
        // Removing first keeps at most one pending copy of the runnable, so repeated triggers do
        // not stack shows.
        HandlerUtils.getSubHandler().removeCallbacks(delayShowTopTipRunnable);
        if (delay) {
            HandlerUtils.getSubHandler().postDelayed(delayShowTopTipRunnable, DELAY_SHOW_TIME);
        } else {
            dealShowTopTip();
        }
    }

    private void dealShowTopTip() {
        if (otherFloatingLayersIsShowing) {
            Logger.d("----暂停浮层显示是  不可展示该浮层----");
            return;
        }
        if (blockShow()) {
            return;
        }
        // The runnable runs on the sub handler, but the view must be changed on the main thread,
        // so the method re-posts itself there and checks all conditions again when it runs.
        if (HandlerUtils.isSubThread()) {
            HandlerUtils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    dealShowTopTip();
                }
            });
            return;
        }
        hideFloatingViewNow();
        VipPromotionInfo promotionInfo = getPlayerInfoHelper().getPlayerPromotionInfo().getPromotionInfo(PlayerEnum.PromotionType.VIDEO_TOP);
        if (promotionInfo == null && !getPlayerInfoHelper().isTVOD()) {
            // Example with no promotion ever arriving: counts 1 to 4 each repost after 5 s, and
            // count 5 stops, so there are four retries over about 20 s before blockShow takes
            // over.
            delayShowCount++;
            if (delayShowCount < MaxDelayShowCount) {
                log("dealShowTopTip " + " promotion is null , delay show count :" + delayShowCount);
                HandlerUtils.getSubHandler().postDelayed(delayShowTopTipRunnable, DELAY_UPDATE_INTERVAL);
            }
            return;
        }
        getTopTipView().setPromotionInfo(promotionInfo);
        ShowStateEnum showStateEnum = showFloatingView();
        // A FAIL from showFloatingView reposts with zero delay; this path leaves delayShowCount
        // unchanged.
        if (showStateEnum == ShowStateEnum.FAIL) {
            log("dealShowTopTip " + " fail , delay show");
            HandlerUtils.getSubHandler().postDelayed(delayShowTopTipRunnable, DELAY_SHOW_TIME);
        } else {
            Logger.d("---显示图层---");
        }
    }

    private void dealHideTopTip(final boolean showAfter) {
        if (HandlerUtils.isSubThread()) {
            HandlerUtils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    dealHideTopTip(showAfter);
                }
            });
            return;
        }
        HandlerUtils.getSubHandler().removeCallbacks(delayShowTopTipRunnable);
        hideFloatingViewNow();
        // The click path passes false, so after a jump the tip stays hidden until another trigger
        // calls tryShowTopTip.
        if (showAfter) {
            HandlerUtils.getSubHandler().postDelayed(delayShowTopTipRunnable, DELAY_UPDATE_INTERVAL);
        }
    }

    private void doClickEvent() {
        tryLookControl.doLePayJumpFromPlayer(PlayerEnum.PromotionType.VIDEO_TOP);
        dealHideTopTip(false);
    }

    private PlayerTopTipView getTopTipView() {
        // Created lazily on first use and reused for the life of the controller.
        if (mPlayerTopTipView == null) {
            mPlayerTopTipView = new PlayerTopTipView(getContext());
        }
        return mPlayerTopTipView;
    }

    /**
     * Empty marker type that getControllerViewClass returns to identify this controller's view.
     */
    private interface ITopTipControllerView extends IPlayerControllerView {
    }


    @Override
    public void onVideoWindowKeyUp(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                // Releasing D-pad up shows the tip without the posted delay.
                tryShowTopTip(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCanBeDisplay(Class cls) {
        super.onViewCanBeDisplay(cls);
        tryShowTopTip(true);
    }

    @Override
    public void onViewDisplayed(Class cls, PlayerControllerViewType type) {
        super.onViewDisplayed(cls, type);
        // Reports the promotion as shown only when the player is not exiting and a report control
        // is present.
        if (isExitPlayer2()) {
            log("onViewDisplayed  when isExitPlayer");
        } else {
            if (getReportControl() != null) {
                getReportControl().reportPromotions(PlayerEnum.PromotionType.VIDEO_TOP, true);
            }
        }
    }

    @Override
    public Class<? extends IPlayerControllerView> getControllerViewClass() {
        return ITopTipControllerView.class;
    }


    private final ITopTipControllerView mTopTipControllerView = new ITopTipControllerView() {

        @Override
        public View getView() {
            return getTopTipView();
        }

        @Override
        public PlayerControllerViewType getViewType() {
            return PlayerControllerViewType.VIP_TOP_TIP;
        }

        @Override
        public PlayerEnum.KeyEventHandlerType handlerKeyEvent(KeyEvent event) {
            // In small window no keys are claimed.
            if (isSmallWindow2()) {
                return PlayerEnum.KeyEventHandlerType.NONE;
            }
            boolean isUp = event.getAction() == KeyEvent.ACTION_UP;
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    // Both down and up are consumed, but only the up starts the jump, so one press
                    // gives one purchase jump.
                    if (isUp) {
                        doClickEvent();
                    }
                    return PlayerEnum.KeyEventHandlerType.SELF;
                default:
                    return PlayerEnum.KeyEventHandlerType.NONE;

            }
        }


    };

    @Override
    public IPlayerControllerView getFloatingControllerView() {
        return mTopTipControllerView;
    }

}
