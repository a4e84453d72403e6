/*
 * Handles the end of a free preview in the player. When the preview ends it shows a floating
 * intercept view; in full screen it also starts the payment jump at once and drops to the small
 * window a second later. The controller registers itself as the ITryLookControl service and looks
 * up the window control it needs for that switch. The intercept view is built lazily on first use,
 * together with a focus listener on the player root view that keeps its OK hint in step with
 * small-window focus, and that listener is removed in pre-release. Starting a video authorization
 * hides the view, and while the view is shown any playback that starts is paused.
 */
package com.letv.tv.control.letv.controller.trylook;

import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.letv.core.log.Logger;
import com.letv.core.stargazer.LePayJumpUtils;
import com.letv.core.stargazer.model.VipPromotionInfo;
import com.letv.core.utils.HandlerUtils;
import com.letv.core.utils.LeJsonUtil;
import com.letv.core.utils.ResUtils;
import com.letv.tv.control.R;
import com.letv.tv.control.letv.callback.PlayerControllerViewType;
import com.letv.tv.control.letv.callback.PlayerEnum;
import com.letv.tv.control.letv.controller.BasePlayerFloatingController;
import com.letv.tv.control.letv.controller.window.IVideoWindowControl;
import com.letv.tv.control.letv.model.VideoAuthInfo;
import com.letv.tv.control.letv.view.IPlayerControllerView;
import com.letv.tv.control.letvsdk.controller.LetvTryLookController;

/**
 * <b>功能：</b>试看流程处理控制层<br/>
 */
public class TryLookController extends BasePlayerFloatingController implements ITryLookControl {

    /**
     * Tip text for ordinary content; getInterceptView picks this or tvodTip once, when the view is
     * first built.
     */
    private final String commonTip = ResUtils.getString(R.string.player_tip_try_look_end_tip);

    private final String tvodTip = ResUtils.getString(R.string.player_tip_try_look_end_tvod_tip);

    /**
     * TVOD flag read when the intercept view is created; it is not refreshed afterwards.
     */
    private boolean isTVOD;

    private TryLookInterceptView mInterceptView;

    /**
     * Set in onViewDisplayed and cleared in onViewDismissed; isShowInterceptView returns it.
     */
    private boolean mIsShowInterceptView;

    /**
     * Kept so onControllerPreRelease can remove the same listener instance that getInterceptView
     * installed on the root view.
     */
    private View.OnFocusChangeListener mOnFocusChangeListener;

    /**
     * Callers get a LetvTryLookController, which the return type requires to be a
     * TryLookController subtype.
     */
    public static TryLookController buildController() {
        return new LetvTryLookController();
    }

    @Override
    public void onControllerRegisterService() {
        super.onControllerRegisterService();
        // Publishing the interface lets other controllers trigger the payment jumps and query
        // whether the intercept is shown.
        getControllerManager().registerLocalService(ITryLookControl.class, this);
    }

    @Override
    public void onControllerGetService() {
        super.onControllerGetService();
        // Window control used by tryShowTryLookIntercept to drop to the small screen and to hook
        // clicks on the small view.
        videoWindowControl = getControllerManager().getLocalService(IVideoWindowControl.class);
    }

    @Override
    public void onControllerPreRelease() {
        super.onControllerPreRelease();
        // Detaches the focus listener before release so the root view no longer calls back into
        // this controller.
        getPlayerControllerViewManager2().getRootView().unsetOnFocusChangeListener(mOnFocusChangeListener);
    }

    @Override
    public void onControllerRelease() {
        super.onControllerRelease();
        getControllerManager().unregisterLocalService(ITryLookControl.class, this);
    }

    IVideoWindowControl videoWindowControl;

    @Override
    public void onVideoScreenChanged(PlayerEnum.PlayerScreenType oldType, PlayerEnum.PlayerScreenType newType) {
        super.onVideoScreenChanged(oldType, newType);
        // The window mode changed, so the intercept's layout params and OK hint are recomputed for
        // the new mode.
        tryUpdateLayout(false);
    }

    @Override
    public void onStartVideoAuth() {
        super.onStartVideoAuth();
        // Any intercept on screen is hidden whenever a video authorization starts.
        tryHideTrylookIntercept();
    }

    @Override
    public void onTryLookEnd() {
        super.onTryLookEnd();
        tryShowTryLookIntercept();
    }

    @Override
    public void onMediaPlayerStartPlay(boolean firstStartTime) {
        super.onMediaPlayerStartPlay(firstStartTime);
        Logger.d("---------试看检查----------");
        // While the intercept is on screen, playback that starts is paused at once, so the video
        // does not run behind the end-of-preview view.
        if (isFloatingViewShown()) {
            getPlayerControl2().pausePlay(false);
        }
    }

    /**
     * 试看结束显示试看结束拦截页面
     */
    private void tryShowTryLookIntercept() {
        // No intercept is shown while the player is exiting or before the controller has started.
        if (getControllerManager().isExitPlayer() || !isControllerStart()) {
            log("tryShowTryLookIntercept return  isExitPlayer = " + getControllerManager().isExitPlayer() + ", isControllerStart = " + isControllerStart());
            return;
        }
        // In full screen the payment jump fires right away, and the switch to the small screen is
        // posted 1000 later on the main handler.
        if (isFullWindow2()) {
            onclickTryLookEnd();
            HandlerUtils.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    videoWindowControl.doSmallScreenPlay();
                }
            }, 1000);
        }
        // Afterwards, clicking the small video view also starts the payment jump.
        videoWindowControl.setSmallViewClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onclickTryLookEnd();
            }
        });

        // tryUpdateLayout also creates the view through getInterceptView, so the view has its tip
        // and layout params before showFloatingView displays it.
        tryUpdateLayout(false);
        showFloatingView();
    }

    /**
     * With focusChanged true only the OK hint is refreshed; with false the layout params are also
     * reset for the current window mode. The hint shows when the small window has focus or the
     * player is full window; for example, an unfocused small window hides it.
     */
    private void tryUpdateLayout(final boolean focusChanged) {
        boolean hasSmallWindowFocus = getPlayerControllerViewManager2().getRootView().isSmallWindowHasFocus();
        getInterceptView().setOkTextVisible(hasSmallWindowFocus || isFullWindow2());
        if (!focusChanged) {
            getInterceptView().setLayoutParams(isSmallWindow2(), isSuspendWindow2());
        }
    }

    private void tryHideTrylookIntercept() {
        doHideTryLookInterceptView();
    }

    private void doHideTryLookInterceptView() {
        // View changes must run on the Android main thread, so calls from a worker thread are
        // posted to the main handler, while main-thread calls hide at once.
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

    @Override
    public void onViewDismissed(boolean isToBeShownViewNull, Class dismissedViewClass) {
        super.onViewDismissed(isToBeShownViewNull, dismissedViewClass);
        tryHideTrylookIntercept();
        mIsShowInterceptView = false;

    }

    @Override
    public void onViewDisplayed(Class displayedViewClass, PlayerControllerViewType viewType) {
        super.onViewDisplayed(displayedViewClass, viewType);
        mIsShowInterceptView = true;
        if (getControllerManager().isExitPlayer()) {
            log("onViewDisplayed  when isExitPlayer");
            return;
        }
        // Each display reports a try-look promotion exposure, except while the player is exiting.
        getReportControl().reportPromotions(PlayerEnum.PromotionType.VIDEO_TRY_LOOK, true);
    }

    @Override
    public boolean isShowInterceptView() {
        return mIsShowInterceptView;
    }

    /**
     * Built once; later calls return the same instance, whose tip stays fixed from this moment.
     */
    private TryLookInterceptView getInterceptView() {
        if (mInterceptView == null) {
            mInterceptView = new TryLookInterceptView(getContext());
            isTVOD = getPlayerInfoHelper().isTVOD();
            mInterceptView.setTryLookEndTip(isTVOD ? tvodTip : commonTip);
            mOnFocusChangeListener = new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    log("onFocusChange  :" + hasFocus);
                    tryUpdateLayout(true);
                }
            };
            // Focus changes on the root view call tryUpdateLayout(true), which toggles only the OK
            // hint.
            getPlayerControllerViewManager2().getRootView().setOnFocusChangeListener(mOnFocusChangeListener);
        }
        return mInterceptView;
    }

    @Override
    public Class getControllerViewClass() {
        return ITryLookFloatingControllerView.class;
    }

    @Override
    public IPlayerControllerView getFloatingControllerView() {
        return mTryLookFloatingControllerView;
    }

    private final ITryLookFloatingControllerView mTryLookFloatingControllerView = new ITryLookFloatingControllerView() {

        @Override
        public PlayerEnum.KeyEventHandlerType handlerKeyEvent(KeyEvent event) {
            PlayerEnum.KeyEventHandlerType keyEventHandlerType;
            // In the small window the intercept consumes no keys, leaving them to other handlers.
            if (isSmallWindow2()) {
                keyEventHandlerType = PlayerEnum.KeyEventHandlerType.NONE;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                // Enter and center are consumed on both down and up, but the jump fires only on
                // ACTION_UP, so one press starts one jump.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    onclickTryLookEnd();
                }
                keyEventHandlerType = PlayerEnum.KeyEventHandlerType.SELF;
            } else {
                keyEventHandlerType = PlayerEnum.KeyEventHandlerType.NONE;
            }
            return keyEventHandlerType;
        }

        @Override
        public PlayerControllerViewType getViewType() {
            return PlayerControllerViewType.TRY_LOOK_INTERCEPT;
        }

        @Override
        public View getView() {
            return getInterceptView();
        }
    };

    private void onclickTryLookEnd() {
        doLePayJumpFromPlayer(PlayerEnum.PromotionType.VIDEO_TRY_LOOK);
    }

    @Override
    public void doLePayJumpFromDetail(PlayerEnum.PromotionType type) {
        // 4477074063438581 : （视频详情页-常规内容）
        doLePayJump(type, "4477074063438581");
    }

    @Override
    public void doLePayJumpFromPlayer(PlayerEnum.PromotionType type) {
        // 9212908925071110 : （播放器内容）
        doLePayJump(type, "9212908925071110");
    }

    /**
     * 执行乐视付的跳转
     */
    private void doLePayJump(PlayerEnum.PromotionType type, String appId) {
        // No jump while the player is exiting or when there is no auth info.
        if (getControllerManager().isExitPlayer()) {
            log("doLePayJumpFromPlayer  when isExitPlayer");
            return;
        }
        VideoAuthInfo videoAuthInfo = getPlayerInfoHelper().getVideoAuthInfo();
        if (videoAuthInfo == null) {
            log("doLePayJumpFromPlayer authInfo is null");
            return;
        }
        VipPromotionInfo promotionInfo;
        // For TVOD the jump is built from the TVOD info's own jump string with the appId replaced
        // and the content fields written in; other content uses the stored promotion for the given
        // type.
        if (getPlayerInfoHelper().isTVOD()) {
            // 根据详情页的跳转生成tvod对应
            String sourceJson = getVideoAuthInfo2().getTvodInfo().getJump();
            // 重置appId
            String rebuildJump = LePayJumpUtils.reBuildJump(sourceJson, appId);
            /**
             * <pre>
             * "value": {
             *     "albumId": "530305",
             *     "videoId": "1352633",
             *     "categoryId": "2",
             *     "dataType": "2",
             *     "contentType": "1",
             * }
             * </pre>
             */
            String[] pathValues = {
                    "albumId", videoAuthInfo.getAlbumId(), "videoId",
                    videoAuthInfo.getVideoId(), "categoryId",
                    videoAuthInfo.getCategoryId(), "dataType", "2",
                    "contentType", "1"
            };
            // pathValues alternates keys and values, for example albumId followed by the album id,
            // with dataType and contentType fixed at 2 and 1. A null parse result ends the method
            // without a jump.
            JSONObject jumpJSONObject = JSON.parseObject(rebuildJump);
            log("doLePayJumpFromPlayer jumpJSONObject is " + jumpJSONObject);
            if (jumpJSONObject == null) {
                return;
            }
            // LeJsonUtil.set writes the pairs at path value.value, and the result is serialized
            // back into the promotion's jump string.
            String jump = LeJsonUtil.set(jumpJSONObject, "value.value", pathValues).toJSONString();
            promotionInfo = new VipPromotionInfo();
            promotionInfo.setJump(jump);
            log("doLePayJumpFromPlayer tvod jump :" + jump);
        } else {
            promotionInfo = getPlayerInfoHelper().getPlayerPromotionInfo().getPromotionInfo(type);
        }
        // Both branches end here, passing the album id and a fixed source tag.
        LePayJumpUtils.promotionJump(promotionInfo, videoAuthInfo.getAlbumId(), "letv");
    }

    @Override
    public void addTimeLine(boolean fStart) {
        // Only logs; this controller registers no timeline callbacks.
        Logger.d("TryLookController", "----TryLookController ----addTimeLine:" + fStart);
    }

    /**
     * Marker type returned by getControllerViewClass to identify this controller's floating view.
     */
    private interface ITryLookFloatingControllerView extends IPlayerControllerView {
    }
}
