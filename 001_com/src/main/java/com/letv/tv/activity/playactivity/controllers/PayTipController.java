/*
 * Drives the pay prompt shown over the player. When playing info arrives, it picks a tip kind from
 * the viewer's VIP status, device binding and play type, and builds a PlayTopPayTipManager around
 * it. The inner host gives that manager its view, show/hide and visibility checks, and turns a
 * click into the matching pay-guide call. Once the player is prepared, a runnable retries until
 * the tip can be shown. A player-bounds listener tracks small-window mode, which picks the visible
 * tip frame, and reset() tears down the retry and manager before new info and on release.
 */
package com.letv.tv.activity.playactivity.controllers;

import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.log.Logger;
import com.letv.core.login.utils.LoginUtils;
import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.HandlerUtils;
import com.letv.core.utils.TimeUtils;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.core.BaseController;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.tv.activity.playactivity.controllers.core.IControllerView;
import com.letv.tv.activity.playactivity.controllers.core.IPlayInfoRetriever;
import com.letv.tv.activity.playactivity.controllers.core.IViewManager;
import com.letv.tv.activity.playactivity.controllers.core.PlayingContextListener.InfoUpdateReason;
import com.letv.tv.activity.playactivity.controllers.topics.IPlayWindowPlaceHolder;
import com.letv.tv.externalBurrow.ExternalParametersUtils;
import com.letv.tv.http.model.StargazerButtonDto;
import com.letv.tv.playPayGuide.PlayPayGuideFactory.PayGuideType;
import com.letv.tv.playPayGuide.PlayPayGuideFactory.TryLookState;
import com.letv.tv.utils.DeviceBindUtils;
import com.letv.tv.utils.PlayTopPayTipManager;
import com.letv.tv.utils.PlayTopPayTipManager.IPayTipManagerHost;
import com.letv.tv.utils.PlayTopPayTipManager.PlayTopPayTipManagerListener;
import com.letv.tv.utils.PlayTopPayTipManager.TipData;
import com.letv.tv.utils.PlayTopPayTipManager.TipData.TipDataBuilder;
import com.letv.tv.utils.PlayTopPayTipManager.TipType;

public class PayTipController extends BaseController {

    public interface IPayTipView extends IControllerView {
    }

    /**
     * Period of the mTryToShow retry in milliseconds, so each refusal is tried again one second
     * later.
     */
    private static final int DELAY_RETRY_SHOWING_MS = 1000;
    /**
     * Created by initHost during onInit, which subclasses can override. It is handed to the
     * manager twice, as its host and as its click listener.
     */
    protected PayTipManagerHost payTipHost;
    /**
     * Rebuilt on each onPlayingInfoReady that yields a tip type and set to null by reset, so null
     * means the current playback has no tip.
     */
    private PlayTopPayTipManager mPayTipManager = null;
    /**
     * Fetched lazily by ensurePayTipView from the view manager and then kept for the controller's
     * life.
     */
    private IPayTipView mPayTipView = null;
    /**
     * Written only by the bounds listener; it decides which tip frame createView shows and is
     * forwarded to the manager.
     */
    protected boolean inSmallPlayMode = false;

    @Override
    protected String getControllerName() {
        return "PayTipController";
    }

    @Override
    public void onInit(ControllerManager controllerManager) {
        super.onInit(controllerManager);
        // Registered before initHost so that bounds changes are tracked from the start; the
        // listener only touches the manager when one exists.
        getViewManager().addPlayerWindowBoundsListener(mPlayerBoundsChanged);
        initHost();
    }

    private final IViewManager.PlayerWindowBoundsChangeListener mPlayerBoundsChanged = new IViewManager.PlayerWindowBoundsChangeListener() {

        @Override
        public void onPlayerWindowBoundsChanged(Rect rect) {
            // A non-null rect means the player sits in a reduced window, and null means it went
            // back to full bounds; the new mode goes to any live manager.
            inSmallPlayMode = rect != null;
            if (mPayTipManager != null) {
                mPayTipManager.onScreenChange(inSmallPlayMode);
            }
        }
    };

    public boolean isInSmallPlayMode() {
        return inSmallPlayMode;
    }

    protected void initHost() {
        payTipHost = new PayTipManagerHost();
    }

    /**
     * Bridges the manager back to this controller: view creation and visibility go through the
     * view manager, and clicks are routed to the IPayGuide local service.
     */
    public class PayTipManagerHost implements IPayTipManagerHost, PlayTopPayTipManagerListener {

        @Override
        public ViewGroup createView() {
            ensurePayTipView();
            View view = mPayTipView.getView();
            View ilvitPlayTip = view.findViewById(R.id.super_play_tip);
            View normalPlayTip = view.findViewById(R.id.pay_tip_frame);
            // Small mode shows the super_play_tip frame and hides pay_tip_frame, and full screen
            // does the opposite; the manager is told the same mode so its layout matches.
            if (inSmallPlayMode) {
                normalPlayTip.setVisibility(View.GONE);
                ilvitPlayTip.setVisibility(View.VISIBLE);
                mPayTipManager.setInSmallMode(true);
            } else {
                ilvitPlayTip.setVisibility(View.GONE);
                normalPlayTip.setVisibility(View.VISIBLE);
                mPayTipManager.setInSmallMode(false);
            }
            // A VIP login also hides the small-mode frame, so in small mode a VIP viewer ends up
            // with both frames gone.
            if (LoginUtils.isVIPLogin()) {
                ilvitPlayTip.setVisibility(View.GONE);
            }
            return (ViewGroup) view;
        }

        @Override
        public void showView() {
            ensurePayTipView();
            // The mode is re-synced here because it may have changed since createView ran.
            if (mPayTipManager != null) {
                mPayTipManager.setInSmallMode(inSmallPlayMode);
            }
            getViewManager().showView(PayTipController.this, IPayTipView.class, mPayTipView);
        }

        @Override
        public void hideView() {
            getViewManager().dismissView(PayTipController.this, IPayTipView.class);
        }

        @Override
        public boolean canShowPayTipNow() {
            boolean bool = false;
            // False when getTvodAndBuy() is true or this activity is not in the foreground;
            // otherwise the view manager decides whether the tip view may appear now.
            if (!getTvodAndBuy() && AppConfigUtils.isForeground(getActivity().getComponentName().getClassName())) {
                ensurePayTipView();
                bool = getViewManager().canViewBeShown(mPayTipView);
            }
            return bool;
        }

        @Override
        public boolean canAutoShowPayTipNow() {
            // Automatic display uses exactly the same checks as a manual show.
            return canShowPayTipNow();
        }

        @Override
        public void onClick(TipData tipData) {
            PayGuideType type = null;
            // Reported to the manager as 2 for a logged-in user and 1 for a guest.
            int actionType = LoginUtils.isLogin() ? 2 : 1;
            // 播放状态
            int tryPlayTime = (int) tipData.getTryPlayTime();
            int pos = getPlayer().getCurrentPosition();
            Logger.i("PayTipController", "tryPlayTime: " + tryPlayTime + ", currentPosition: " + pos);
            TryLookState playState = null;
            // Compares the player position with the trial length. For example, a tryPlayTime of
            // 360000 gives TRIED at 400000, TRY_END at exactly 360000, and TRYING at 300000.
            if (pos > tryPlayTime) {
                playState = TryLookState.TRIED;
            } else if (pos == tryPlayTime) {
                playState = TryLookState.TRY_END;
            } else if (pos < tryPlayTime) {
                playState = TryLookState.TRYING;
            }

            mPayTipManager.reportAction(actionType);
            String pageId = mPayTipManager.getPageId(), panelUrl = null;
            IPayGuide guideService = getControllerManager().getLocalService(IPayGuide.class);
            // FREE_STREAM has no body of its own and falls into CHARGE_STREAM, so both record a
            // fixed CPS id with the video id and map to TYPE_CHARGE_STREAM.
            switch (tipData.getTipType()) {
                case FREE_STREAM:

                case CHARGE_STREAM:
                    if (getPlayer() != null && getPlayer().getPlayInfo() != null) {
                        ExternalParametersUtils.getInstance()
                                .setCPSIDandMovieID("3712775678561011",
                                        getPlayer().getPlayInfo().getVrsVideoInfoId());
                    }
                    type = PayGuideType.TYPE_CHARGE_STREAM;
                    break;
                case SINGLE_PAY:
                    type = PayGuideType.TYPE_SINGLE_PLAY;
                    break;
                case CHARGE_VIDOE:
                    if (getPlayer() != null && getPlayer().getPlayInfo() != null) {
                        ExternalParametersUtils.getInstance()
                                .setCPSIDandMovieID("4462949024352345",
                                        getPlayer().getPlayInfo().getVrsVideoInfoId());
                    }
                    type = PayGuideType.TYPE_VIP_PLAY;
                    break;
                case GET_SERVICE:
                    type = PayGuideType.TYPE_GET_SERVICE;
                    break;
                case SINGLE_PAY_TVOD:
                    type = PayGuideType.TYPE_SINGLE_PLAY_TVOD;
                    break;
            }
            // Routing order: GET_SERVICE and SINGLE_PAY_TVOD always go to the guide. Other types
            // use the promotion's jump if one exists, and only then the empty-jump fallbacks
            // below.
            if (TipType.GET_SERVICE == tipData.getTipType()) {
                Logger.print("PayTipController", "goto pay guide,  type:" + type + ", pageId:" + pageId);
                guideService.gotoPayGuide(type, pageId, false, false);
            } else if (TipType.SINGLE_PAY_TVOD == tipData.getTipType()) {
                guideService.gotoPayGuideJump(
                        type, pageId, false, false, buildTvodJumpValue());
            } else if (PlayTopPayTipManager.mPromotion != null && PlayTopPayTipManager.mPromotion.getButtons() != null && PlayTopPayTipManager.mPromotion.getButtons().size() > 0) {
                    panelUrl = ((StargazerButtonDto) PlayTopPayTipManager.mPromotion.getButtons().get(0)).getJump();
                Logger.i("PayTipController", "goto pay guide,  type:" + type + ", pageId:" + pageId + ", jump:" + panelUrl);

                if (PayGuideType.TYPE_CHARGE_STREAM == type) {
                    guideService.gotoPayGuideJump(
                            type, pageId, false, false, panelUrl, playState);
                } else {
                    guideService.gotoPayGuideJump(
                            type, pageId, false, false, panelUrl);
                }
            } else if (PayGuideType.TYPE_VIP_PLAY == type) {
                guideService.gotoPayGuideJump(
                        type, pageId, false, false, "");
            } else if (PayGuideType.TYPE_CHARGE_STREAM == type) {
                guideService.gotoPayGuideJump(
                        type, pageId, false, false, "", playState);
            } else {
                Logger.i("PayTipController", "mPromotion is null");
            }
        }

        @Override
        public void prepareForShow() {
        }
    }

    private void ensurePayTipView() {
        if (mPayTipView == null) {
            mPayTipView = getViewManager().getView(this, IPayTipView.class);
        }
    }

    private void reset() {
        // The pending retry is removed first so it cannot later show a manager built for the next
        // playback before that playback is prepared.
        HandlerUtils.getUiThreadHandler().removeCallbacks(mTryToShow);
        if (mPayTipManager != null) {
            mPayTipManager.destory();
            mPayTipManager = null;
        }
    }

    private void showPlayEndTime(long vipEndTime) {
        if (vipEndTime > 0) {
            getViewManager().showToast(getContext().getApplicationContext().getString(R.string.play_end_time,
                    TimeUtils.longToStr("yyyy-MM-dd HH:mm", vipEndTime)), 3 * 1000);
        }
    }

    @Override
    public boolean onPlayingInfoReady(IPlayInfoRetriever infoRetriever, InfoUpdateReason reason) {
        // Clears the previous playback's tip before deciding on a new one.
        reset();
        TipType tipType = getTopPayTipType(infoRetriever);
        Logger.i("PayTipController", "tipType:" + tipType);
        if (tipType != null) {
            TipDataBuilder builder = new TipDataBuilder();
            builder.tipType(tipType);
            builder.currentStreamName(infoRetriever.getStreamName());
            builder.containerView(null);
            builder.isVip(infoRetriever.isLoginAsVip());
            builder.tryPlayTime(infoRetriever.getTryLookTime());
            ensurePayTipView();
            // Built but not shown; display starts from onPrePared through mTryToShow.
            mPayTipManager = new PlayTopPayTipManager(getActivity(), payTipHost, builder.build(), payTipHost, infoRetriever);
        }
        // Returns true whether or not a tip was created.
        return true;
    }

    private TipType getTopPayTipType(IPlayInfoRetriever infoRetriever) {
        TipType tipType = null;
        // For non-VIP viewers, valid device-bind data yields GET_SERVICE regardless of play type.
        // Otherwise the play type decides, and a premium NORMAL stream gets no tip.
        if (!infoRetriever.isLoginAsVip()) {
            if (DeviceBindUtils.isTvDeviceBindDataValide()) {
                tipType = TipType.GET_SERVICE;
            } else {
                switch (infoRetriever.getPlayType()) {
                    case NORMAL:
                        if (!infoRetriever.isPremium()) {
                            tipType = TipType.FREE_STREAM;
                        }
                        break;
                    case HIGH_STREAM_TRY_LOOK:
                        tipType = TipType.CHARGE_STREAM;
                        break;
                    case CINEMA:
                        if (infoRetriever.canPurchaseVideoOnly()) {
                            tipType = TipType.SINGLE_PAY;
                        } else {
                            tipType = TipType.CHARGE_VIDOE;
                        }
                        break;
                    case CINEMA_TVOD:
                        tipType = TipType.SINGLE_PAY_TVOD;
                        Logger.print("PayTipController", "PayTipController getTopPayTipType CINEMA_TVOD , tipType: " + tipType);
                        break;
                    default:
                        break;
                }
            }
        } else {
            // A VIP viewer only gets a tip for TVOD cinema content; every other play type returns
            // null.
            if (IPlayInfoRetriever.PlayType.CINEMA_TVOD == infoRetriever.getPlayType()) {
                tipType = TipType.SINGLE_PAY_TVOD;
                Logger.print("PayTipController", "PayTipController is Login As Vip getTopPayTipType CINEMA_TVOD , tipType: " + tipType);
            }
        }
        return tipType;
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
        // Hides the tip while the activity is paused; the manager itself survives.
        if (mPayTipManager != null) {
            mPayTipManager.hide();
        }
    }

    @Override
    public void onPrePared(boolean autoPlay) {
        // Starts the retry loop. With no manager the runnable returns at once and posts nothing.
        mTryToShow.run();
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        // On release of DPAD_UP in small mode, the manager learns whether the play-window
        // placeholder holds focus before it handles the key.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && isInSmallPlayMode()) {
            IPlayWindowPlaceHolder holder = getPlayWindowPlaceHolder();
            if (holder != null && mPayTipManager != null) {
                mPayTipManager.setPlayHolderFocus(holder.hasFocus());
            }
        }
        if (mPayTipManager != null) {
            mPayTipManager.handleKeyEvent(event.getKeyCode(), event);
        }
        // The manager sees every key, but the result always comes from the base controller, so the
        // manager never consumes keys here.
        return super.onKeyEvent(event);
    }

    // Retries every DELAY_RETRY_SHOWING_MS until the tip can be shown
    private final Runnable mTryToShow = new Runnable() {

        @Override
        public void run() {
            // The loop ends when no manager exists or when show() is called. Any other outcome,
            // including a tip already shown, posts another try.
            if (mPayTipManager != null) {
                if (payTipHost.canShowPayTipNow() && !mPayTipManager.isHasShowed()) {
                    mPayTipManager.show();
                } else {
                    HandlerUtils.getUiThreadHandler().postDelayed(this, DELAY_RETRY_SHOWING_MS);
                }
            }
        }
    };

    @Override
    public void onRelease() {
        // Releases through the same teardown used before new playing info: the retry is cancelled
        // and the manager destroyed.
        reset();
    }

    @Override
    public void onViewDismissed(Class aClass, IControllerView controllerView) {
        // Keeps the manager's state in step when the view manager dismisses a view.
        if (mPayTipManager != null) {
            mPayTipManager.hide();
        }
    }

    public String getPageId() {
        // Null while no tip manager exists for the current playback.
        return mPayTipManager != null ? mPayTipManager.getPageId() : null;
    }

    public IPlayWindowPlaceHolder getPlayWindowPlaceHolder() {
        // Looked up from the view manager on every call rather than cached.
        return getViewManager().getView(this, IPlayWindowPlaceHolder.class);
    }
}
