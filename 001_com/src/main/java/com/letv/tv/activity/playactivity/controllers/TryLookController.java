/*
 * Enforces time-limited preview playback. onPlayingInfoReady stores the allowed preview length and
 * a pay-tip type. onSetVideoPath then either handles a cinema video with no preview time left, or
 * registers two timeline callbacks near the end of the preview plus a seek interceptor. The
 * warning callback shows a toast and prebuffers the free stream. The end callback either switches
 * to the free stream or opens the pay guide (or the small-screen handler). The fields
 * mTryLookTime, payTipType and inSmallPlayMode are written by the info and bounds callbacks and
 * read later by the playback callbacks, so the later steps rely on onPlayingInfoReady having run
 * first.
 */
package com.letv.tv.activity.playactivity.controllers;

import android.graphics.Rect;
import android.text.TextUtils;
import android.widget.Toast;

import com.letv.core.http.bean.StreamCode;
import com.letv.core.log.Logger;
import com.letv.core.login.utils.LeLoginUtils;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.ActionDataModel;
import com.letv.core.utils.AppConfigUtils;
import com.letv.playlib.control.Interface.PlayControlInterface;
import com.letv.sdk.component.cde.VideoBufferingManager;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.core.BaseController;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.tv.activity.playactivity.controllers.core.IController;
import com.letv.tv.activity.playactivity.controllers.core.IPlayInfoRetriever;
import com.letv.tv.activity.playactivity.controllers.core.IViewManager;
import com.letv.tv.activity.playactivity.controllers.core.PlayingContextListener;
import com.letv.tv.activity.playactivity.controllers.topics.SmallScreenController;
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

/**
 * This class is to manage try-look behaviors. If a play info is retrieved, it's
 * play type will be checked. If the play type needs a limited play time, then
 * callbacks are registered to handle try-look logic.
 */
public class TryLookController extends BaseController {
    /**
     * Preview length in milliseconds, as the log divides it by 1000 for seconds. It stays
     * Integer.MAX_VALUE until play info arrives, so subtracting the 10 s or 100 ms offsets from it
     * cannot underflow.
     */
    private int mTryLookTime = Integer.MAX_VALUE;
    private IVideoTimeLine mVideoTimeLine;
    private IPlayView mPlayView;
    /**
     * Chosen by getPayTipType each time play info is ready; null means no tip applies.
     * gotoPayGuidePage reads it to pick which promotion to load.
     */
    PlayTopPayTipManager.TipType payTipType = null;
    /**
     * When false, HIGH_STREAM_TRY_LOOK is not treated as a time-limited type in
     * needToLimitPlayTime.
     */
    private boolean mHighStreamTryLookEnabled = true;

    @Override
    protected String getLogTag() {
        return "TryLookController";
    }

    public TryLookController(boolean enableHighStreamTryLook) {
        mHighStreamTryLookEnabled = enableHighStreamTryLook;
    }

    /**
     * Each id stays null when the playing context, its play info or the play model is missing, so
     * a report is still sent without them. reportPageId is null when mTryLookEnded found no
     * PayTipController.
     */
    private void reportAutoJumpAction(String reportPageId) {
        String categoryId = null;
        String pid = null;
        String vid = null;
        if (getPlayingContext() != null && getPlayingContext().getPlayInfo() != null) {
            PlayModel playModel = getPlayingContext().getPlayInfo().getPlayModel();
            if (playModel != null) {
                categoryId = playModel.getCategoryId();
                pid = playModel.getIptvAlbumId();
                vid = playModel.getVrsVideoInfoId();
            }
        }
        ReportTools.reportAction(ActionDataModel.getBuilder()
                .acode("65")
                .ar("0")
                .cid(categoryId)
                .pid(pid)
                .vid(vid)
                .rank("0")
                .cur_url(reportPageId)
                .targetUrl("1000810")
                .payPath(HierarchyUtil.getInstance().getHierarchy())
                .build());
    }

    public TryLookController() {
        this(true);
    }

    @Override
    public void onInit(ControllerManager manager) {
        super.onInit(manager);
        // Both services are fetched once here and used later by onPrePared, onSetVideoPath and the
        // callbacks, so those need onInit to have run.
        mVideoTimeLine = manager.getLocalService(IVideoTimeLine.class);
        mPlayView = manager.getLocalService(IPlayView.class);
        // Keeps inSmallPlayMode in step with the player window for the end-of-preview handling.
        getViewManager().addPlayerWindowBoundsListener(mPlayerBoundsChanged);
    }

    private boolean inSmallPlayMode = false;
    private final IViewManager.PlayerWindowBoundsChangeListener mPlayerBoundsChanged = new IViewManager.PlayerWindowBoundsChangeListener() {
        @Override
        public void onPlayerWindowBoundsChanged(Rect bounds) {
            // Non-null bounds are taken as the small window and null as full screen. This decides
            // whether the end of the preview goes to SmallScreenController or to the pay guide.
            inSmallPlayMode = bounds != null;
        }
    };

    @Override
    public boolean onPlayingInfoReady(IPlayInfoRetriever playInfo, PlayingContextListener.InfoUpdateReason reason) {
        // Narrowed to int. For example, 360000 ms is logged as "360secs". Returning true lets the
        // info update proceed.
        mTryLookTime = (int) playInfo.getTryLookTime();
        payTipType = getPayTipType(playInfo);
        Logger.print("TryLookController",
                "Playing info is ready. " + playInfo.getPlayType() + " try to look for " + mTryLookTime / 1000 + "secs, mTipType = " + payTipType);
        return true;
    }

    @Override
    public void onPrePared(boolean playWhenReady) {
        super.onPrePared(playWhenReady);
        if (playWhenReady) {
            // Only when playback starts immediately. A downgraded stream gets a toast, and limited
            // types get a seek range.
            IPlayInfoRetriever playInfo = getPlayingContext().getPlayInfo();
            if (playInfo != null && playInfo.isStreamDowngraded()) {
                showStreamDowngradeMessage();
            }

            // The seek range ends 10 s before the preview end. For example, 360000 ms gives [0,
            // 350000], which is the same point where mTryLookWillEndSoon is registered.
            if (playInfo != null && needToLimitPlayTime(playInfo.getPlayType())) {
                //是试看片层禁止快进，把试看时间
                mPlayView.addSeekRangeLimitation(0, mTryLookTime - 10 * 1000);
            }
        }
    }

    @Override
    public void onSetVideoPath(String path, int id, Map<String, String> stats) {
        IPlayInfoRetriever playInfo = getPlayingContext().getPlayInfo();
        // A CINEMA video with no preview time left. Only non-VIP users are redirected. For VIP
        // users this branch registers no callbacks and sets no interceptor, so playback is left
        // alone.
        if (playInfo.getPlayType() == IPlayInfoRetriever.PlayType.CINEMA && mTryLookTime <= 0) {
            Logger.d(getLogTag(), "PlayActivity,No try look");
            Logger.print("TryLookController", "No try look time remained for this video. Goto pay guide page.");
            if (!LeLoginUtils.isVIPLogin()) {
                if (inSmallPlayMode) {
                    // Uses the first SmallScreenController in the manager's list. If none exists,
                    // nothing happens in small mode.
                    List<IController> iControllerList = getControllerManager().getmControllers();
                    SmallScreenController smallScreenController = null;
                    if (iControllerList != null && !iControllerList.isEmpty()) {
                        for (IController item : iControllerList) {
                            if (item instanceof SmallScreenController) {
                                smallScreenController = (SmallScreenController) item;
                                break;
                            }
                        }
                    }

                    if (smallScreenController != null) {
                        smallScreenController.onTryLookEnd();
                    }
                } else {
                    gotoPayGuidePage(playInfo, null);
                }
            }
        } else if (needToLimitPlayTime(playInfo.getPlayType())) {
            Logger.print("TryLookController", "Registering try look time callback.");
            try {
                mVideoTimeLine.addCallback(mTryLookTime - 10 * 1000, mTryLookWillEndSoon);
            } catch (AlreadyExistedException e) {
            }

            try {
                mVideoTimeLine.addCallback(mTryLookTime - 100, mTryLookEnded);
            } catch (AlreadyExistedException e) {
            }

            try {
                getPlayingContext().setSeekInterceptor(mSeekInterceptor);
            } catch (NotAvailableException e) {
                // A missing seek interceptor slot is rethrown unchecked here, while the clearing
                // branch below swallows the same exception.
                throw new RuntimeException(e);
            }
        } else {
            try {
                // Other play types clear the interceptor, so a limit set for a previous video does
                // not carry over.
                getPlayingContext().setSeekInterceptor(null);
            } catch (NotAvailableException e) {
            }
        }
    }

    private boolean needToLimitPlayTime(IPlayInfoRetriever.PlayType playType) {
        // && binds tighter than ||, so HIGH_STREAM_TRY_LOOK counts only when the flag is on, while
        // TRY_LOOK, CINEMA_TVOD and CINEMA always count.
        return playType == IPlayInfoRetriever.PlayType.HIGH_STREAM_TRY_LOOK && mHighStreamTryLookEnabled || playType == IPlayInfoRetriever.PlayType.TRY_LOOK
                || playType == IPlayInfoRetriever.PlayType.CINEMA_TVOD
                || playType == IPlayInfoRetriever.PlayType.CINEMA;
    }

    /**
     * For non-VIP users, a valid device binding wins over the play type and gives GET_SERVICE.
     * Otherwise the type is chosen by play type. NORMAL premium videos and types without a case
     * (such as TRY_LOOK) give null. For VIP users, only CINEMA_TVOD yields a tip.
     */
    private PlayTopPayTipManager.TipType getPayTipType(IPlayInfoRetriever playInfo) {
        PlayTopPayTipManager.TipType tipType = null;
        if (!playInfo.isLoginAsVip()) {
            if (DeviceBindUtils.isTvDeviceBindDataValide()) {
                tipType = PlayTopPayTipManager.TipType.GET_SERVICE;
            } else {
                switch (playInfo.getPlayType()) {
                    case NORMAL:
                        if (!playInfo.isPremium()) {
                            tipType = PlayTopPayTipManager.TipType.FREE_STREAM;
                        }
                        break;
                    case HIGH_STREAM_TRY_LOOK:
                        tipType = PlayTopPayTipManager.TipType.CHARGE_STREAM;
                        break;
                    case CINEMA:
                        if (playInfo.canPurchaseVideoOnly()) {
                            //单点
                            tipType = PlayTopPayTipManager.TipType.SINGLE_PAY;
                        } else {
                            //会员
                            tipType = PlayTopPayTipManager.TipType.CHARGE_VIDOE;
                        }
                        break;
                    case CINEMA_TVOD:
                        tipType = PlayTopPayTipManager.TipType.SINGLE_PAY_TVOD;
                        Logger.print("TryLookController", "PayTipController getTopPayTipType CINEMA_TVOD , tipType: " + tipType);
                        break;
                }
            }
        } else if (IPlayInfoRetriever.PlayType.CINEMA_TVOD == playInfo.getPlayType()) {
            tipType = PlayTopPayTipManager.TipType.SINGLE_PAY_TVOD;
            Logger.print("TryLookController", "PayTipController is Login As Vip getTopPayTipType CINEMA_TVOD , tipType: " + tipType);
        }
        return tipType;
    }

    /**
     * The promotion is kept in the static PlayTopPayTipManager.mPromotion and loaded only while
     * that is null and a tip type exists, so a promotion loaded earlier is reused as is. Its first
     * button supplies the redirection URL. The guide type is then chosen with device binding
     * first, then stream preview, then cinema, preview and TVOD types. Other types, such as NORMAL
     * without binding, open no guide.
     */
    public void gotoPayGuidePage(IPlayInfoRetriever playInfo, PlayPayGuideFactory.TryLookState state) {
        String reportPageId = getControllerManager().getConfiguration().getReportPageId();
        IPlayInfoRetriever.PlayType playType = playInfo.getPlayType();
        String redirectionUrl = "";
        // A default case resets the promotion to null, which leaves redirectionUrl as "".
        if (PlayTopPayTipManager.mPromotion == null && payTipType != null) {
            switch (payTipType) {
                case SINGLE_PAY://单点付费电影
                case CHARGE_VIDOE://VIP收费影片
                    PlayTopPayTipManager.mPromotion = StargazerGlobalObservable.getInstance().getPromotion(
                            "common_player_trailer_hy");
                    break;
                case CHARGE_STREAM://码流收费
                case FREE_STREAM://免费收费
                    PlayTopPayTipManager.mPromotion = StargazerGlobalObservable.getInstance().getPromotion(
                            "common_V_Hd_Ju_Ra_hy");
                    break;
                case SINGLE_PAY_TVOD:
                    PlayTopPayTipManager.mPromotion = StargazerGlobalObservable.getInstance().getPromotion(
                            "mine5");
                    break;
                default:
                    PlayTopPayTipManager.mPromotion = null;
                    break;
            }
        }

        // The jump URL is taken only from the first button; it stays "" when there is no
        // promotion, no button or an empty jump.
        if (null != PlayTopPayTipManager.mPromotion
                && PlayTopPayTipManager.mPromotion.getButtons() != null
                && PlayTopPayTipManager.mPromotion.getButtons().size() > 0
                && PlayTopPayTipManager.mPromotion.getButtons().get(0) != null
                && !TextUtils.isEmpty(((StargazerButtonDto) PlayTopPayTipManager.mPromotion.getButtons().get(0)).getJump())) {
            redirectionUrl = ((StargazerButtonDto) PlayTopPayTipManager.mPromotion.getButtons().get(0)).getJump();
        }
        // This check comes before the play-type checks, so a valid device binding always leads to
        // the get-service guide, and that call receives neither redirectionUrl nor state.
        if (DeviceBindUtils.isTvDeviceBindDataValide()) {
            Logger.print("TryLookController", "Going to display pay guide for get service");
            getControllerManager().getLocalService(IPayGuide.class).gotoPayGuide(PlayPayGuideFactory.PayGuideType.TYPE_GET_SERVICE, reportPageId, false, true);
            //2.码流付费
        } else if (playType == IPlayInfoRetriever.PlayType.HIGH_STREAM_TRY_LOOK) {
            // Only this branch forwards the TryLookState, such as TRY_END from mTryLookEnded or
            // null from onSetVideoPath.
            Logger.print("TryLookController", "Going to display pay guide for stream");
            getControllerManager().getLocalService(IPayGuide.class).gotoPayGuideJump(PlayPayGuideFactory.PayGuideType.TYPE_CHARGE_STREAM, reportPageId, false, true, redirectionUrl, state);
            //1.vip付费 2.单片付费
        } else if (playType == IPlayInfoRetriever.PlayType.CINEMA || playType == IPlayInfoRetriever.PlayType.TRY_LOOK || playType == IPlayInfoRetriever.PlayType.CINEMA_TVOD) {
            // TVOD is checked before canPurchaseVideoOnly, so a TVOD video always gets the TVOD
            // guide even when it could also be bought alone.
            PlayPayGuideFactory.PayGuideType payGuideType = null;
            if (playType == IPlayInfoRetriever.PlayType.CINEMA_TVOD) {
                Logger.print("TryLookController", "Going to pay guide for this tvod video");
                payGuideType = PlayPayGuideFactory.PayGuideType.TYPE_SINGLE_PLAY_TVOD;
            } else if (playInfo.canPurchaseVideoOnly()) {
                Logger.print("TryLookController", "Going to pay guide for this video");
                payGuideType = PlayPayGuideFactory.PayGuideType.TYPE_SINGLE_PLAY;
            } else {
                Logger.print("TryLookController", "Going to pay guide for membership.");
                payGuideType = PlayPayGuideFactory.PayGuideType.TYPE_VIP_PLAY;
            }
            getControllerManager().getLocalService(IPayGuide.class).gotoPayGuideJump(payGuideType, reportPageId, true, true, redirectionUrl);
        }
    }

    /**
     * 限制只允许试看一部分，或者能看一部分
     */
    private final PlayControlInterface.SeekInterceptor mSeekInterceptor = new PlayControlInterface.SeekInterceptor() {
        @Override
        public int interceptSeek(int to) {
            // Seeks past the preview snap to 5 s before its end. For example, with 360000 ms, a
            // seek to 400000 returns 355000, while a seek to exactly 360000 passes unchanged.
            if (to > mTryLookTime) {
                return mTryLookTime - 5 * 1000;
            }
            return to;
        }
    };

    /**
     * Warns the user and prebuffers the free stream. This callback is set to be
     * triggered 10 seconds in advance before the try-look time ends.
     */
    private final IVideoTimeLine.VideoTimeLineCallback mTryLookWillEndSoon = new IVideoTimeLine.VideoTimeLineCallback() {
        @Override
        public void onTriggered(int expectedTime, int deviation, IVideoTimeLine.TriggerType type) {
            Logger.print("TryLookController", "Try look will end soon. Prompting a message to the user.");
            // Stream previews get a stream-specific warning text, and every other type gets the
            // generic one.
            if (getPlayingContext() != null && getPlayingContext().getPlayInfo() != null && getPlayingContext().getPlayInfo().getPlayType() == IPlayInfoRetriever.PlayType.HIGH_STREAM_TRY_LOOK) {
                getViewManager().showToast(getContext().getString(R.string.play_stream_trylookend_toast), Toast.LENGTH_LONG);
            } else {
                getViewManager().showToast(getContext().getString(R.string.play_trylookend_toast), Toast.LENGTH_LONG);
            }
            if (getPlayingContext() != null && getPlayingContext().getPlayInfo() != null) {
                PlayModel play_model = getPlayingContext().getPlayInfo().getPlayModel();
                StreamCode free_stream = getPlayingContext().getPlayInfo().getFreeStream();
                // Prebuffers only when a free stream with a code exists and differs from the
                // current stream. The play model's stream code and name are overwritten with the
                // free stream first, so the buffering request and any later reader of the model
                // see the free stream.
                if (free_stream != null && free_stream.getCode() != null && !free_stream.getCode().equals(getPlayingContext().getPlayInfo().getStream())) {
                    Logger.print("TryLookController", "Try look will end soon. buffer low stream video");
                    play_model.setStreamCode(free_stream.getCode());
                    play_model.setStreamName(free_stream.getName());
                    VideoBufferingManager.bufferingVideo(play_model.getId(), "", play_model.getLastPositionInteger(), play_model.getStreamCode(), false);
                }
            }
        }
    };

    /**
     * Popup the pay guide layout when try-look time ended.
     */
    private final IVideoTimeLine.VideoTimeLineCallback mTryLookEnded = new IVideoTimeLine.VideoTimeLineCallback() {
        @Override
        public void onTriggered(int expectedTime, int deviation, IVideoTimeLine.TriggerType type) {
            Logger.print("TryLookController", "Try look ended. Now goto pay guide page.");
            // The loop has no break, so if several controllers of a kind exist, the last
            // PayTipController and the last SmallScreenController found win.
            List<IController> iControllerList = getControllerManager().getmControllers();
            SmallScreenController smallScreenController = null;
            String reportPageId = null;
            if (iControllerList != null && !iControllerList.isEmpty()) {
                for (IController item : iControllerList) {
                    if (item instanceof PayTipController) {
                        reportPageId = ((PayTipController) item).getPageId();
                    } else if (item instanceof SmallScreenController) {
                        smallScreenController = (SmallScreenController) item;
                    }
                }
            }
            // Reported before the branch, so the action is sent whether the stream is switched or
            // the pay guide opens.
            reportAutoJumpAction(reportPageId);
            IPlayInfoRetriever playInfo = getPlayingContext().getPlayInfo();
            StreamCode free_stream = playInfo.getFreeStream();
            // With a different free stream available, playback continues on it after a downgrade
            // toast instead of stopping for payment. Without one, small mode hands over to
            // SmallScreenController and full screen opens the pay guide with TRY_END.
            if (free_stream != null && free_stream.getCode() != null && !free_stream.getCode().equals(playInfo.getStream())) {
                Logger.print("TryLookController", "Got a free stream: " + free_stream
                        + ", now switching to it.");
                getPlayingContext().switchStream(free_stream);
                showStreamDowngradeMessage();
                Logger.print("TryLookController", "try look end switch low stream play");
            } else {
                if (inSmallPlayMode) {
                    if (smallScreenController != null) {
                        smallScreenController.onTryLookEnd();
                    }
                } else {
                    gotoPayGuidePage(getPlayingContext().getPlayInfo(), PlayPayGuideFactory.TryLookState.TRY_END);
                }
            }
        }
    };

    private final IVideoTimeLine.VideoTimeLineCallback mFinishPlayer = new IVideoTimeLine.VideoTimeLineCallback() {
        @Override
        public void onTriggered(int expectedTime, int deviation, IVideoTimeLine.TriggerType type) {
            try {
                // The activity is closed only while it is in the foreground. In the background, a
                // CINEMA_TVOD video re-registers this callback 5 s past the preview end. Any
                // exception here is swallowed.
                String className = getActivity().getComponentName().getClassName();
                if (AppConfigUtils.isForeground(className)) {
                    Logger.print("TryLookController", "Try look ended. finish");
                    getActivity().finish();//关闭当前页面
                } else {
                    Logger.print("TryLookController", "is background");
                    if (getPlayingContext().getPlayInfo().getPlayType() == IPlayInfoRetriever.PlayType.CINEMA_TVOD) {
                        mVideoTimeLine.addCallback(mTryLookTime + 5 * 1000, mFinishPlayer);
                    }
                }
            } catch (Exception e) {

            }
        }
    };

    private void showStreamDowngradeMessage() {
        // The text depends on login state, which is separate from the VIP checks used elsewhere.
        getViewManager().showToast(getContext().getString(LeLoginUtils.isLogin() ? R.string.change_stream_tips_logined : R.string.change_stream_tips),
                Toast.LENGTH_LONG);
    }
}
