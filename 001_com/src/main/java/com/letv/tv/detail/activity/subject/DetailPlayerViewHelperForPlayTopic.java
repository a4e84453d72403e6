/*
 * Builds and owns the player controller stack for topic pages, which play video in a small window
 * that can switch to full screen. setPlayerRootOrderedView must supply the root view before
 * doControllerInit. doControllerInit creates a PlayerControllerManager configured for the topic
 * type and installs the controllers. doSdkInit tracks whether the player SDK is ready.
 * doControllerStart starts the controllers only when both inits have succeeded. Key events, back
 * presses and window queries are then handed to the root view or the manager. onReleasePlayer
 * hides the root view, exits and clears the manager, and drops it.
 */
package com.letv.tv.detail.activity.subject;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.letv.core.burrow.ExternalJumpConfig;
import com.letv.core.log.Logger;
import com.letv.tv.control.letv.callback.PlayerEnum;
import com.letv.tv.control.letv.controller.BasePlayerController;
import com.letv.tv.control.letv.controller.IPlayerController;
import com.letv.tv.control.letv.controller.ad.PlayerPreADTipController;
import com.letv.tv.control.letv.controller.controlview.PlayerBufferController;
import com.letv.tv.control.letv.controller.controlview.PlayerControlViewController;
import com.letv.tv.control.letv.controller.controlview.PlayerLogoController;
import com.letv.tv.control.letv.controller.controlview.PlayerPauseController;
import com.letv.tv.control.letv.controller.loading.PlayerLoadingController;
import com.letv.tv.control.letv.controller.newmenu.PlayerBottomMenuController;
import com.letv.tv.control.letv.controller.over.PlayerOverController;
import com.letv.tv.control.letv.controller.report.ReportPlayStatusController;
import com.letv.tv.control.letv.controller.timeline.PlayerVideoTimeLineController;
import com.letv.tv.control.letv.controller.tip.SkipHeaderTailController;
import com.letv.tv.control.letv.controller.toptip.PlayerTopTipController;
import com.letv.tv.control.letv.controller.trylook.TryLookTipController;
import com.letv.tv.control.letv.controller.window.IVideoWindowControl;
import com.letv.tv.control.letv.controller.window.PlayerWindowControllerForTopic;
import com.letv.tv.control.letv.helper.callback.ILePlayerHelperCallback;
import com.letv.tv.control.letv.manager.IPlayerControllerManager;
import com.letv.tv.control.letv.manager.IPlayerVideoListManager;
import com.letv.tv.control.letv.manager.PlayerConfigInfo;
import com.letv.tv.control.letv.manager.PlayerControllerManager;
import com.letv.tv.control.letv.model.PlayerJumpInfo;
import com.letv.tv.control.letv.model.PlayerPromotionInfo;
import com.letv.tv.control.letv.model.PlayerReportInfo;
import com.letv.tv.control.letv.sdk.IPlayerSdkManager;
import com.letv.tv.control.letv.sdk.LeSdkManager;
import com.letv.tv.control.letv.view.PlayerRootOrderedView;
import com.letv.tv.control.letvsdk.controller.LetvPlayerAuthControllerForPlayOnDemand;
import com.letv.tv.control.letvsdk.controller.LetvPlayerErrorController;
import com.letv.tv.control.letvsdk.controller.LetvPlayerHistoryController;
import com.letv.tv.control.letvsdk.controller.LetvPlayerProcessController;
import com.letv.tv.control.letvsdk.controller.LetvTryLookController;
import com.letv.tv.detail.R;
import com.letv.tv.detail.activity.fullscreen.ILePlayerViewHelperControllerForFullScreen;
import com.letv.tv.detail.helper.DetailPlayerVideoListManager;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DetailPlayerViewHelperForPlayTopic extends ILePlayerViewHelperControllerForFullScreen {

    private final Context mContext;
    private PlayerControllerManager manager;
    /**
     * The three flags record manager init, SDK readiness and controller start; hasControllerInit
     * and isManagerStart read them.
     */
    private boolean managerInit;
    private boolean sdkInit;
    private boolean managerStart;
    /**
     * Chooses the small-window type and geometry in buildPlayerConfigInfo. It stays 0 when the
     * one-argument constructor is used.
     */
    private int mTypeTopic;
    /**
     * Created lazily by getPlayerListManager and reused afterwards.
     */
    private IPlayerVideoListManager mPlayerListManager;
    private PlayerRootOrderedView mRootOrderedView;
    private ILePlayerHelperCallback mPlayerHelperCallback;

    public DetailPlayerViewHelperForPlayTopic(Context context) {
        this.mContext = context;
    }

    public DetailPlayerViewHelperForPlayTopic(Context context, int type) {
        this.mContext = context;
        this.mTypeTopic = type;
    }

    @Override
    public void doControllerInit() {
        // The cast needs an Activity context.
        manager = new PlayerControllerManager((Activity) mContext);
        // mRootOrderedView is passed here, so setPlayerRootOrderedView has to be called first; a
        // null root view goes in unchanged.
        managerInit = manager.initManager(mRootOrderedView, buildPlayerConfigInfo());
        if (managerInit) {
            createControllers();
            manager.setPlayerListManager(getPlayerListManager());
            PlayerPromotionInfo promotionInfo = buildPlayerPromotionInfo();
            PlayerReportInfo reportInfo = buildPlayerReportInfo();
            manager.getPlayerInfoHelper().setPlayerPromotionInfo(promotionInfo);
            manager.getPlayerInfoHelper().setPlayerReportInfo(reportInfo);
            // initController runs last, after the controllers, list manager, promotion info and
            // report info are all set on the manager.
            manager.initController();
        }
        // Runs even when manager init failed. getPlayerListManager creates the list manager if the
        // success path has not already done so.
        getPlayerListManager().setPlayerViewHelper(this);
        Logger.d("初始化controls");
    }

    private PlayerReportInfo buildPlayerReportInfo() {
        PlayerReportInfo reportInfo = new PlayerReportInfo();
        reportInfo.setCurSpm2("200000");
        reportInfo.setFromSpm2("");
        // The other two report fields are fixed; only the origin comes from ExternalJumpConfig.
        reportInfo.setFrom(ExternalJumpConfig.getFrom());
        return reportInfo;
    }

    @Override
    public void setPlayerHelperCallback(@Nullable ILePlayerHelperCallback callback) {
        mPlayerHelperCallback = callback;
    }


    private void createControllers() {
        ArrayList<IPlayerController> controllers = new ArrayList<>();

        controllers.add(new LetvPlayerProcessController());//播放进度
        controllers.add(new PlayerVideoTimeLineController());//关联视频列表
        controllers.add(new PlayerPauseController(true));//暂停
        controllers.add(new PlayerBottomMenuController());//底部菜单
        controllers.add(new PlayerWindowControllerForTopic(mTypeTopic));//专题
        controllers.add(new PlayerControlViewController());//视频下一个，播放按钮等
        controllers.add(new PlayerBufferController());//缓冲量
        controllers.add(new LetvPlayerHistoryController());
        controllers.add(new PlayerLoadingController()); //视频loading
        controllers.add(new SkipHeaderTailController());//片头片尾跳过
        controllers.add(new LetvTryLookController());//试看
        controllers.add(new TryLookTipController());//试看提示
        controllers.add(new PlayerTopTipController());
        controllers.add(new PlayerPreADTipController());//播前广告提示
        controllers.add(new PlayerOverController());//试看，错误，播放完毕
        controllers.add(new LetvPlayerErrorController());//错误
        controllers.add(new PlayerLogoController());
        controllers.add(new LetvPlayerAuthControllerForPlayOnDemand());//点播
        controllers.add(new ReportPlayStatusController());
        // Anonymous controller that forwards every screen change to mPlayerHelperCallback. The
        // field is read at call time, so setPlayerHelperCallback can come after init. It must be
        // non-null before the first window change.
        final BasePlayerController tmpController = new BasePlayerController() {
            @Override
            public void onVideoScreenChanged(PlayerEnum.PlayerScreenType oldScreenType, PlayerEnum.PlayerScreenType newScreenType) {
                super.onVideoScreenChanged(oldScreenType, newScreenType);
                mPlayerHelperCallback.onVideoWindowChanged(oldScreenType, newScreenType);
            }
        };

        controllers.add(tmpController);
        // The list order is the order handed to the manager.
        manager.setControllers(controllers);
    }

    /**
     * Small window and the subject scene are always enabled. Types 0, 6 and 5 each choose a
     * small-window screen type and four dimension resources for its placement. Any other type
     * leaves both unset here.
     */
    private PlayerConfigInfo buildPlayerConfigInfo() {
        PlayerConfigInfo configInfo = new PlayerConfigInfo();
        configInfo.setContainSmallWindow(true);
        configInfo.setPlayerScene(PlayerEnum.PlayerSceneType.SUBJECT_VIDEO);
        if (mTypeTopic == 0) {
            configInfo.setPlayerWindowType(PlayerEnum.PlayerScreenType.SMALL_TOPIC);
            configInfo.setSmallWindowLayoutParams(R.dimen.dimen_82dp, R.dimen.dimen_178_7dp, R.dimen.dimen_826dp, R.dimen.dimen_464dp);
        } else if (mTypeTopic == 6) {
            configInfo.setPlayerWindowType(PlayerEnum.PlayerScreenType.SMALL_HOT_TOPIC);
            configInfo.setSmallWindowLayoutParams(R.dimen.dimen_42dp, R.dimen.dimen_153_3dp, R.dimen.dimen_740dp, R.dimen.dimen_511dp);
        } else if (mTypeTopic == 5) {
            configInfo.setPlayerWindowType(PlayerEnum.PlayerScreenType.SMALL_TIME_LINE_TOPIC);
            configInfo.setSmallWindowLayoutParams(R.dimen.dimen_40dp, R.dimen.dimen_54dp, R.dimen.dimen_630dp, R.dimen.dimen_355dp);
        }

        return configInfo;
    }


    private PlayerPromotionInfo buildPlayerPromotionInfo() {
        PlayerPromotionInfo promotionInfo = new PlayerPromotionInfo();
        promotionInfo.adPosId = "common_player_ad_hy";//片前广告
        promotionInfo.topPosId = "common_player_trailer_hy";//片头尾

        return promotionInfo;
    }

    @Override
    public boolean hasControllerInit() {
        // Both must be true. sdkInit changes from asynchronous SDK callbacks, so the result can
        // flip after doControllerInit has returned.
        return sdkInit && managerInit;
    }

    public boolean isManagerStart() {
        return managerStart;
    }

    @Override
    public void doControllerStart() {
        // If either init failed, nothing starts and managerStart stays false.
        if (hasControllerInit()) {
            Logger.d("----------controls   start");

            manager.startController();
            managerStart = true;
        }
    }

    @Override
    public void doSdkInit(final IPlayerSdkManager.SdkInitCallback callback) {
        // With a null callback the method does nothing and sdkInit keeps its earlier value.
        if (callback != null) {
            // Reset first so hasControllerInit reports false while initialization is pending.
            sdkInit = false;

            // Runs before every LeSdkManager.get() call in this method.
            LeSdkManager.setSdkManagerClass();
            // An already initialized SDK succeeds synchronously, and onInitStart is not sent on
            // this path.
            if (LeSdkManager.get().hasSdkInit()) {
                sdkInit = true;
                callback.onInitSucceed();
            } else {
                // The wrapper updates sdkInit before forwarding success or error, so
                // hasControllerInit already matches when the caller's callback runs.
                LeSdkManager.get().doSdkInit(new IPlayerSdkManager.SdkInitCallback() {
                    @Override
                    public void onInitStart() {
                        Logger.d("DetailPlayerViewHelperForPlayTopic", "onInitStart");
                        callback.onInitStart();
                    }

                    @Override
                    public void onInitSucceed() {
                        sdkInit = true;
                        Logger.d("DetailPlayerViewHelperForPlayTopic", "onInitSucceed");
                        callback.onInitSucceed();
                    }

                    @Override
                    public void onInitError() {
                        sdkInit = false;
                        Logger.d("DetailPlayerViewHelperForPlayTopic", "onInitError");
                        callback.onInitError();
                    }
                });
            }
        }
    }


    @Override
    public IPlayerVideoListManager getPlayerListManager() {
        // Lazy creation lets both outcomes of doControllerInit share one instance. The success
        // path installs it on the manager, and the final step links it back to this helper.
        if (mPlayerListManager == null) {
            mPlayerListManager = new DetailPlayerVideoListManager();
        }
        return mPlayerListManager;
    }

    @Override
    public void setPlayerViewJumpInfo(PlayerJumpInfo info) {
        // Needs a manager from doControllerInit; the field is null before that and after
        // onReleasePlayer.
        manager.getPlayerInfoHelper().setPlayerJumpInfo(info);
    }


    @Override
    public void setPlayerRootOrderedView(View rootOrderedView) {
        // Views of other types are ignored, and any earlier root view is kept.
        if (rootOrderedView instanceof PlayerRootOrderedView) {
            mRootOrderedView = (PlayerRootOrderedView) rootOrderedView;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // With no root view, every key is reported as not handled.
        return mRootOrderedView != null && mRootOrderedView.doHandlerDispatchKeyEvent(event);
    }

    @Override
    public boolean onActivityBackPressed() {
        // Returns false when there is no manager, so back falls through to the caller.
        return manager != null && manager.getPlayerActivityLifeCycleCallback().onActivityBackPressed();
    }

    @Override
    public void onReleasePlayer() {
        if (mRootOrderedView != null) {
            // The root view is hidden before the player is exited and the controllers are cleaned.
            mRootOrderedView.setVisibility(View.GONE);
        }
        if (manager != null) {
            manager.exitPlayer();
            manager.cleanControllers();
        }
        // Cleared so the null-checked queries, such as isFullWindow and onActivityBackPressed,
        // return false after release.
        manager = null;
        Logger.d("----------释放control------------");
    }

    @Override
    @Nullable
    public IPlayerControllerManager getPlayerControllerManager() {
        return manager;
    }

    @Override
    public boolean isFullWindow() {
        return manager != null && manager.getPlayerInfoHelper().isFullWindow();
    }

    @Override
    public boolean isSmallWindow() {
        return manager.getPlayerInfoHelper().isSmallWindow();
    }

    @Override
    public void showFullWindow() {
        // The switch goes through the IVideoWindowControl service looked up on the manager. If no
        // service is registered, nothing happens.
        IVideoWindowControl windowControl = manager.getLocalService(IVideoWindowControl.class);
        if (windowControl != null) {
            windowControl.doFullScreenPlay();
        }
    }

    @Override
    public boolean dealVideoSmallWindowClick(@NotNull View view) {
        IVideoWindowControl windowControl = manager.getLocalService(IVideoWindowControl.class);
        // Returns false when no window-control service is available; otherwise it returns what the
        // service reports for the click.
        return windowControl != null && windowControl.handleSmallWindowClick(view);
    }
}
