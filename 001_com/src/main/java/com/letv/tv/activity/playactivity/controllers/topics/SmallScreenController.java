/*
 * Base controller for topic pages that play video in a small window over a placeholder view and
 * can switch to fullscreen. onInit records the placeholder's bounds as the small-window rectangle
 * and listens for player window bound changes. Null bounds means fullscreen and runs
 * exitSmallScreen; non-null bounds runs enterSmallScreen, and a mode flag stops repeats. Video
 * size changes and Back or Escape in fullscreen letterbox the video inside the stored rectangle.
 * Clicking the placeholder either opens a pay guide, whose type initPayInfo picks when play info
 * arrives, or goes fullscreen and reports the action.
 */
package com.letv.tv.activity.playactivity.controllers.topics;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.log.Logger;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.ActionDataModel;
import com.letv.core.report.model.PvDataModel;
import com.letv.core.utils.HandlerUtils;
import com.letv.playlib.control.Interface.PlayControlInterface;
import com.letv.tv.activity.playactivity.controllers.IPayGuide;
import com.letv.tv.activity.playactivity.controllers.IPlayView;
import com.letv.tv.activity.playactivity.controllers.IStaticsReporter;
import com.letv.tv.activity.playactivity.controllers.core.BaseController;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.tv.activity.playactivity.controllers.core.IPlayInfoRetriever;
import com.letv.tv.activity.playactivity.controllers.core.IViewManager;
import com.letv.tv.activity.playactivity.controllers.core.PlayingContextListener;
import com.letv.tv.activity.playactivity.controllers.detail.IPausingAD;
import com.letv.tv.activity.playactivity.controllers.settings.AspectRatioSettings;
import com.letv.tv.activity.playactivity.controllers.settings.ISettingsManager;
import com.letv.tv.activity.playactivity.controllers.settings.SettingKey;
import com.letv.tv.http.model.StargazerButtonDto;
import com.letv.core.model.StargazerPromotionModel;
import com.letv.tv.playPayGuide.PlayPayGuideFactory;
import com.letv.tv.playPayGuide.PlayPayGuideFactory.PayGuideType;
import com.letv.tv.utils.DeviceBindUtils;
import com.letv.tv.utils.PlayTopPayTipManager;
import com.letv.tv.utils.StargazerGlobalObservable;

/**
 * 管理小屏播放的基类
 *
 */
public abstract class SmallScreenController extends BaseController {

    /**
     * Delay before the letterboxed bounds are applied after a video size change.
     */
    private static final int DELAY_READJUST_PLAYER_BOUNDS_MS = 500;

    /**
     * Rank passed to reportAction when a placeholder click switches to fullscreen.
     */
    private static final String PLAY_ACTION_RANK = "1-1";
    /**
     * Rank reported by reportOp when a pay guide is opened.
     */
    private static final String OPEN_ACTION_RANK = "2";
    private IPlayWindowPlaceHolder mPlaceHolder;
    private boolean mIsInSmallScreenMode = false;
    /**
     * Small-window rectangle taken from the placeholder in onInit; adjustVideoBounds fits the
     * video inside it, so it must be set before any resize runs.
     */
    private Rect mPlayWindowRect;
    /*视频的宽度,调整窗口用*/
    private int mVideoWidth;
    /*视频的高度,调整窗口用*/
    private int mVideoHeight;
    protected IPausingAD pausingAd;
    /**
     * Stays null until initPayInfo picks a type; cases that pick none keep the value chosen for
     * earlier play info.
     */
    private PayGuideType payType = null;
    private final View.OnClickListener mFocusHolderClicked = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            //试看中，按键打开付费界面，否则返回大屏播放
            if (getPlaceHolder().getShowViewType() == 1) {
                doClickPay();
            } else {
                // Null bounds means fullscreen; the bounds listener reacts by leaving small-screen
                // mode.
                getViewManager().setPlayerWindowBounds(null);
                IStaticsReporter statisticsReporter = getControllerManager().getLocalService(IStaticsReporter.class);
                if (statisticsReporter != null) {
                    String videoName = getPlayController().getPlayInfo().getVideoName();
                    statisticsReporter.reportAction(getPlayController()
                            .getPlayInfo().getVrsVideoInfoId(),
                            PLAY_ACTION_RANK, videoName,
                            getControllerManager().getConfiguration().getReportPageId());
                }
            }
        }
    };
    private final IViewManager.PlayerWindowBoundsChangeListener mPlayerBoundsChanged =
            new IViewManager.PlayerWindowBoundsChangeListener() {
                @Override
                public void onPlayerWindowBoundsChanged(Rect bounds) {
                    // The flag turns repeated notifications of the same kind into no-ops, so enter
                    // and exit each run once per change.
                    if (bounds == null) {
                        if (mIsInSmallScreenMode) {
                            mIsInSmallScreenMode = false;
                            exitSmallScreen();
                        }
                    } else if (!mIsInSmallScreenMode) {
                        mIsInSmallScreenMode = true;
                        enterSmallScreen();
                    }
                }
            };

    /**
     * Aspect mode applied when going fullscreen; starts at auto, is replaced by the saved setting,
     * and keeps its last value if reading that setting fails.
     */
    PlayControlInterface.AdjustType adjustType = PlayControlInterface.AdjustType.ADJUST_TYPE_AUTO;

    @Override
    public void onInit(ControllerManager controllerManager) {
        super.onInit(controllerManager);

        getControllerManager().registerLocalService(ITopicPlayList.class, this);

        // Fetching the placeholder here also attaches its click listener; its bounds become the
        // small window.
        mPlayWindowRect = getPlaceHolder().getPlayerWindowBounds();
        getViewManager().addPlayerWindowBoundsListener(mPlayerBoundsChanged);
        // The listener is added first, so these first non-null bounds, with the flag still false,
        // switch the controller into small-screen mode.
        getViewManager().setPlayerWindowBounds(mPlayWindowRect);
        getViewManager().setRootBackground(new ColorDrawable(Color.BLACK));
        // May be null; onVideoSizeChanged checks it before use.
        pausingAd = getControllerManager().getLocalService(IPausingAD.class);
    }

    @Override
    public boolean onKeyEvent(KeyEvent keyEvent) {
        // Only key-up of Back or Escape while fullscreen is consumed; it returns to the small
        // window letterboxed with the last known video size.
        if (keyEvent.getAction() == KeyEvent.ACTION_UP &&
                (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ESCAPE
                        || keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            //恢复窗口大小
            if (getViewManager().isPlayerWindowFullscreen()) {
                getViewManager().setPlayerWindowBounds(adjustVideoBounds(mVideoWidth, mVideoHeight));
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRelease() {
        getViewManager().removePlayerWindowBoundsListener(mPlayerBoundsChanged);
        getControllerManager().unregisterLocalService(ITopicPlayList.class, this);
    }

    protected IPlayWindowPlaceHolder getPlaceHolder() {
        // Looked up once; the click listener is attached only on this first lookup.
        if (mPlaceHolder == null) {
            mPlaceHolder = getViewManager().getView(this, IPlayWindowPlaceHolder.class);
            mPlaceHolder.setOnClickListener(mFocusHolderClicked);
        }
        return mPlaceHolder;
    }

    protected void exitSmallScreen() {
        getPlaceHolder().onFullscreen(true);
        getViewManager().dismissView(this, IPlayWindowPlaceHolder.class);
        // Any failure here (missing service, value of another type) leaves adjustType at its
        // previous value.
        try {
            adjustType = ((AspectRatioSettings)
                    getControllerManager()
                            .getLocalService(ISettingsManager.class)
                            .getPersistedValue(SettingKey.ASPECT_RATIO)
            ).getType();
        } catch (Exception e) {
            // 读取失败时沿用当前比例
        }
        // The adjust call is posted to the UI thread instead of made inline.
        HandlerUtils.getUiThreadHandler().post(new Runnable() {
            @Override
            public void run() {
                getPlayController().adjust(adjustType);
            }
        });
    }

    protected void enterSmallScreen() {
        getPlaceHolder().onFullscreen(false);
        getViewManager().showView(this, IPlayWindowPlaceHolder.class, getPlaceHolder());
        // The placeholder takes focus so its click handler gets the next key press; playback
        // resumes and the pause view is hidden.
        getPlaceHolder().getView().requestFocus();
        getPlayController().resume();
        IPlayView playView = getControllerManager().getLocalService(IPlayView.class);
        if (playView != null) {
            playView.setPauseViewVisibility(false);
        }
    }

    protected final void setPlaceHolderFocusable(boolean focusable) {
        // For a group, false blocks its children from focus but leaves the group's own
        // focusability as it was; true lets children take focus before the group.
        if (getPlaceHolder().getView() instanceof ViewGroup) {
            ((ViewGroup) getPlaceHolder().getView())
                    .setDescendantFocusability(focusable ? ViewGroup.FOCUS_AFTER_DESCENDANTS :
                            ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        } else {
            getPlaceHolder().getView().setFocusable(focusable);
        }
    }

    /** The other name the topic controllers give {@link #isInSmallScreenMode()}. */
    protected final boolean isSmallScreen() {
        return isInSmallScreenMode();
    }

    protected boolean isInSmallScreenMode() {
        return mIsInSmallScreenMode;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // The size is read from the player, not from the callback arguments; if the player throws,
        // the previous size is kept and nothing is resized.
        try {
            mVideoWidth = mp.getVideoWidth();
            mVideoHeight = mp.getVideoHeight();
        } catch (IllegalStateException ex) {
            Logger.print("SmallScreenController", "Video size is not available, "
                    + "will try adjust the video size later.");
            return;
        }
        //如果是全屏，则不用调整大小
        if (getViewManager().isPlayerWindowFullscreen()) {
            return;
        }

        // No resize while the pausing ad reports it is shown.
        if (pausingAd != null) {
            if (pausingAd.getPausingAd()) {
                return;
            }
        }
        // The runnable reads the fields when it runs, so the latest stored size is the one
        // applied.
        HandlerUtils.getUiThreadHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getViewManager().setPlayerWindowBounds(adjustVideoBounds(mVideoWidth, mVideoHeight));
            }
        }, DELAY_READJUST_PLAYER_BOUNDS_MS);
    }

    /**
     * Fits the video inside mPlayWindowRect, keeping its aspect ratio and centering it. For
     * example, with a rect of 0,0,800,600 (aspect 1.33) and a 1920x1080 video (aspect 1.78), the
     * wider branch gives a height of 800/1.78 = 450 and a top of (600-450)/2 = 75, so the result
     * is 0,75,800,525.
     */
    private Rect adjustVideoBounds(int videoWidth, int videoHeight) {
        int halfWidth = mPlayWindowRect.width();
        int halfHeight = mPlayWindowRect.height();
        float videoAspect = videoWidth / (float) videoHeight;
        float playerAspect = halfWidth / (float) halfHeight;
        Rect adjustedBounds = new Rect();

        if (videoAspect > playerAspect) {
            adjustedBounds.left = mPlayWindowRect.left;
            adjustedBounds.right = mPlayWindowRect.right;
            int newHeight = (int) (mPlayWindowRect.width() / videoAspect);
            adjustedBounds.top = mPlayWindowRect.top +
                    (mPlayWindowRect.height() - newHeight) / 2;
            adjustedBounds.bottom = adjustedBounds.top + newHeight;

        } else {
            adjustedBounds.top = mPlayWindowRect.top;
            adjustedBounds.bottom = mPlayWindowRect.bottom;
            // Narrower video: for example, a 4:3 video in an 800x450 rect gives a width of
            // 450*1.33 = 600, a left of (800-600)/2 = 100 and a right of 700.
            int newWidth = (int) (mPlayWindowRect.height() * videoAspect);
            adjustedBounds.left = mPlayWindowRect.left +
                    (mPlayWindowRect.width() - newWidth) / 2;
            adjustedBounds.right = adjustedBounds.left + newWidth;
        }

        Logger.print("SmallScreenController", "Adjusted bounds = " + adjustedBounds +
                " playerWIndowBounds= " + mPlayWindowRect + " videow:" +
                videoWidth + " videoH:" + videoHeight);

        return adjustedBounds;
    }

    @Override
    public boolean onPlayingInfoReady(IPlayInfoRetriever infoRetriever,
                                      PlayingContextListener.InfoUpdateReason infoUpdateReason) {
        //准备付费信息（已购买和未购买）
        initPayInfo(infoRetriever);
        return super.onPlayingInfoReady(infoRetriever, infoUpdateReason);
    }

    /**
     * The pay prompt is shown only in the small window, but playback is paused and the page view
     * reported in either mode.
     */
    public void onTryLookEnd() {
        //小屏时显示付费提示
        if (!getViewManager().isPlayerWindowFullscreen()) {
            getPlaceHolder().showView(1);
        }
        //暂停播放
        getPlayController().pause();
        reportPv();
    }

    //准备付费信息（已购买和未购买）
    private void initPayInfo(IPlayInfoRetriever infoRetriever) {
        // A valid device binding overrides the play type and always selects the service guide.
        if (DeviceBindUtils.isTvDeviceBindDataValide()) {
            payType = PayGuideType.TYPE_GET_SERVICE;
        } else {
            // Play types not listed here leave payType unchanged.
            switch (infoRetriever.getPlayType()) {
                case NORMAL:
                    if (!infoRetriever.isPremium()) {
                        payType = PayGuideType.TYPE_CHARGE_STREAM;
                    }
                    break;
                case HIGH_STREAM_TRY_LOOK:
                    payType = PayGuideType.TYPE_CHARGE_STREAM;
                    break;
                case CINEMA:
                    if (infoRetriever.canPurchaseVideoOnly()) {
                        payType = PayGuideType.TYPE_SINGLE_PLAY;
                    } else {
                        payType = PayGuideType.TYPE_VIP_PLAY;
                    }
                    break;
                case CINEMA_TVOD:
                    payType = PayGuideType.TYPE_SINGLE_PLAY_TVOD;
                    break;
            }
        }
    }

    /**
     * Tries the guides in order: the service guide; then the TVOD guide with a promotion jump when
     * one exists; then, for any other type, the first button of the global promotion; then VIP or
     * charge-stream guides without a jump URL. Any other type only logs.
     */
    private void doClickPay() {
        String reportPageId = getControllerManager().getConfiguration().getReportPageId();
        IPayGuide payGuide = getControllerManager().getLocalService(IPayGuide.class);
        // The trial-end state is passed only on the charge-stream calls.
        PlayPayGuideFactory.TryLookState state = PlayPayGuideFactory.TryLookState.TRY_END;
        if (payType == PayGuideType.TYPE_GET_SERVICE) {
            Logger.print("SmallScreenController", "goto pay guide,  type:" + payType
                    + ", pageId:" + reportPageId);
            payGuide.gotoPayGuide(payType, reportPageId, false, false);

        } else if (PayGuideType.TYPE_SINGLE_PLAY_TVOD == payType){
            StargazerPromotionModel promotion = StargazerGlobalObservable.getInstance()
                    .getPromotion("mine5");
            if (null != promotion) {
                String url = promotion.getJump();
                Logger.print("SmallScreenController", "goto pay guide TVOD ,  type:" + payType
                        + ", pageId:" + reportPageId + ", jump:" + url);
                payGuide.gotoPayGuideJump(payType, reportPageId, false, false, url);
            } else {
                Logger.print("SmallScreenController", "goto pay guide TVOD promotion is null, show default pay");
                payGuide.gotoPayGuideJump(payType, reportPageId, false, false, null);
            }
        } else if (PlayTopPayTipManager.mPromotion != null
                && PlayTopPayTipManager.mPromotion.getButtons() != null
                && PlayTopPayTipManager.mPromotion.getButtons().size() > 0) {

            // Jumps to the first promotion button; the element is cast to StargazerButtonDto.
            String url = ((StargazerButtonDto) PlayTopPayTipManager.mPromotion.getButtons().get(0)).getJump();
            Logger.print("SmallScreenController", "goto pay guide,  type:" + payType
                    + ", pageId:" + reportPageId + ", jump:" + url);

            if (PayGuideType.TYPE_CHARGE_STREAM == payType) {
                // 码流提示，区分试看结束页和试看中
                payGuide.gotoPayGuideJump(payType, reportPageId, false, false, url, state);
            } else {
                payGuide.gotoPayGuideJump(payType, reportPageId, false, false, url);
            }
        } else if (PayGuideType.TYPE_VIP_PLAY == payType) {
            payGuide.gotoPayGuideJump(payType, reportPageId, false, false, "");
        } else if (PayGuideType.TYPE_CHARGE_STREAM == payType) {
            payGuide.gotoPayGuideJump(payType, reportPageId, false, false, "", state);
        } else {
            // No guide is opened here, yet reportOp below still reports the action.
            Logger.print("SmallScreenController", "mPromotion is null");
        }
        reportOp();
    }

    private void reportPv() {
        // "-" is reported when the global promotion has no report data.
        String data = "-";
        if (PlayTopPayTipManager.mPromotion != null
                && PlayTopPayTipManager.mPromotion.getReport() != null) {
            data = PlayTopPayTipManager.mPromotion.getReport().toString();
        }
        // Uses the same page code as reportOp, so the prompt's page view and its open action share
        // one page.
        ReportTools.reportPv(PvDataModel.getBuilder().cur_url("1000116")
                .stargazerData(data).build());
    }

    private void reportOp() {
        String data = "-";
        if (PlayTopPayTipManager.mPromotion != null
                && PlayTopPayTipManager.mPromotion.getReport() != null) {
            data = PlayTopPayTipManager.mPromotion.getReport().toString();
        }
        // Same promotion data as reportPv, plus OPEN_ACTION_RANK as the rank.
        ReportTools.reportAction(ActionDataModel.getBuilder()
                .cur_url("1000116")
                .stargazerData(data)
                .rank(OPEN_ACTION_RANK)
                .build());
    }

}
