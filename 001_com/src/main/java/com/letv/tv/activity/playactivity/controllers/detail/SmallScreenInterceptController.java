/*
 * Shows an intercept page over the player when playback must stop, for example at the end of a
 * trial. It stops the video, saves history and sends the user to a pay guide. On init it registers
 * itself as the ISmallScreenIntercept local service and watches the player window bounds and login
 * changes; on release it undoes all three. A pay tip type is computed each time play info arrives
 * and steers which guide and jump are used. New playback or new play info dismisses the page.
 * Entering full screen with a trial, or any login change while the page shows, restarts the video
 * from position 0.
 */
package com.letv.tv.activity.playactivity.controllers.detail;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.letv.core.log.Logger;
import com.letv.core.login.utils.LeLoginUtils;
import com.letv.tv.activity.DetailActivity;
import com.letv.tv.activity.playactivity.controllers.IPayGuide;
import com.letv.tv.activity.playactivity.controllers.PlayingManager;
import com.letv.tv.activity.playactivity.controllers.core.BaseController;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.tv.activity.playactivity.controllers.core.IPlayInfoRetriever;
import com.letv.tv.activity.playactivity.controllers.core.IPlayingContext;
import com.letv.tv.activity.playactivity.controllers.core.IViewManager;
import com.letv.tv.activity.playactivity.controllers.core.PlayingContextListener;
import com.letv.tv.activity.playactivity.controllers.view.small.SmallScreenInterceptView;
import com.letv.tv.playPayGuide.PlayPayGuideFactory;
import com.letv.tv.utils.DeviceBindUtils;
import com.letv.tv.utils.PlayTopPayTipManager;
import com.letv.tv.utils.StargazerGlobalObservable;
import com.letv.tv.verticaldetail.player.VerticalDetailControllerObservable;

import java.util.Observable;
import java.util.Observer;

public class SmallScreenInterceptController extends BaseController implements ISmallScreenIntercept, Observer {
    /**
     * Built in onInit over the view manager's root view; the same instance is shown again each
     * time the page returns.
     */
    private SmallScreenInterceptView mInterceptView;
    /**
     * Set by displayInterceptView and cleared only by reset. It gates key handling, re-showing on
     * resume, stopping playback on prepare, the pay flow and replay.
     */
    private boolean isShowInterceptView = false;
    /**
     * True while the player window has bounds, meaning a small window. It starts false, so the
     * first non-null bound triggers onLeaveFullscreen.
     */
    private boolean mIsInSmallScreenMode = false;
    /**
     * Trial flag from the last displayInterceptView call; reset does not clear it.
     */
    private boolean mIsHasTryLookTime = false;
    private final boolean loginStatusChange = false;

    /**
     * Recomputed by getPayTipType on every play info update; null when no tip applies. It chooses
     * between the TVOD jump and the shared promotion, and controls the report values in
     * shoppingVip.
     */
    private PlayTopPayTipManager.TipType mTipType = null;

    @Override
    protected String getControllerName() {
        return "SmallScreenInterceptController";
    }

    @Override
    public void onInit(ControllerManager controllerManager) {
        super.onInit(controllerManager);
        Logger.e("bench", "SmallScreenInterceptController onInit");
        // The view must exist before the service is registered, since displayInterceptView uses it
        // directly.
        mInterceptView = new SmallScreenInterceptView((ViewGroup) controllerManager.getViewManager().getRootView());
        getControllerManager().registerLocalService(ISmallScreenIntercept.class, this);
        getViewManager().addPlayerWindowBoundsListener(mPlayerBoundsChanged);
        LeLoginUtils.addLoginObserver(this);
    }

    @Override
    public void onStartingNewPlayback(IPlayingContext.IPlayingResource playingResource) {
        super.onStartingNewPlayback(playingResource);
        Logger.e("bench", "SmallScreenInterceptController onStartingNewPlayback");
        // Dismisses any page left over from the previous video.
        reset();
    }

    @Override
    public boolean onPlayingInfoReady(IPlayInfoRetriever playInfoRetriever, PlayingContextListener.InfoUpdateReason reason) {
        Logger.e("bench", "SmallScreenInterceptController onPlayingInfoReady");
        // The tip type is stored before reset and before the superclass call, so later display and
        // pay calls read the value for the new info.
        mTipType = getPayTipType(playInfoRetriever);
        reset();
        return super.onPlayingInfoReady(playInfoRetriever, reason);
    }

    @Override
    public void onPreParedBeforeStart(boolean resumeFromFailure) {
        super.onPreParedBeforeStart(resumeFromFailure);
        Logger.e("bench", "SmallScreenInterceptController onPreParedBeforeStart");
        // If the page is still up when the player is ready to start, playback is stopped again so
        // the video does not run under the page.
        if (isShowInterceptView) {
            getPlayingContext().stopPlayback();
        }
    }

    @Override
    public void onActivityResume() {
        super.onActivityResume();
        Logger.e("bench", "SmallScreenInterceptController onActivityResume");
        // The shown state lives in the flag, so the view is shown again after the activity
        // resumes.
        if (isShowInterceptView) {
            getViewManager().showView(this, SmallScreenInterceptView.class, mInterceptView);
        }
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
        Logger.e("bench", "SmallScreenInterceptController onActivityPause");
    }

    @Override
    public void onActivityStop() {
        super.onActivityStop();
        Logger.e("bench", "SmallScreenInterceptController onActivityStop");
    }

    @Override
    public void onRelease() {
        super.onRelease();
        getControllerManager().unregisterLocalService(ISmallScreenIntercept.class, this);
        getViewManager().removePlayerWindowBoundsListener(mPlayerBoundsChanged);
        // reset dismisses the view and clears the flag after the listeners and service are
        // removed.
        reset();
        LeLoginUtils.deleteLoginObserver(this);
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        Logger.e("bench", "SmallScreenInterceptController onKeyEvent");
        boolean result = false;
        // Only a key-down of ENTER or DPAD_CENTER is handled, and only in full screen while the
        // page shows; it is consumed and opens the pay guide with TRY_END. The matching key-up and
        // all other events go to the superclass.
        if (!mIsInSmallScreenMode && isShowInterceptView && event.getAction() == KeyEvent.ACTION_DOWN &&
                (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER)) {
            gotoPayGuidePage(getPlayingContext().getPlayInfo(), PlayPayGuideFactory.TryLookState.TRY_END);
            result = true;
        } else {
            result = super.onDispatchKeyEvent(event);
        }
        return result;
    }

    @Override
    public void displayInterceptView(boolean hasTry, String infoText) {
        Logger.e("bench", "SmallScreenInterceptController displayInterceptView==>" + hasTry);
        isShowInterceptView = true;
        mIsHasTryLookTime = hasTry;
        // The position is read before stopPlayback so the saved history records the point reached.
        // The IHistorySaver service is called without a check, so it must already be registered.
        int playedDuration = getPlayingContext().getCurrentPosition();
        // In the small window, observers are told whether the blocked video is single-pay TVOD.
        if (mIsInSmallScreenMode) {
            boolean isSinglePay = mTipType == PlayTopPayTipManager.TipType.SINGLE_PAY_TVOD;
            VerticalDetailControllerObservable.get().notifySmallInterceptType(isSinglePay);
        }
        getControllerManager().getLocalService(IHistorySaver.class).saveHistory(playedDuration);
        getPlayingContext().stopPlayback();
        mInterceptView.setViewText(infoText);
        getViewManager().showView(this, SmallScreenInterceptView.class, mInterceptView);
    }

    /**
     * Leaves mIsHasTryLookTime and mTipType untouched; only the view and the shown flag are
     * cleared.
     */
    private void reset() {
        getViewManager().dismissView(this, SmallScreenInterceptView.class);
        isShowInterceptView = false;
    }

    @Override
    public boolean hasTryLook() {
        return mIsHasTryLookTime;
    }

    @Override
    public void hiddenInterceptView() {
        reset();
    }

    @Override
    public boolean isShowInterceptPage() {
        return isShowInterceptView;
    }

    /**
     * 开通VIP会员
     */
    @Override
    public void shoppingVip(String infoText) {
        // Does nothing unless the page is showing. In the small window on a DetailActivity it
        // first reports an action; buttonId and hasPay "1" are set only for single-pay TVOD,
        // otherwise they are null and "0". The pay guide then opens with TRY_END in either mode.
        Logger.e("bench", "SmallScreenInterceptController shoppingVip");
        if (isShowInterceptView) {
            if (mIsInSmallScreenMode) {
                if (getActivity() instanceof DetailActivity) {
                    DetailActivity detailActivity = (DetailActivity) getActivity();
                    if (detailActivity != null) {
                        String buttonId = null;
                        String hasPay = "0";
                        if (PlayTopPayTipManager.TipType.SINGLE_PAY_TVOD == mTipType) {
                            buttonId = "9212908925071110";
                            hasPay = "1";
                        }
                        detailActivity.reportNewAction("7", detailActivity.getAlbumId(), detailActivity.getVideoId(), "",
                                detailActivity.getSrcType(), buttonId, hasPay, null);
                    }
                }
            }
            gotoPayGuidePage(getPlayingContext().getPlayInfo(), PlayPayGuideFactory.TryLookState.TRY_END);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only login notifications are handled. While the page shows, any login change dismisses
        // it and restarts the video from the start, so playback is requested again under the new
        // login state.
        if (observable instanceof LeLoginUtils) {
            Logger.e("bench", "SmallScreenInterceptController AbstractLoginModel update");
            if (isShowInterceptView) {
                reset();
                replayVideo();
            }
        }
    }

    private void onEnterFullscreen() {
        Logger.e("bench", "SmallScreenInterceptController onEnterFullscreen");
        // Only a video with trial time is cleared and replayed. Without a trial the flag stays
        // set, so ENTER in full screen opens the pay guide.
        if (isShowInterceptView && hasTryLook()) {
            reset();
            replayVideo();
        }
    }

    private void onLeaveFullscreen() {
        Logger.e("bench", "SmallScreenInterceptController onLeaveFullscreen");
        if (isShowInterceptView) {
            // The bounds listener sets mIsInSmallScreenMode to true just before calling this, so
            // the notification always runs here. The view is then shown again in the small window.
            if (mIsInSmallScreenMode) {
                boolean isSinglePay = mTipType == PlayTopPayTipManager.TipType.SINGLE_PAY_TVOD;
                VerticalDetailControllerObservable.get().notifySmallInterceptType(isSinglePay);
            }
            getViewManager().showView(this, SmallScreenInterceptView.class, mInterceptView);
        }
    }

    /**
     * A null bound means full screen, and a non-null bound means a small window. Only a change of
     * mode triggers work; a second non-null Rect after another one does nothing.
     */
    private final IViewManager.PlayerWindowBoundsChangeListener mPlayerBoundsChanged = new IViewManager.PlayerWindowBoundsChangeListener() {
        @Override
        public void onPlayerWindowBoundsChanged(Rect newPlayerBound) {
            if (newPlayerBound == null) {
                if (mIsInSmallScreenMode) {
                    mIsInSmallScreenMode = false;
                    onEnterFullscreen();
                }
            } else if (!mIsInSmallScreenMode) {
                mIsInSmallScreenMode = true;
                onLeaveFullscreen();
            }
        }
    };

    /**
     * Needs the playing context to be a PlayingManager. It forces the current resource from
     * position 0 and then seeks to 0.
     */
    private void replayVideo() {
        ((PlayingManager) getPlayingContext()).forcePlayingResourceFromPosition(getPlayingContext().getPlayingResource(), 0);
        getPlayingContext().seekTo(0);
    }

    /**
     * 直接点击进入点播视频付费引导页
     */
    public void gotoPayGuidePage(IPlayInfoRetriever playInfoRetriever, PlayPayGuideFactory.TryLookState tryLookState) {
        // Picks a jump value, then at most one guide route, tested in order: a valid device
        // binding on a non-TVOD tip opens the get-service guide; HIGH_STREAM_TRY_LOOK opens the
        // charge-stream guide, which is the only route given tryLookState; the cinema and trial
        // types open a TVOD, single or VIP guide. Any other play type opens nothing.
        boolean isSingleVideo = false;
        String reportPageId = getControllerManager().getConfiguration().getReportPageId();
        IPlayInfoRetriever.PlayType playType = playInfoRetriever.getPlayType();
        String jumpValue = "";
        // The TVOD tip takes its jump from buildTvodJumpValue; every other tip reads the shared
        // promotion.
        if (mTipType == PlayTopPayTipManager.TipType.SINGLE_PAY_TVOD) {
            jumpValue = buildTvodJumpValue();
        } else {
            // PlayTopPayTipManager.mPromotion is a static field that is looked up only while it is
            // null. A promotion already stored there is reused whatever the current tip type is,
            // and a null tip type skips the lookup.
            if (PlayTopPayTipManager.mPromotion == null && mTipType != null) {
                switch (mTipType) {
                    case SINGLE_PAY:
                    case CHARGE_VIDOE:
                        PlayTopPayTipManager.mPromotion = StargazerGlobalObservable.getInstance().getPromotion("common_player_trailer_hy");
                        break;
                    case FREE_STREAM:
                    case CHARGE_STREAM:
                        PlayTopPayTipManager.mPromotion = StargazerGlobalObservable.getInstance().getPromotion("common_V_Hd_Ju_Ra_hy");
                        break;
                    default:
                        PlayTopPayTipManager.mPromotion = null;
                        break;
                }
            }
            // The jump comes from the first button only when the button list is non-empty and that
            // button's jump text is non-empty; otherwise jumpValue stays "".
            if (PlayTopPayTipManager.mPromotion != null &&
                    PlayTopPayTipManager.mPromotion.getButtons() != null && !PlayTopPayTipManager.mPromotion.getButtons().isEmpty() &&
                    PlayTopPayTipManager.mPromotion.getButtons().get(0) != null &&
                    !TextUtils.isEmpty(PlayTopPayTipManager.mPromotion.getButtons().get(0).getJump())) {
                jumpValue = PlayTopPayTipManager.mPromotion.getButtons().get(0).getJump();
            }
        }
        if (DeviceBindUtils.isTvDeviceBindDataValide() && mTipType != PlayTopPayTipManager.TipType.SINGLE_PAY_TVOD) {
            Logger.print("SmallScreenInterceptController", "Going to display pay guide for get service");
            getControllerManager().getLocalService(IPayGuide.class).gotoPayGuide(PlayPayGuideFactory.PayGuideType.TYPE_GET_SERVICE, reportPageId, false, true);
        } else if (playType == IPlayInfoRetriever.PlayType.HIGH_STREAM_TRY_LOOK) {
            Logger.print("SmallScreenInterceptController", "Going to display pay guide for stream");
            getControllerManager().getLocalService(IPayGuide.class).gotoPayGuideJump(PlayPayGuideFactory.PayGuideType.TYPE_CHARGE_STREAM, reportPageId, false, true, jumpValue, tryLookState);
        } else if (playType == IPlayInfoRetriever.PlayType.CINEMA || playType == IPlayInfoRetriever.PlayType.TRY_LOOK || playType == IPlayInfoRetriever.PlayType.CINEMA_TVOD) {
            // CINEMA_TVOD is checked before canPurchaseVideoOnly. isSingleVideo is true only for
            // the single-video guide.
            PlayPayGuideFactory.PayGuideType payGuideType = null;
            if (playType == IPlayInfoRetriever.PlayType.CINEMA_TVOD) {
                Logger.print("SmallScreenInterceptController", "Going to pay guide for this tvod video");
                payGuideType = PlayPayGuideFactory.PayGuideType.TYPE_SINGLE_PLAY_TVOD;
            } else if (playInfoRetriever.canPurchaseVideoOnly()) {
                Logger.print("SmallScreenInterceptController", "Going to pay guide for this video");
                isSingleVideo = true;
                payGuideType = PlayPayGuideFactory.PayGuideType.TYPE_SINGLE_PLAY;
            } else {
                Logger.print("SmallScreenInterceptController", "Going to pay guide for membership.");
                payGuideType = PlayPayGuideFactory.PayGuideType.TYPE_VIP_PLAY;
            }
            getControllerManager().getLocalService(IPayGuide.class).gotoPayGuideJump(payGuideType, reportPageId, isSingleVideo, true, jumpValue);
        }
    }

    /**
     * For non-VIP users, a valid device binding gives GET_SERVICE; otherwise the play type
     * decides, and a premium NORMAL video, TRY_LOOK and other types give null. For VIP users, only
     * CINEMA_TVOD gives a tip. Example: a VIP playing CINEMA gets null, so gotoPayGuidePage skips
     * the promotion lookup.
     */
    private PlayTopPayTipManager.TipType getPayTipType(IPlayInfoRetriever info) {
        PlayTopPayTipManager.TipType tipType = null;
        if (!info.isLoginAsVip()) {
            if (DeviceBindUtils.isTvDeviceBindDataValide()) {
                tipType = PlayTopPayTipManager.TipType.GET_SERVICE;
            } else {
                switch (info.getPlayType()) {
                    case NORMAL:
                        if (!info.isPremium()) {
                            tipType = PlayTopPayTipManager.TipType.FREE_STREAM;
                        }
                        break;
                    case HIGH_STREAM_TRY_LOOK:
                        tipType = PlayTopPayTipManager.TipType.CHARGE_STREAM;
                        break;
                    case CINEMA:
                        if (info.canPurchaseVideoOnly()) {
                            tipType = PlayTopPayTipManager.TipType.SINGLE_PAY;
                        } else {
                            tipType = PlayTopPayTipManager.TipType.CHARGE_VIDOE;
                        }
                        break;
                    case CINEMA_TVOD:
                        tipType = PlayTopPayTipManager.TipType.SINGLE_PAY_TVOD;
                        Logger.print("SmallScreenInterceptController", "PayTipController getTopPayTipType CINEMA_TVOD , tipType: " + tipType);
                    default:
                        break;
                }
            }
        } else {
            if (IPlayInfoRetriever.PlayType.CINEMA_TVOD == info.getPlayType()) {
                tipType = PlayTopPayTipManager.TipType.SINGLE_PAY_TVOD;
                Logger.print("SmallScreenInterceptController", "PayTipController is Login As Vip getTopPayTipType CINEMA_TVOD , tipType: " + tipType);
            }
        }
        return tipType;
    }
}
