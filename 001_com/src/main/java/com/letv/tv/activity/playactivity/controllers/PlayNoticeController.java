/*
 * Fetches a promotional notice for the current album and video when playback info becomes ready,
 * and shows it over the player once conditions allow. handleInfoReady resets state and starts a
 * request. Its callback keeps the first promotion, fills the shared NoticeData, hands it to a
 * PlayNoticeContainerHost and builds a PlayNoticeManager. A weakly held runnable on the UI handler
 * then polls: it waits 90 seconds while no manager or promotion exists, and retries every second
 * until the host reports that the notice can be shown. The host connects the manager to the
 * controller's view manager, the pre-video ad state and click-through navigation.
 */
package com.letv.tv.activity.playactivity.controllers;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.log.Logger;
import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.HandlerUtils;
import com.letv.core.async.TaskCallBack;
import com.letv.coresdk.http.request.RequestParams2;
import com.letv.tv.activity.playactivity.controllers.core.BaseController;
import com.letv.tv.activity.playactivity.controllers.core.IController;
import com.letv.tv.activity.playactivity.controllers.core.IControllerView;
import com.letv.tv.activity.playactivity.controllers.core.IPlayInfoRetriever;
import com.letv.tv.activity.playactivity.controllers.core.PlayingContextListener;
import com.letv.tv.ad.display.prevideo.PreVideoAdDisplayImpl;
import com.letv.tv.externalBurrow.ExternalParametersUtils;
import com.letv.tv.http.model.StargazerPromotionDto;
import com.letv.core.model.StargazerPromotionModel;
import com.letv.tv.http.parameter.StargazerPromotionsParameter;
import com.letv.tv.http.request.StargazerPromotionsRequest;
import com.letv.tv.model.PlayModel;
import com.letv.tv.utils.JSONUtil;
import com.letv.tv.utils.PageSwitchUtils;
import com.letv.tv.utils.PlayNoticeManager;
import com.letv.tv.utils.StargazerPromotionCheckUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class PlayNoticeController extends BaseController {
    /**
     * Poll interval the runnable uses once a notice exists but is blocked, for example by a
     * pre-video ad that is displaying or by an activity that is not in the foreground.
     */
    private static final int DELAY_RETRY_SHOWING_MS = 1000;

    /**
     * The runnable waits this long, 90 000 ms, whenever it finds no manager or no promotion yet.
     */
    private static final int DELAY_INIT_SHOWING_MS = 90 * 1000;

    /**
     * Position sent with each promotion request and passed again to
     * StargazerPromotionCheckUtils.verifyPos in the callback.
     */
    private static final String STARGAZER_PROMOTION_POS = "common_V_No_Ju_hy";

    private static final String PAGE_ID = "1000121";

    /**
     * A new instance is made on every onPlayingInfoReady, so its ad display and current notice
     * belong to the latest playback info.
     */
    protected PlayNoticeContainerHost noticeHost;

    private PlayNoticeManager mPlayNoticeManager = null;

    private IPlayInfoRetriever currentInfo = null;

    private PlayModel mModelFromIntent;

    private StargazerPromotionModel currentPromotion = null;

    /**
     * One instance is reused across requests; each accepted response rebuilds it with build()
     * before the host and the manager receive it.
     */
    private PlayNoticeManager.NoticeData noticeData = new PlayNoticeManager.NoticeData();

    /**
     * Created once and reposted on the UI handler; clearMessage removes any pending post of it.
     */
    private final PlayNoticeControllerRunnable mTryToShow = new PlayNoticeControllerRunnable(this);

    private IPlayNoticeView mPlayNoticeView = null;

    @Override
    public void onActivityNewIntent(Intent intent) {
        // Only this method sets the model; onClick reads the album, category and video ids from it
        // to build the jump.
        mModelFromIntent = (PlayModel)intent.getSerializableExtra("playModel");
    }

    @Override
    protected String getLogTag() {
        return "PlayNoticeController";
    }

    @Override
    public void onRelease() {
        // The manager is released before reset, which then destroys it and drops the reference.
        if (mPlayNoticeManager != null) {
            mPlayNoticeManager.release();
        }
        reset();
    }

    @Override
    public boolean onPlayingInfoReady(IPlayInfoRetriever currentInfo, PlayingContextListener.InfoUpdateReason infoUpdateReason) {
        // A fresh host rescans the controllers for the pre-video ad display and starts with no
        // current notice.
        noticeHost = new PlayNoticeContainerHost();
        return handleInfoReady(currentInfo, infoUpdateReason);
    }

    protected boolean handleInfoReady(IPlayInfoRetriever currentInfo, PlayingContextListener.InfoUpdateReason infoUpdateReason) {
        // Cancels any pending show attempt and destroys the previous manager before deciding
        // whether to refetch.
        reset();
        // On a stream switch no request is made, and reset has already cleared the manager, so the
        // notice does not come back until info changes for another reason.
        if (infoUpdateReason != PlayingContextListener.InfoUpdateReason.SWITCH_STREAM) {
            Logger.print("PlayNoticeController", "onPlayingInfoReady and going to fetch notice data___");
            fetchNoticeData(currentInfo.getAlbumId(), currentInfo.getVrsVideoInfoId());
        }

        // Assigned after the asynchronous request starts; the callback reads this field when it
        // builds the manager.
        this.currentInfo = currentInfo;

        return true;
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        // A key counts as consumed only when a manager exists and reports that it handled the key;
        // otherwise false is returned.
        return (mPlayNoticeManager != null) && mPlayNoticeManager.handleKeyEvent(event.getKeyCode(), event);
    }

    @Override
    public void onViewDismissed(Class viewClass, IControllerView view) {
        if (mPlayNoticeManager != null) {
            // A dismissal of any view, whatever its class, hides the notice.
            mPlayNoticeManager.hide(0);
        }
    }

    private void fetchNoticeData(String albumId, String videoId) {
        Logger.print("PlayNoticeController", "play notice data request____pid/vid: " + albumId + "/" + videoId);
        StargazerPromotionsParameter param = new StargazerPromotionsParameter(STARGAZER_PROMOTION_POS, albumId, videoId);
        RequestParams2 baseParam = param.combineParams();
        // The response arrives in mDataResultListener, which builds the manager.
        StargazerPromotionsRequest request = new StargazerPromotionsRequest(ContextProvider.getApplicationContext(), mDataResultListener);
        request.execute(baseParam);
    }

    private void inflateView() {
        if (mPlayNoticeView == null) {
            // The view is obtained once and reused by createView, showView and canShowNow.
            mPlayNoticeView = getViewManager().getView(this, IPlayNoticeView.class);
        }
    }

    private String getPageId() {
        return PAGE_ID;
    }

    private void clearMessage() {
        // Removes every pending post of mTryToShow from the UI handler.
        HandlerUtils.getUiThreadHandler().removeCallbacks(mTryToShow);
    }

    private void reset() {
        clearMessage();
        if (mPlayNoticeManager != null) {
            mPlayNoticeManager.destory();
            mPlayNoticeManager = null;
        }
    }

    // region: data retriver
    private final TaskCallBack mDataResultListener = new TaskCallBack() {
        @Override
        public void callback(int statusCode, String message, String taskId, Object object) {
            CommonResponse response = (CommonResponse)object;

            // A null response or null data ends the callback early and skips the position check at
            // the end.
            if (response == null) {
                return;
            }

            StargazerPromotionDto dto = (StargazerPromotionDto)response.getData();
            if (dto == null) {
                return;
            }

            List<StargazerPromotionModel> promotionList = dto.getPromotions();

            // Only the first promotion is used; an empty or null list still reaches verifyPos
            // below.
            if (promotionList != null && promotionList.size() > 0) {
                currentPromotion = promotionList.get(0);
                // Without a show config the notice is dropped and verifyPos is not called.
                if (currentPromotion.getShowConfig() == null) {
                    Logger.e("PlayNoticeController", "play notice___data error___show config null");
                    return;
                }

                Logger.print(
                        "PlayNoticeController", "play notice tip promotion:" + currentPromotion.getTitle() + "___" + JSON.toJSONString(currentPromotion));

                noticeData.build(currentPromotion);
                // This runs before the manager is created below. When reset has cleared the
                // manager, the runnable finds it null and reposts itself 90 000 ms later, by which
                // time the host data and the manager are in place.
                mTryToShow.run();
                noticeHost.initData(noticeData);

                // The host serves as both the container host and the listener for the manager.
                mPlayNoticeManager = new PlayNoticeManager(getActivity(),
                                                           noticeHost,
                                                           noticeHost,
                                                           currentPromotion,
                                                           noticeData,
                                                           currentInfo);
            }

            StargazerPromotionCheckUtils.verifyPos(getActivity(), STARGAZER_PROMOTION_POS);
        }
    };
    //endregion

    private static class PlayNoticeControllerRunnable implements Runnable {

        /**
         * The weak reference stops pending posts on the UI handler from keeping the controller
         * reachable; once the controller is collected, run does nothing and stops reposting.
         */
        private WeakReference<PlayNoticeController> mController;

        public PlayNoticeControllerRunnable(PlayNoticeController controller) {
            mController = new WeakReference<PlayNoticeController>(controller);
        }

        @Override
        public void run() {
            PlayNoticeController controller = mController.get();
            if (controller != null) {
                // Example: the first run, from the data callback, finds no manager and waits 90
                // 000 ms; later runs that find the notice blocked retry every 1000 ms.
                if (controller.mPlayNoticeManager == null || controller.currentPromotion == null) {
                    HandlerUtils.getUiThreadHandler().postDelayed(this, DELAY_INIT_SHOWING_MS);
                } else if (controller.noticeHost.canShowNow()) {
                    Logger.print("PlayNoticeController", "play notice try show ___notice tip canshow______");
                    controller.noticeHost.toShow();
                    // Removes any other pending post so one successful show ends the poll chain.
                    controller.clearMessage();
                } else {
                    HandlerUtils.getUiThreadHandler().postDelayed(this, DELAY_RETRY_SHOWING_MS);
                }
            }
        }
    }

    public class PlayNoticeContainerHost
            implements PlayNoticeManager.IPlayNoticeContainerHost, PlayNoticeManager.IPlayNoticeContainerListener {

        PreVideoAdDisplayImpl adDisplay = null;
        PlayNoticeManager.NoticeData currentNotice = null;
        /**
         * Read when the host is constructed, from the outer controller's manager.
         */
        List<IController> controllers = getControllerManager().getmControllers();

        public PlayNoticeContainerHost() {
            // Keeps the display API of a PrevideoADController whose API is a
            // PreVideoAdDisplayImpl; if several match, the last one wins.
            if (controllers != null && controllers.size() > 0) {
                for (int i = 0; i < controllers.size(); i++) {
                    if (controllers.get(i) != null && controllers.get(i) instanceof PrevideoADController) {
                        PrevideoADController controller = (PrevideoADController)controllers.get(i);
                        if (controller.getDisplayApi() != null && controller.getDisplayApi() instanceof PreVideoAdDisplayImpl) {
                            adDisplay = (PreVideoAdDisplayImpl)controller.getDisplayApi();
                        }
                    }
                }
            }
        }

        @Override
        public ViewGroup createView() {
            inflateView();

            return (ViewGroup)mPlayNoticeView.getView();
        }

        @Override
        public void showView() {

            Logger.print("PlayNoticeController", "play notice scaledDensity____");

            inflateView();
            getViewManager().showView(PlayNoticeController.this, IPlayNoticeView.class, mPlayNoticeView);
        }

        @Override
        public void hideView() {
            getViewManager().dismissView(PlayNoticeController.this, IPlayNoticeView.class);
        }

        @Override
        public boolean canShowNow() {
            // All of these must hold: a manager exists, no pre-video ad is displaying, notice data
            // has been set, the notice is forced or the manager allows this pid/uid, and the
            // activity class is the one in the foreground.
            boolean shown = mPlayNoticeManager != null
                    && (adDisplay == null || !adDisplay.isDisplaying())
                    && currentNotice != null
                    && (currentNotice.isForceToShow() || mPlayNoticeManager.canDisplayPidUid())
                    && AppConfigUtils.isForeground(getActivity().getComponentName().getClassName());

            if (shown) {
                // The view is inflated only after the other checks pass, and the view manager
                // makes the final decision.
                inflateView();
                shown = getViewManager().canViewBeShown(mPlayNoticeView);
            }
            return shown;
        }

        @Override
        public boolean canAutoShow() {
            return canShowNow();
        }

        @Override
        public void prepareForShow() {

        }

        @Override
        public void initData(PlayNoticeManager.NoticeData noticeData) {
            currentNotice = noticeData;
            Logger.print("PlayNoticeController", "play notice showconfig___" + currentNotice.toString());
        }

        @Override
        public void onShow() {

        }

        @Override
        public void onHide() {

        }

        @Override
        public void onClick(PlayNoticeManager.NoticeData noticeData) {
            try {
                if (currentNotice != null) {
                    Logger.print("PlayNoticeController", "play notice onClick____" + currentNotice.toString());
                    if (currentNotice.getButtonDto() != null) {
                        String jump = currentNotice.getButtonDto().getJump();
                        // Alternating key/value pairs written into the jump JSON at value.value;
                        // dataType is the ordinal of TRY_LOOK and contentType is fixed at 1.
                        String[] params = new String[]{"albumId", mModelFromIntent.getIptvAlbumId(), "categoryId",
                                                       mModelFromIntent.getCategoryId(), "dataType",
                                                       String.valueOf(IPlayInfoRetriever.PlayType.TRY_LOOK.ordinal()), "contentType", String.valueOf(1),
                                                       "videoId", String.valueOf(mModelFromIntent.getVrsVideoInfoId())};
                        // Any exception from parsing or building the jump is caught below and
                        // logged, and the notice then stays shown.
                        jump = JSONUtil.set(JSON.parseObject(jump), "value.value", params).toJSONString();
                        Logger.print("PlayNoticeController", "play notice jump to___" + jump);
                        if (PlayNoticeController.this.getPlayingContext() != null && PlayNoticeController.this.getPlayingContext().getPlayInfo() != null) {
                            ExternalParametersUtils.getInstance().setCPSIDandMovieID(
                                    "7768179793026146", PlayNoticeController.this.getPlayingContext().getPlayInfo().getVrsVideoInfoId());
                        }
                        PageSwitchUtils.handleInternalJump(null, jump, getPageId());
                        // The notice is hidden only after the jump has been requested.
                        mPlayNoticeManager.hide(0);
                    }
                }
            } catch (Exception e) {
                Logger.e("PlayNoticeController", "play notice jump error__" + e.toString());
            }
        }

        public void toShow() {
            if (mPlayNoticeManager != null && currentNotice != null) {
                // The real display time is in seconds; for example, 15 is passed to show as 15000.
                mPlayNoticeManager.show(currentNotice.getRealDisplayTime() * 1000);
            }
        }
    }

    public interface IPlayNoticeView extends IControllerView {

    }
}
