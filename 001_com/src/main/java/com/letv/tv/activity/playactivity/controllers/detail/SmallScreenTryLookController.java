/*
 * Enforces the trial-viewing limit for a detail-page player, including its small-screen mode. When
 * playing info arrives, it stores the allowed trial length and picks a pay-tip type. When a video
 * path is set, it takes one of four actions: it clears the seek limit for verified viewers, sends
 * an exhausted cinema trial straight to the pay guide or the small-screen intercept view, installs
 * two timeline callbacks plus a seek interceptor, or clears any seek interceptor for play types
 * that need no limit. The first callback warns the user and pre-buffers the free stream; the
 * second reports an action, then switches to the free stream or falls back to the pay guide and
 * intercept view. The later hooks read the mTryLookTime and payTipType set by onPlayingInfoReady,
 * so until it runs the trial length stays at Integer.MAX_VALUE and the tip type stays null.
 */
package com.letv.tv.activity.playactivity.controllers.detail;

import android.text.TextUtils;
import android.widget.Toast;

import com.letv.core.http.bean.StreamCode;
import com.letv.core.log.Logger;
import com.letv.core.login.utils.LoginUtils;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.ActionDataModel;
import com.letv.core.utils.AppConfigUtils;
import com.letv.playlib.control.Interface.PlayControlInterface;
import com.letv.sdk.component.cde.VideoBufferingManager;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.IPayGuide;
import com.letv.tv.activity.playactivity.controllers.IPlayView;
import com.letv.tv.activity.playactivity.controllers.IVideoTimeLine;
import com.letv.tv.activity.playactivity.controllers.PayTipController;
import com.letv.tv.activity.playactivity.controllers.core.BaseController;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.tv.activity.playactivity.controllers.core.IController;
import com.letv.tv.activity.playactivity.controllers.core.IPlayInfoRetriever;
import com.letv.tv.activity.playactivity.controllers.core.PlayingContextListener;
import com.letv.tv.control.letv.controller.exception.AlreadyExistedException;
import com.letv.tv.control.letv.controller.exception.NotAvailableException;
import com.letv.tv.http.model.StargazerButtonDto;
import com.letv.tv.model.PlayModel;
import com.letv.tv.playPayGuide.PlayPayGuideFactory;
import com.letv.tv.statistic.utils.HierarchyUtil;
import com.letv.tv.utils.DeviceBindUtils;
import com.letv.tv.utils.PlayTopPayTipManager;
import com.letv.tv.utils.StargazerGlobalObservable;

import java.util.List;
import java.util.Map;

public class SmallScreenTryLookController extends BaseController{

    /**
     * Looked up once in onInit and may be null, so each use below checks it first.
     */
    private ISmallScreenIntercept mSmallScreenIntercept;
    /** 试看时间 */
    private int mTryLookTime = Integer.MAX_VALUE;
    /**
     * Fetched in onInit; onSetVideoPath schedules both trial callbacks on it.
     */
    private IVideoTimeLine mVideoTimeLine;
    /**
     * Receives the seek-range limit in onPrePared.
     */
    private IPlayView mPlayView;

    /**
     * Pay-tip category from getPayTipType, refreshed whenever playing info is ready and null when
     * no tip applies. It selects the intercept text in getDisplayText and the promotion and jump
     * used by gotoPayGuidePage.
     */
    PlayTopPayTipManager.TipType payTipType = null;
    /**
     * Filled lazily by getSmallerPlayer; read it through that getter rather than directly.
     */
    private ISmallerPlayer iSmallerPlayer;

    /** 是否对高码率试看限制播放时长 */
    private boolean mHighStreamTryLookEnabled = true;

    /**
     * Tag used for every log line of this controller.
     */
    @Override
    protected String getTag() {
        return "SmallScreenTryLookController";
    }

    /**
     * Resolves the small-player service on first use and caches it; a null result is looked up
     * again on the next call. Callers treat null differently: onSetVideoPath then opens the full
     * pay guide, while the trial-ended callback skips the pay guide.
     */
    private ISmallerPlayer getSmallerPlayer() {
        if (iSmallerPlayer == null)
            iSmallerPlayer = getControllerManager().getLocalService(ISmallerPlayer.class);

        return iSmallerPlayer;
    }

    /**
     * Passing false lets high-stream trial videos play without a time limit, because
     * needToLimitPlayTime reads this flag.
     */
    public SmallScreenTryLookController(boolean highStreamTryLookEnabled) {
        this.mHighStreamTryLookEnabled = highStreamTryLookEnabled;
    }

    /**
     * Defaults to limiting high-stream trials as well.
     */
    public SmallScreenTryLookController() {
        this(true);
    }

    @Override
    public void onInit(ControllerManager controllerManager) {
        // The base class runs first, because the service lookups below go through the manager it
        // receives; only the small-player service is resolved later, lazily.
        super.onInit(controllerManager);
        mVideoTimeLine = controllerManager.getLocalService(IVideoTimeLine.class);
        mPlayView = controllerManager.getLocalService(IPlayView.class);
        mSmallScreenIntercept = controllerManager.getLocalService(ISmallScreenIntercept.class);
    }

    @Override
    public boolean onPlayingInfoReady(IPlayInfoRetriever newPayingInfo, PlayingContextListener.InfoUpdateReason reason) {
        // The trial length arrives as a long in milliseconds (the log divides it by 1000 to print
        // seconds) and is narrowed to int; every callback position and seek limit below is
        // computed from it.
        mTryLookTime = (int) newPayingInfo.getTryLookTime();
        payTipType = getPayTipType(newPayingInfo);
        Logger.print(getTag(), "Playing info is ready. " + newPayingInfo.getPlayType() + " try to look for " +
                (mTryLookTime / 1000) + "secs, mTipType = " + payTipType);

        return true;
    }

    @Override
    public void onPrePared(boolean isPlayer) {
        super.onPrePared(isPlayer);
        // Only the player's own prepared event applies the downgrade notice and the seek range.
        if (isPlayer) {
            IPlayInfoRetriever playInfo = getPlayController().getPlayInfo();
            if (playInfo != null && playInfo.isStreamDowngraded()) {
                showStreamDowngradeMessage();
            }
            if (playInfo != null && needToLimitPlayTime(playInfo.getPlayType())) {
                // Seeking is capped ten seconds before the trial end, the same point where the
                // warning callback fires; with a 60000 ms trial the allowed range is 0 to 50000.
                mPlayView.addSeekRangeLimitation(0, mTryLookTime - 10000);
            }
        }
    }

    @Override
    public void onSetVideoPath(String url, int streamId, Map<String, String> playHeaders) {

        IPlayInfoRetriever playInfo = getPlayController().getPlayInfo();
        // Verified viewers (a bought TVOD title, or a VIP login for other titles) get any seek
        // interceptor removed so they can seek freely.
        if (isPlayVerified()) {
            try {
                getPlayController().setSeekInterceptor(null);
            } catch (NotAvailableException e) {
            }
        } else {
            // A cinema video with zero or negative trial time cannot start a trial at all. In the
            // small view the intercept view is shown with false; otherwise the full pay guide
            // opens with no trial state.
            if (playInfo.getPlayType() == IPlayInfoRetriever.PlayType.CINEMA && mTryLookTime <= 0) {
                Logger.print(getTag(), "No try look time remained for this video. Goto pay guide page.");
                if (getSmallerPlayer() != null
                        && getSmallerPlayer().getInSmallerView()) {

                    if (mSmallScreenIntercept != null && !isPlayVerified()) {
                        mSmallScreenIntercept.displayInterceptView(false, getDisplayText());
                    }
                } else {
                    gotoPayGuidePage(playInfo, null);
                }
            } else if (needToLimitPlayTime(playInfo.getPlayType())) {

                Logger.print(getTag(), "Registering try look time callback.");
                // 注册各种时间的callback。
                try {
                    // AlreadyExistedException is swallowed, so a repeated registration does not
                    // stop the remaining steps.
                    mVideoTimeLine.addCallback(mTryLookTime - 10000, mTryLookWillEndSoon);
                } catch (AlreadyExistedException e) {
                }
                try {
                    mVideoTimeLine.addCallback(mTryLookTime - 100, mTryLookEnded);
                } catch (AlreadyExistedException e) {
                }
                try {
                    // A failure here is rethrown as a RuntimeException rather than ignored,
                    // because the trial limit relies on this interceptor to stop seeks past the
                    // end.
                    getPlayController().setSeekInterceptor(mSeekInterceptor);
                } catch (NotAvailableException e) {
                    throw new RuntimeException(e);
                }
            } else {
                // Play types that need no limit clear any installed interceptor.
                try {
                    getPlayController().setSeekInterceptor(null);
                } catch (NotAvailableException e) {
                }
            }
        }
    }

    private boolean needToLimitPlayTime(IPlayInfoRetriever.PlayType type) {

        // Limits apply to the trial, cinema and cinema-TVOD types, and to high-stream trials only
        // when enabled, all unless getTvodAndBuy returns true. NORMAL and any other type is never
        // limited.
        return !getTvodAndBuy()
                && (
                (type == IPlayInfoRetriever.PlayType.HIGH_STREAM_TRY_LOOK && mHighStreamTryLookEnabled)
                        || type == IPlayInfoRetriever.PlayType.TRY_LOOK
                        || type == IPlayInfoRetriever.PlayType.CINEMA_TVOD
                        || type == IPlayInfoRetriever.PlayType.CINEMA
        );
    }

    private final PlayControlInterface.SeekInterceptor mSeekInterceptor = new PlayControlInterface.SeekInterceptor() {
        @Override
        public int interceptSeek(int position) {
            // Clamps a seek target beyond the trial end to five seconds before that end. With
            // mTryLookTime 60000, a seek to 70000 returns 55000, while 60000 passes through
            // unchanged because the test is strictly greater.
            if (position > mTryLookTime) {
                return mTryLookTime - 5000;
            }
            return position;
        }
    };

    // 10秒后就要试看结束了，这时要提示用户。
    private final IVideoTimeLine.VideoTimeLineCallback mTryLookWillEndSoon = new IVideoTimeLine.VideoTimeLineCallback() {
        @Override
        public void onTriggered(int triggerTime, int currentTime, IVideoTimeLine.TriggerType triggerType) {
            // Both toasts need a live play controller and play info. A high-stream trial gets its
            // own message; other types warn only when trial time is positive and the viewer is
            // either on an unbought TVOD title or on a non-TVOD title without a VIP login.
            Logger.print(getTag(), "Try look will end soon. Prompting a message to the user.");
            if (getPlayController() != null && getPlayController().getPlayInfo() != null
                    && getPlayController().getPlayInfo().getPlayType() == IPlayInfoRetriever.PlayType.HIGH_STREAM_TRY_LOOK) {
                // 如果是能看任意时意的高清码流试看问题，提示有所不同。
                getToaster().showToast(getContext().getString(R.string.play_stream_trylookend_toast), Toast.LENGTH_LONG);
            } else if (mTryLookTime > 0 && getPlayController() != null && getPlayController().getPlayInfo() != null) {

                IPlayInfoRetriever newPayingInfo = getPlayController().getPlayInfo();
                if ((isTvod() && !isTvodBuy()) || (!isTvod() && !newPayingInfo.isLoginAsVip())) {
                    getToaster().showToast(getContext().getString(R.string.play_trylookend_toast), Toast.LENGTH_LONG);
                }
            }
            // 试看即将结束时，预先缓冲免费码流。
            if (getPlayController() != null && getPlayController().getPlayInfo() != null) {
                // Runs only when a free stream exists and differs from the current stream. The
                // play model's stream code and name are set to the free stream, and buffering then
                // starts from the model's id, last position and new code.
                PlayModel realPlay = getPlayController().getPlayInfo().getPlayModel();
                StreamCode freeStream = getPlayController().getPlayInfo().getFreeStream();
                if (freeStream != null && freeStream.getCode() != null
                        && !freeStream.getCode().equals(getPlayController().getPlayInfo().getStream())) {
                    Logger.print(getTag(), "Try look will end soon. buffer low stream video");
                    realPlay.setStreamCode(freeStream.getCode());
                    realPlay.setStreamName(freeStream.getName());
                    VideoBufferingManager.bufferingVideo(realPlay.getId(), "", realPlay.getLastPositionInteger(), realPlay.getStreamCode(), false);
                }
            }
        }
    };

    // 试看结束，切换免费码流或跳转付费引导。
    private final IVideoTimeLine.VideoTimeLineCallback mTryLookEnded = new IVideoTimeLine.VideoTimeLineCallback() {
        @Override
        public void onTriggered(int triggerTime, int currentTime, IVideoTimeLine.TriggerType triggerType) {
            // Runs 100 ms before the trial end, as registered in onSetVideoPath.
            Logger.print(getTag(), "Try look ended. Now goto pay guide page.");

            // The report's page id comes from the last PayTipController in the manager's list and
            // stays null if none is present.
            String pageId = null;
            List<IController> controllers = getControllerManager().getmControllers();
            if (controllers != null && !controllers.isEmpty()) {
                for (IController con : controllers) {
                    pageId = con instanceof PayTipController ? ((PayTipController) con).getPageId() : pageId;
                }
            }

            // The report is sent before any stream switch or navigation, so it goes out on both
            // paths below.
            reportAutoJumpAction(pageId);

            IPlayInfoRetriever playInfo = getPlayController().getPlayInfo();
            StreamCode freeStream = playInfo.getFreeStream();
            // A free stream that differs from the current one keeps playback going at that stream
            // instead of stopping. Equal codes mean the viewer is already on the free stream, so
            // the pay path is taken.
            if (freeStream != null && freeStream.getCode() != null && !freeStream.getCode().equals(playInfo.getStream())) {
                Logger.print(getTag(), "Got a free stream: " + freeStream + ", now switching to it.");
                getPlayController().switchStream(freeStream);
                showStreamDowngradeMessage();
                Logger.print(getTag(), "try look end switch low stream play");
            } else {
                // The full pay guide opens only when the small-player service exists and is not in
                // the small view. The intercept view below is shown to any unverified viewer,
                // whatever the view mode, with true when the trial time was positive.
                if (getSmallerPlayer() != null && !getSmallerPlayer().getInSmallerView()) {
                    gotoPayGuidePage(getPlayController().getPlayInfo(), PlayPayGuideFactory.TryLookState.TRY_END);
                }
                if (mSmallScreenIntercept != null && !isPlayVerified()) {
                    mSmallScreenIntercept.displayInterceptView(mTryLookTime > 0, getDisplayText());
                }
            }
        }
    };

    private void reportAutoJumpAction(String pageId) {
        // Category, album and video ids stay null when the play controller, play info or play
        // model is missing, and the report is still sent with those nulls.
        PlayModel playModel = null;

        String vid = null;
        String cid = null;
        String pid = null;
        if (getPlayController() != null && getPlayController().getPlayInfo() != null) {
            playModel = getPlayController().getPlayInfo().getPlayModel();
            if (playModel != null) {
                cid = playModel.getCategoryId();
                pid = playModel.getIptvAlbumId();
                vid = playModel.getVrsVideoInfoId();
            }
        }
        ReportTools.reportAction(ActionDataModel.getBuilder().acode("65").ar("0")
                .cid(cid).pid(pid).vid(vid).rank("0").cur_url(pageId).targetUrl("1000810")
                .payPath(HierarchyUtil.getInstance().getHierarchy()).build());
    }

    private final IVideoTimeLine.VideoTimeLineCallback mFinishPlayer = new IVideoTimeLine.VideoTimeLineCallback() {
        @Override
        public void onTriggered(int triggerTime, int currentTime, IVideoTimeLine.TriggerType triggerType) {
            try {
                if (AppConfigUtils.isForeground(getActivity().getComponentName().getClassName())) {
                    Logger.print(getTag(), "Try look ended. finish");
                    getActivity().finish();
                } else {
                    Logger.print(getTag(), "is background");
                    if (getPlayController().getPlayInfo().getPlayType() == IPlayInfoRetriever.PlayType.CINEMA_TVOD) {
                        // TVOD 在后台时，延后5秒再尝试finish
                        mVideoTimeLine.addCallback(mTryLookTime + 5000, mFinishPlayer);
                    }
                }
            } catch (Exception e) {
            }
        }
    };

    private void showStreamDowngradeMessage() {
        // The message is chosen by login state at the moment the toast is shown.
        getToaster().showToast(getContext().getString(LoginUtils.isLogin() ?
                R.string.change_stream_tips_logined :
                R.string.change_stream_tips), Toast.LENGTH_LONG);
    }

    private boolean isPlayVerified() {
        // TVOD titles count as verified only when getTvodAndBuy is true; any other title needs a
        // VIP login.
        return isTvod() ? getTvodAndBuy() : LoginUtils.isVIPLogin();
    }

    private PlayTopPayTipManager.TipType getPayTipType(IPlayInfoRetriever newPayingInfo) {

        // For non-VIP viewers, valid device-bind data gives GET_SERVICE whatever the play type;
        // otherwise the play type decides, e.g. CINEMA gives SINGLE_PAY when the video can be
        // bought alone and CHARGE_VIDOE otherwise, and a premium NORMAL video gives null. For VIP
        // viewers only CINEMA_TVOD yields a tip, SINGLE_PAY_TVOD.
        PlayTopPayTipManager.TipType tipType = null;
        IPlayInfoRetriever.PlayType mPlayType = newPayingInfo.getPlayType();
        if (!newPayingInfo.isLoginAsVip()) {//未以乐视VIP登录
            if (DeviceBindUtils.isTvDeviceBindDataValide()) {//只有在非会员的情况下才判断
                tipType = PlayTopPayTipManager.TipType.GET_SERVICE;
            } else {
                switch (newPayingInfo.getPlayType()) {
                    case NORMAL:
                        if (!newPayingInfo.isPremium()) {
                            tipType = PlayTopPayTipManager.TipType.FREE_STREAM;
                        }
                        break;
                    case HIGH_STREAM_TRY_LOOK:
                        tipType = PlayTopPayTipManager.TipType.CHARGE_STREAM;
                        break;
                    case CINEMA:
                        if (newPayingInfo.canPurchaseVideoOnly()) {
                            tipType = PlayTopPayTipManager.TipType.SINGLE_PAY;
                        } else {
                            tipType = PlayTopPayTipManager.TipType.CHARGE_VIDOE;
                        }
                        break;
                    case CINEMA_TVOD:
                        tipType = PlayTopPayTipManager.TipType.SINGLE_PAY_TVOD;
                        Logger.print(getTag(), "PayTipController getTopPayTipType CINEMA_TVOD , tipType: " + tipType);
                        break;
                    default:
                        break;
                }
            }
        } else {
            if (mPlayType == IPlayInfoRetriever.PlayType.CINEMA_TVOD) {
                tipType = PlayTopPayTipManager.TipType.SINGLE_PAY_TVOD;
                Logger.print(getTag(), "PayTipController is Login As Vip getTopPayTipType CINEMA_TVOD , tipType: "
                        + tipType);
            }
        }

        return tipType;
    }

    private String getDisplayText() {
        // Only SINGLE_PAY_TVOD selects the TVOD message; every other value, including null, gets
        // the general tip text.
        return payTipType == PlayTopPayTipManager.TipType.SINGLE_PAY_TVOD
                ? getContext().getResources().getString(R.string.vertical_detail_small_screen_tvod_message)
                : getContext().getResources().getString(R.string.vertical_detail_small_screen_tip_message);
    }

    public void gotoPayGuidePage(IPlayInfoRetriever newPayingInfo, PlayPayGuideFactory.TryLookState state) {
        // Builds a jump target, then opens the pay guide by priority: device-bind data first, then
        // high-stream trials, then cinema, trial and cinema-TVOD. Other play types open nothing.
        // Only the high-stream call passes the trial state, and the get-service call ignores the
        // jump.
        final String reportPageId = getControllerManager().getConfiguration().getReportPageId();
        IPlayInfoRetriever.PlayType mPlayType = newPayingInfo.getPlayType();
        String jump = "";
        if (payTipType == PlayTopPayTipManager.TipType.SINGLE_PAY_TVOD) {
            jump = buildTvodJumpValue();
        } else {
            // The promotion is held in a static field of PlayTopPayTipManager and is only looked
            // up while that field is null. Once set, later calls with a different tip type reuse
            // it.
            if (PlayTopPayTipManager.mPromotion == null && payTipType != null) {
                switch (payTipType) {
                    case SINGLE_PAY:
                    case CHARGE_VIDOE:
                        PlayTopPayTipManager.mPromotion = StargazerGlobalObservable.getInstance().getPromotion("common_player_trailer_hy");
                        break;
                    case CHARGE_STREAM:
                    case FREE_STREAM:
                        PlayTopPayTipManager.mPromotion = StargazerGlobalObservable.getInstance().getPromotion("common_V_Hd_Ju_Ra_hy");
                        break;
                    default:
                        PlayTopPayTipManager.mPromotion = null;
                        break;
                }
            }
            // The jump target is taken from the first promotion button only; an empty button list
            // leaves the jump empty.
            if (PlayTopPayTipManager.mPromotion != null
                    && PlayTopPayTipManager.mPromotion.getButtons() != null
                    && PlayTopPayTipManager.mPromotion.getButtons().size() > 0
                    && PlayTopPayTipManager.mPromotion.getButtons().get(0) != null
                    && !TextUtils.isEmpty(((StargazerButtonDto) PlayTopPayTipManager.mPromotion.getButtons().get(0)).getJump())) {
                jump = ((StargazerButtonDto) PlayTopPayTipManager.mPromotion.getButtons().get(0)).getJump();
            }
        }
        // Valid device-bind data overrides both the play type and the computed jump.
        if (DeviceBindUtils.isTvDeviceBindDataValide()) {
            Logger.print(getTag(), "Going to display pay guide for get service");
            getControllerManager().getLocalService(IPayGuide.class).gotoPayGuide(PlayPayGuideFactory.PayGuideType.TYPE_GET_SERVICE, reportPageId, false, true);
        } else if (mPlayType == IPlayInfoRetriever.PlayType.HIGH_STREAM_TRY_LOOK) {
            Logger.print(getTag(), "Going to display pay guide for stream");
            getControllerManager().getLocalService(IPayGuide.class).gotoPayGuideJump(PlayPayGuideFactory.PayGuideType.TYPE_CHARGE_STREAM, reportPageId, false, true, jump, state);
        } else if (mPlayType == IPlayInfoRetriever.PlayType.CINEMA
                || mPlayType == IPlayInfoRetriever.PlayType.TRY_LOOK
                || mPlayType == IPlayInfoRetriever.PlayType.CINEMA_TVOD) {
            PlayPayGuideFactory.PayGuideType payType;
            // The TVOD type is checked before the buy-alone test. CINEMA and TRY_LOOK pick single
            // purchase when the video can be bought alone, and membership otherwise.
            if (mPlayType == IPlayInfoRetriever.PlayType.CINEMA_TVOD) {
                Logger.print(getTag(), "Going to pay guide for this tvod video");
                payType = PlayPayGuideFactory.PayGuideType.TYPE_SINGLE_PLAY_TVOD;
            } else {
                if (newPayingInfo.canPurchaseVideoOnly()) {
                    Logger.print(getTag(), "Going to pay guide for this video");
                    payType = PlayPayGuideFactory
                            .PayGuideType.TYPE_SINGLE_PLAY;
                } else {
                    Logger.print(getTag(), "Going to pay guide for membership.");
                    payType = PlayPayGuideFactory.PayGuideType.TYPE_VIP_PLAY;
                }
            }
            getControllerManager().getLocalService(IPayGuide.class).gotoPayGuideJump(payType, reportPageId, false, true, jump);
        }
    }
}
