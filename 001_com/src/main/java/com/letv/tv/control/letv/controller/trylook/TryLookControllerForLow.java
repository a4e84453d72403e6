/*
 * Enforces a free-preview limit by tracking the preview length in the controller itself. When
 * authorization info arrives, or addTimeLine is called with true, it reads the try-play time,
 * registers a warning toast and an end callback on the shared video timeline, and installs a seek
 * interceptor that keeps seeks inside the preview. The end callback posts onTryLookEnd to the main
 * thread; this controller's onTryLookEnd drops to the small screen, starts the payment jump and,
 * for logged-in users on TVOD content, shows a toast. The controller registers itself as
 * ITryLookControl and looks up the window and timeline services it uses.
 */
package com.letv.tv.control.letv.controller.trylook;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.letv.core.log.Logger;
import com.letv.core.login.LoginUtils;
import com.letv.core.stargazer.LePayJumpUtils;
import com.letv.core.stargazer.model.VipPromotionInfo;
import com.letv.core.utils.HandlerUtils;
import com.letv.core.utils.LeJsonUtil;
import com.letv.core.utils.ResUtils;
import com.letv.tv.control.R;
import com.letv.tv.control.letv.callback.PlayerControllerViewType;
import com.letv.tv.control.letv.callback.PlayerEnum;
import com.letv.tv.control.letv.controller.BasePlayerFloatingController;
import com.letv.tv.control.letv.controller.exception.AlreadyExistedException;
import com.letv.tv.activity.playactivity.controllers.IVideoTimeLine;
import com.letv.tv.control.letv.controller.window.IVideoWindowControl;
import com.letv.tv.control.letv.manager.SeekInterceptor;
import com.letv.tv.control.letv.model.TvodInfo;
import com.letv.tv.control.letv.model.VideoAuthInfo;
import com.letv.tv.control.letv.view.IPlayerControllerView;
import com.letv.tv.control.letv.view.PlayerRootOrderedView;

/**
 * <b>功能：</b>试看流程处理控制层<br/>
 */
public class TryLookControllerForLow extends BasePlayerFloatingController implements
        ITryLookControl {

    /**
     * Tip for ordinary content; getInterceptView picks this or tvodTip by the TVOD flag at
     * creation time.
     */
    private final String commonTip = ResUtils.getString(R.string.player_tip_try_look_end_tip);

    private final String tvodTip = ResUtils.getString(R.string.player_tip_try_look_end_tvod_tip);

    private TryLookInterceptView mInterceptView;

    private boolean mIsShowInterceptView;

    /**
     * Kept so onControllerPreRelease can remove the listener that getInterceptView installed.
     */
    private View.OnFocusChangeListener mOnFocusChangeListener;

    /**
     * Timeline service looked up in onControllerGetService; doTryLookLogic registers its callbacks
     * on it.
     */
    private IVideoTimeLine mVideoTimeLine;

    /**
     * Lead before the preview end at which the warning toast fires; for example, a try time of
     * 360000 warns at 350000.
     */
    public final int TRY_END_TIPS_TIME = 10000;

    /**
     * Distance back from the preview end where an over-limit seek lands.
     */
    public final int SEEK_BACK_TIME_TRY_LOOK = 5000;

    /**
     * Preview length from the last doTryLookLogic run that needed a limit; it stays 0 until then
     * and is read by the seek interceptor.
     */
    private int mTryLookTime = 0;

    @Override
    public void onControllerRegisterService() {
        super.onControllerRegisterService();
        getControllerManager().registerLocalService(ITryLookControl.class, this);
    }

    @Override
    public void onControllerGetService() {
        super.onControllerGetService();
        videoWindowControl = getControllerManager().getLocalService(IVideoWindowControl.class);
        // tryShowTryLookIntercept and doTryLookLogic dereference the two services fetched here.
        mVideoTimeLine = getControllerManager().getLocalService(IVideoTimeLine.class);
    }

    @Override
    public void onControllerPreRelease() {
        super.onControllerPreRelease();
        PlayerRootOrderedView rootView = getPlayerControllerViewManager2().getRootView();
        // The root view is null-checked here before the listener is removed.
        if (rootView != null) {
            rootView.unsetOnFocusChangeListener(mOnFocusChangeListener);
        }
    }

    @Override
    public void onControllerRelease() {
        super.onControllerRelease();
        getControllerManager().unregisterLocalService(ITryLookControl.class, this);
    }

    IVideoWindowControl videoWindowControl;

    @Override
    public void onActivityResume() {
        super.onActivityResume();
        Logger.d("TryLookControllerForLow", "onActivityResume");
        // On resume the intercept is hidden unless the content is unbought TVOD with zero try-play
        // time. For example, isBuy 0 with try time 0 keeps it; isBuy 1 hides it; no auth info
        // hides it too.
        VideoAuthInfo mVideoAuthInfo = getPlayerInfoHelper().getVideoAuthInfo();
        if (mVideoAuthInfo == null) {
            tryHideTrylookIntercept();
        } else {
            Integer tryLookTime = mVideoAuthInfo.getTryPlayTime();
            TvodInfo tvodInfo = getVideoAuthInfo2().getTvodInfo();
            boolean isTVOD = tvodInfo != null && tvodInfo.getIsBuy() == 0
                    && tryLookTime == 0 ? true : false;
            if (!isTVOD) {
                tryHideTrylookIntercept();
            }
        }
    }

    @Override
    public void onStartVideoAuth() {
        super.onStartVideoAuth();
        Logger.d("TryLookControllerForLow", "onStartVideoAuth");
        // Any intercept on screen is hidden whenever a video authorization starts.
        tryHideTrylookIntercept();
    }

    @Override
    public void onTryLookEnd() {
        super.onTryLookEnd();
        tryShowTryLookIntercept();
    }

    /**
     * 试看结束显示试看结束拦截页面
     */
    private void tryShowTryLookIntercept() {
        // Nothing happens before the controller has started.
        if (!isControllerStart()) {
            Logger.d("TryLookControllerForLow", "tryShowTryLookIntercept return  isControllerStart = " + isControllerStart());
            return;
        }
        // Drops to the small screen, then starts the payment jump immediately; this path does not
        // show the floating intercept view itself.
        videoWindowControl.doSmallScreenPlay();
        onclickTryLookEnd();
        // tvod试看，显示中间toast
        /**已登录用户才显示此toast*/
        if (LoginUtils.getInstance().isLogin()) {
            VideoAuthInfo videoAuthInfo = getPlayerInfoHelper().getVideoAuthInfo();
            if (videoAuthInfo != null && videoAuthInfo.getTvodInfo() != null) {
                showToast(ResUtils.getString(R.string.pay_and_continue_watching), 1);
            }
        }
    }

    private void tryUpdateLayout(final boolean focusChanged) {
        boolean hasSmallWindowFocus = getPlayerControllerViewManager2().getRootView()
                .isSmallWindowHasFocus();
        // The OK hint follows small-window focus alone; the window mode is not considered.
        getInterceptView().setOkTextVisible(hasSmallWindowFocus);
        if (!focusChanged) {
            getInterceptView().setLayoutParams(false, false);
        }
    }

    private void tryHideTrylookIntercept() {
        doHideTryLookInterceptView();
    }

    private void doHideTryLookInterceptView() {
        // View changes must run on the Android main thread, so calls from a worker thread are
        // posted to the main handler.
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
        // Each display reports a try-look promotion exposure; there is no exit check here.
        getReportControl().reportPromotions(PlayerEnum.PromotionType.VIDEO_TRY_LOOK, true);
    }

    @Override
    public boolean isShowInterceptView() {
        return mIsShowInterceptView;
    }

    /**
     * Built once; the tip is fixed by the TVOD flag at this moment, and the focus listener is
     * installed on the root view.
     */
    private TryLookInterceptView getInterceptView() {
        if (mInterceptView == null) {
            mInterceptView = new TryLookInterceptView(getContext());
            boolean isTVOD = getPlayerInfoHelper().isTVOD();
            mInterceptView.setTryLookEndTip(isTVOD ? tvodTip : commonTip);
            mOnFocusChangeListener = new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    log("onFocusChange  :" + hasFocus);
                    tryUpdateLayout(true);
                }
            };
            getPlayerControllerViewManager2().getRootView().setOnFocusChangeListener(
                    mOnFocusChangeListener);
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
            // Enter and center are consumed in every window mode, but the jump fires only on
            // ACTION_UP, so one press starts one jump.
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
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
        // Without auth info there is no jump; there is no exit check in this method.
        VideoAuthInfo videoAuthInfo = getPlayerInfoHelper().getVideoAuthInfo();
        if (videoAuthInfo == null) {
            Logger.d("TryLookControllerForLow", "doLePayJumpFromPlayer authInfo is null");
            return;
        }
        VipPromotionInfo promotionInfo;
        // For TVOD the jump comes from the TVOD info's jump string with the appId replaced; other
        // content uses the stored promotion for the given type.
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
            // pathValues alternates keys and values, with dataType and contentType fixed at 2 and
            // 1; a null parse result ends the method without a jump.
            JSONObject jumpJSONObject = JSON.parseObject(rebuildJump);
            Logger.d("TryLookControllerForLow", "doLePayJumpFromPlayer jumpJSONObject is "
                    + jumpJSONObject);
            if (jumpJSONObject == null) {
                return;
            }
            // The pairs are written at path value.value, and the result becomes the promotion's
            // jump string.
            String jump = LeJsonUtil.set(jumpJSONObject, "value.value", pathValues).toJSONString();
            promotionInfo = new VipPromotionInfo();
            promotionInfo.setJump(jump);
            Logger.d("TryLookControllerForLow", "doLePayJumpFromPlayer tvod jump :" + jump);
        } else {
            promotionInfo = getPlayerInfoHelper().getPlayerPromotionInfo().getPromotionInfo(type);
        }
        // Both branches end here, passing the album id and a fixed source tag.
        LePayJumpUtils.promotionJump(promotionInfo, videoAuthInfo.getAlbumId(), "letv");
    }

    @Override
    public void onGetVideoAuthInfo(VideoAuthInfo videoAuthInfo) {
        super.onGetVideoAuthInfo(videoAuthInfo);
        // Each new auth info re-runs doTryLookLogic, so the callbacks and the seek limit follow
        // the current video.
        doTryLookLogic();
    }

    /**
     * Marker type returned by getControllerViewClass to identify this controller's floating view.
     */
    private static interface ITryLookFloatingControllerView extends IPlayerControllerView {
    }

    /**
     * 拖动超过试看时长时，回退到试看结束前
     */
    private final SeekInterceptor mSeekInterceptor = new SeekInterceptor() {
        @Override
        public int interceptSeek(int time) {
            // A seek past the preview length lands SEEK_BACK_TIME_TRY_LOOK before the end. For
            // example, with 360000, a seek to 400000 becomes 355000, while 300000 and exactly
            // 360000 pass unchanged.
            if (time > mTryLookTime) {
                time = mTryLookTime - SEEK_BACK_TIME_TRY_LOOK;
            }
            return time;
        }
    };

    @Override
    public void addTimeLine(boolean fStart) {
        Logger.d("TryLookControllerForLow", "----TryLookController ----addTimeLine:" + fStart);
        // Only true re-runs doTryLookLogic; false just logs.
        if (fStart) {
            Logger.i("TryLookControllerForLow", "doTryLookLogic");
            doTryLookLogic();
        }
    }

    private void doTryLookLogic() {
        // The interceptor is cleared first, so a video with no auth info or no limit seeks freely.
        getPlayerControl2().setSeekInterceptor(null);
        if (getVideoAuthInfo2() == null) {
            return;
        }
        int playType = getVideoAuthInfo2().getPlayType();
        // Every play type except 1 is limited.
        if (!needLimitPlayTime(playType)) {
            Logger.d("TryLookControllerForLow", "doTryLookLogic  not need try look");
            return;
        }
        mTryLookTime = getVideoAuthInfo2().getTryPlayTime();
        Logger.d("TryLookControllerForLow", "doTryLookLogic  need try look , time :" + mTryLookTime);
        // A callback reported as already existing is ignored in both blocks, so repeated runs from
        // auth info and addTimeLine still reach the interceptor setup.
        try {
            // The warning is registered only for previews longer than 10000; for example, 8000
            // gets only the end callback.
            if (mTryLookTime > TRY_END_TIPS_TIME) {
                mVideoTimeLine.addCallback(mTryLookTime - TRY_END_TIPS_TIME, mTryLookWillEndSoon);
            }
        } catch (AlreadyExistedException e) {
        }
        try {
            // The end callback fires 100 before the preview end; for example, 360000 gives 359900.
            mVideoTimeLine.addCallback(mTryLookTime - 100, mTryLookEnded);
        } catch (AlreadyExistedException e) {
        }
        // The seek limit is installed last, after mTryLookTime holds the new preview length.
        getPlayerControl2().setSeekInterceptor(mSeekInterceptor);
    }

    private boolean needLimitPlayTime(int playType) {
        return playType != 1;
    }

    /**
     * 试看将结束
     */
    private final IVideoTimeLine.VideoTimeLineCallback mTryLookWillEndSoon = (expectedPosition, actualPosition, keyType) -> {
        Logger.d("TryLookControllerForLow",
                "Try look will end soon. Prompting a message to the user.");
        // Warns with a long toast that the preview is about to end.
        showToast(ResUtils.getString(R.string.play_trylookend_toast), Toast.LENGTH_LONG);
    };

    /**
     * 试看结束
     */
    private final IVideoTimeLine.VideoTimeLineCallback mTryLookEnded = (expectedPosition, actualPosition, keyType) -> {
        Logger.d("TryLookControllerForLow", "Try look ended. Now goto pay guide page--expectedPos:"
                + expectedPosition + "---actualPos:" + actualPosition);
        // onTryLookEnd is posted so the process callback runs on the main thread, whatever thread
        // the timeline calls from.
        HandlerUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                getProcessStateCallback().onTryLookEnd();
            }
        });
    };
}
