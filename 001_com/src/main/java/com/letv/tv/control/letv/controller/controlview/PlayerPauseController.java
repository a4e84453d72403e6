/*
 * Shows a pause overlay when the user pauses full-window playback, carrying a VIP promotion
 * fetched when the controller starts. onControllerStart builds the PlayerPauseView and requests
 * promotion data for a fixed position id, storing any result in pausePromotion. An ENTER or center
 * key-up in the video window toggles between playing and paused; when pausing, it sets
 * isPromotionToShow from whether the promotion has an image. A user pause then calls
 * tryShowVideoPauseView, and once the view is displayed the promotion is drawn on it. While the
 * overlay is up, its key handler resumes on ENTER, hides on BACK and starts the promotion jump on
 * the right key, while playback start, small-window changes and menu or list display hide it.
 */
package com.letv.tv.control.letv.controller.controlview;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.letv.core.log.Logger;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.ActionDataModel;
import com.letv.core.report.model.PvDataModel;
import com.letv.core.stargazer.LePayJumpUtils;
import com.letv.core.stargazer.StargazerCallbackImpl;
import com.letv.core.stargazer.StargazerManager;
import com.letv.core.stargazer.model.VipPromotionInfo;
import com.letv.core.utils.HandlerUtils;
import com.letv.tv.control.letv.callback.PlayerControllerViewType;
import com.letv.tv.control.letv.callback.PlayerEnum;
import com.letv.tv.control.letv.controller.BasePlayerFloatingController;
import com.letv.tv.control.letv.model.VideoAuthInfo;
import com.letv.tv.control.letv.view.IPlayerControllerView;

public class PlayerPauseController extends BasePlayerFloatingController {
    /**
     * Stays null until the stargazer request succeeds, and is replaced only by a later success.
     */
    private VipPromotionInfo pausePromotion;
    /**
     * Set only on a key-driven pause and cleared on each new auth result; gates both showing the
     * overlay and the promotion key handling.
     */
    private boolean isPromotionToShow;
    private PlayerPauseView mPlayerPauseView;
    /**
     * Starts true, so a pause before any lifecycle callback can still show the overlay.
     */
    private boolean isActResume = true;
    private boolean isFullScreen = false;

    public PlayerPauseController() {
    }

    public PlayerPauseController(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
    }

    @Override
    public void onControllerStart() {
        super.onControllerStart();
        // The view is created here, so getView and onViewDisplayed depend on onControllerStart
        // having run first.
        mPlayerPauseView = new PlayerPauseView(getContext());
        Logger.d("----------获取观星数据-------");
        // The request is asynchronous; if it fails, pausePromotion stays null, isPromotionToShow
        // can never become true, and a pause never shows the overlay.
        StargazerManager.getInstance().getPromotionInfo(new StargazerCallbackImpl() {

            @Override
            public String getPosId() {
                return "common_pause_vip_pos";
            }

            @Override
            public void onSuccess(VipPromotionInfo promotionInfo) {
                pausePromotion = promotionInfo;
                Logger.d("暂停观星位数据-------" + pausePromotion.getJump());
            }

            @Override
            public void onError(String errCode, String errDesc) {

            }
        });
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
    }

    @Override
    public void onGetVideoAuthInfo(VideoAuthInfo videoAuthInfo) {
        super.onGetVideoAuthInfo(videoAuthInfo);
        // A new auth result clears the flag, so a promotion chosen for the previous video is not
        // shown until the user pauses again by key.
        isPromotionToShow = false;
    }

    @Override
    public void onMediaPlayerStartPlay(boolean fromUser) {
        super.onMediaPlayerStartPlay(fromUser);
        // Any playback start removes the overlay, including the resume started by the overlay's
        // own ENTER handling.
        hideFloatingViewNow();
    }

    /**
     * 点暂停
     */
    @Override
    public void onMediaPlayerPausePlay(boolean fromUser) {
        super.onMediaPlayerPausePlay(fromUser);
        // Only user pauses can show the overlay; pauses with fromUser false leave it hidden.
        if (fromUser) {
            tryShowVideoPauseView();
        }

    }

    /**
     * 播放器大小窗口发生改变
     */
    @Override
    public void onVideoScreenChanged(PlayerEnum.PlayerScreenType oldType, PlayerEnum.PlayerScreenType newType) {
        super.onVideoScreenChanged(oldType, newType);
        // Only a change into the small window hides the overlay; other screen changes keep it.
        if (isSmallWindow2()) {
            hideFloatingViewNow();
        }
    }

    /**
     * 视频列表显示与隐藏
     */
    @Override
    public void onBottomListViewShowOrHide(boolean isShow) {
        super.onBottomListViewShowOrHide(isShow);
        tryHidePauseView(isShow);
    }

    /**
     * 菜单显示与隐藏
     */
    @Override
    public void onMenuViewShowOrHide(boolean isShow) {
        super.onMenuViewShowOrHide(isShow);
        tryHidePauseView(isShow);
    }

    /**
     * A menu or list appearing hides the overlay; their disappearing does not bring it back.
     */
    private void tryHidePauseView(boolean isShow) {
        if (isShow) {
            hideFloatingViewNow();
        }
    }

    /**
     * 处理显示暂停Icon的业务
     */
    private void tryShowVideoPauseView() {
        Logger.d("-----------观星位------------" + isPromotionToShow);
        // All three conditions must hold: activity resumed, full window, and the flag set.
        // Example: the user presses ENTER in full window while a promotion with a non-empty image
        // is loaded, so the flag is true, the overlay shows, and a page view is reported.
        if (isActResume) {
            if (isFullWindow2() && isPromotionToShow) {
                showFloatingView();
                if (pausePromotion != null) {
                    new VipPromotionInfo().setJump(pausePromotion.getJump());
                    reportPgvPause();
                }
            }
        }
    }

    /**
     * 可以显示观星位
     */
    @Override
    public void onViewDisplayed(Class viewClass,
                                PlayerControllerViewType viewType) {
        super.onViewDisplayed(viewClass, viewType);
        // Posted to the view's queue so showPromotion runs on its UI thread after display; the
        // flag is read when the runnable executes.
        mPlayerPauseView.post(new Runnable() {
            @Override
            public void run() {
                if (isPromotionToShow) {
                    mPlayerPauseView.showPromotion(pausePromotion);
                }
            }
        });
    }

    /**
     * 监听到按键弹起
     */
    @Override
    public void onVideoWindowKeyUp(int keyCode) {
        //执行在主线程中
        if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            HandlerUtils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    // The toggle reads isVideoPause when the post runs, not when the key came up.
                    if (getPlayerControl2().isVideoPause()) {
                        Logger.d("响应按键-----继续播放视频");
                        getPlayerControl2().startPlay(true);
                    } else {
                        Logger.d("响应按键-----暂停播放视频");
                        //对观星位展示置位条件进行判断： pausePromotion不为null 且有图片
                        isPromotionToShow = (null != pausePromotion && (!TextUtils.isEmpty(pausePromotion.getImg())));
                        getPlayerControl2().pausePlay(true);
                        if (pausePromotion != null && isFullScreen) {
                            new VipPromotionInfo().setJump(pausePromotion.getJump());
                        }
                    }
                }
            });
        }
    }

    @Override
    public Class getControllerViewClass() {
        return IPauseControllerView.class;
    }

    @Override
    public IPlayerControllerView getFloatingControllerView() {
        return mPauseControllerView;
    }

    /**
     * Key handling used while the pause overlay is the floating view.
     */
    private final IPauseControllerView mPauseControllerView = new IPauseControllerView() {
        @Override
        public View getView() {
            return mPlayerPauseView;
        }

        @Override
        public PlayerControllerViewType getViewType() {
            return PlayerControllerViewType.VIDEO_PAUSE;
        }

        @Override
        public PlayerEnum.KeyEventHandlerType handlerKeyEvent(KeyEvent event) {
            PlayerEnum.KeyEventHandlerType type = PlayerEnum.KeyEventHandlerType.NONE;
            // In small or suspend windows no key is consumed.
            if (isSmallWindow2() || isSuspendWindow2()) {
                return type;
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                // Both down and up of ENTER are consumed, but only the up resumes, so one press
                // resumes once.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    getPlayerControl2().startPlay(true);
                }
                type = PlayerEnum.KeyEventHandlerType.SELF;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && isFloatingViewShown()) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    hideFloatingViewNow();
                }
                type = PlayerEnum.KeyEventHandlerType.SELF;
            } else if (isPromotionToShow) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (isFloatingViewShown()) {
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            clickRightForPause();
                        }
                        type = PlayerEnum.KeyEventHandlerType.SELF;
                    }
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                    type = PlayerEnum.KeyEventHandlerType.SELF;
                }
            }
            return type;
        }
    };

    public interface IPauseControllerView extends IPlayerControllerView {
    }

    /**
     * Does nothing once the player is exiting and only logs without auth info; otherwise it starts
     * the promotion jump with the album id and reports an action.
     */
    private void clickRightForPause() {
        Logger.d("-------------点击了右键-----------" + "promotion.getJump(): " + pausePromotion.getJump());
        if (isExitPlayer2()) {
            log("doLePayJumpFromPlayer  when isExitPlayer");
            return;
        }

        VideoAuthInfo authInfo = getPlayerInfoHelper().getVideoAuthInfo();
        if (authInfo == null) {
            log("doLePayJumpFromPlayer authInfo is null");
        } else {
            LePayJumpUtils.promotionJump(pausePromotion, authInfo.getAlbumId(), "letv");
            ReportTools.reportAction(ActionDataModel.getBuilder()
                    .acode("0")
                    .pid(authInfo.getAlbumId())
                    .vid(getPlayerInfoHelper().getVideoId())
                    .cur_url("352003")
                    .rank("1")
                    .build());
        }
    }

    /**
     * Sends a page view report with the album and video id of the current auth info.
     */
    private void reportPgvPause() {
        VideoAuthInfo authInfo = getPlayerInfoHelper().getVideoAuthInfo();
        ReportTools.reportPv(PvDataModel.getBuilder()
                .cur_url("352003_1")
                .pid(authInfo.getAlbumId())
                .vid(authInfo.getVideoId())
                .build());
    }
}
