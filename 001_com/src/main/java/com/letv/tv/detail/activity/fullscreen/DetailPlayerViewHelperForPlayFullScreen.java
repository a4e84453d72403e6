/*
 * Builds and runs a full-screen player for the detail page. doControllerInit creates a
 * PlayerControllerManager on the hosting Activity, configures it for full screen with no small
 * window, and installs a fixed list of controllers. It also attaches a lazily created video list
 * manager and the ad and report info, then initializes the controllers. Two flags track readiness:
 * doSdkInit sets sdkInit and doControllerInit sets managerInit, and doControllerStart starts the
 * controllers only when both are true. Key events go to the root ordered view, back presses go to
 * the manager's lifecycle callback, and onReleasePlayer hides the view and drops the manager.
 */
package com.letv.tv.detail.activity.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.letv.core.burrow.ExternalJumpConfig;
import com.letv.core.jump.SingleVideoJumpParams;
import com.letv.core.log.Logger;
import com.letv.core.utils.LeJsonUtil;
import com.letv.tv.control.letv.callback.PlayerEnum;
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
import com.letv.tv.control.letv.controller.window.PlayerWindowControllerForFullScreen;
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
import com.letv.tv.detail.helper.DetailPlayerVideoListManager;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

/*播放器组建的各种控制器管理者*/

public class DetailPlayerViewHelperForPlayFullScreen extends ILePlayerViewHelperControllerForFullScreen {
    /**
     * Cast to Activity in doControllerInit, so it must be an Activity context or that cast throws
     * ClassCastException.
     */
    private final Context mContext;
    /**
     * Null until doControllerInit runs and again after onReleasePlayer. Methods that dereference
     * it without a check must only be called in between.
     */
    private PlayerControllerManager manager;
    private IPlayerVideoListManager mPlayerListManager;

    public DetailPlayerViewHelperForPlayFullScreen(Context context) {
        this.mContext = context;
    }


    @Override
    public IPlayerVideoListManager getPlayerListManager() {
        // Created on first call and then reused. doControllerInit calls this before reading
        // mPlayerListManager directly, so that field is set by then.
        if (mPlayerListManager == null) {
            mPlayerListManager = new DetailPlayerVideoListManager();
        }
        return mPlayerListManager;
    }

    @Override
    public void setPlayerViewJumpInfo(PlayerJumpInfo jumpInfo) {
        // Has no null check on manager, so this must follow doControllerInit and precede
        // onReleasePlayer.
        manager.getPlayerInfoHelper().setPlayerJumpInfo(jumpInfo);
    }

    /**
     * Turns the JSON in the "playModel" extra into a PlayerJumpInfo. Returns null when the intent
     * has no extras, the extra is missing or empty, or LeJsonUtil yields no bean.
     */
    public PlayerJumpInfo buildPlayModelByJumpValue(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return null;
        }

        String jumpParam = bundle.getString("playModel");
        if (TextUtils.isEmpty(jumpParam)) {
            return null;
        }
        SingleVideoJumpParams jumpPlayModel = LeJsonUtil.getBean(jumpParam, SingleVideoJumpParams.class);
        if (jumpPlayModel == null) {
            return null;
        }

        jumpPlayModel.getSrcType();

        PlayerJumpInfo playerJumpInfo = new PlayerJumpInfo();
        playerJumpInfo.videoId = jumpPlayModel.getVideoId();
        playerJumpInfo.videoName = jumpPlayModel.getVideoName();
        playerJumpInfo.albumId = jumpPlayModel.getAlbumId();
        playerJumpInfo.streamCodeCode = jumpPlayModel.getStreamNameCode();
        playerJumpInfo.source = jumpPlayModel.getSrcType();
        // The cast narrows the start position to the int that PlayerJumpInfo.startPosition holds.
        playerJumpInfo.startPosition = (int) jumpPlayModel.getStartPos();
        Logger.d("-----jumpParam:" + jumpParam);
        return playerJumpInfo;
    }

    private PlayerRootOrderedView mRootOrderedView;

    @Override
    public void setPlayerRootOrderedView(@Nullable View view) {
        // A null view or a view of another type is ignored, and any earlier PlayerRootOrderedView
        // stays in place.
        if (view instanceof PlayerRootOrderedView) {
            mRootOrderedView = (PlayerRootOrderedView) view;
        }
    }


    /**
     * True only after the player SDK reports it is initialized. It is cleared at the start of each
     * doSdkInit.
     */
    private boolean sdkInit;
    /**
     * Set once initController has returned.
     */
    private boolean managerInit;
    /**
     * Set once doControllerStart has actually started the controllers.
     */
    private boolean managerStart;

    @Override
    public void doControllerInit() {

        // Set the root view with setPlayerRootOrderedView before this call, because initManager
        // receives whatever mRootOrderedView holds at this point.
        manager = new PlayerControllerManager((Activity) mContext);
        //设置PlayerControllerManger初始化的基本信息
        manager.initManager(mRootOrderedView, buildPlayerConfigInfo());
        //会控制器列表添加我们需要的控制器类对象
        createControllers();
        //设置视频播放队列管理
        manager.setPlayerListManager(getPlayerListManager());
        //广告信息
        PlayerPromotionInfo adPromotionInfo = buildPlayerPromotionInfo();
        //播放统计信息
        PlayerReportInfo reportInfo = buildPlayerReportInfo();
        //设置Player数据辅助类的基本信息
        manager.getPlayerInfoHelper().setPlayerPromotionInfo(adPromotionInfo);
        manager.getPlayerInfoHelper().setPlayerReportInfo(reportInfo);
        //执行Player的各个控制器的初始化工作
        manager.initController();
        // Set only after the controllers are initialized, so hasControllerInit cannot turn true
        // halfway through setup.
        managerInit = true;
        // Links the list manager back to this helper. getPlayerListManager has already populated
        // the field earlier in this method.
        mPlayerListManager.setPlayerViewHelper(this);
        Logger.d("初始化controls");
    }

    private PlayerReportInfo buildPlayerReportInfo() {
        PlayerReportInfo reportInfo = new PlayerReportInfo();
        // The current page spm is a fixed value and the source spm is empty. Only the "from" value
        // varies, and it comes from ExternalJumpConfig.
        reportInfo.setCurSpm2("200000");
        reportInfo.setFromSpm2("");
        String from = ExternalJumpConfig.getFrom();
        reportInfo.setFrom(from);
        return reportInfo;
    }

    /**
     * 播放器管理类创建控制器列表
     */
    private void createControllers() {
        // The controllers are handed to the manager in exactly the order they are added below.
        ArrayList<IPlayerController> controllers = new ArrayList<>();

        //播放进度控制器
        controllers.add(new LetvPlayerProcessController());
        //播放器时间轴进度条
        controllers.add(new PlayerVideoTimeLineController());

        //暂停控制器
        controllers.add(new PlayerPauseController(true));


        //播放器下方的菜单信息显示
        controllers.add(new PlayerBottomMenuController());

        //全屏窗口控制器
        controllers.add(new PlayerWindowControllerForFullScreen());

        //顶部控制类控制器和底部一些按钮显示
        controllers.add(new PlayerControlViewController());

        //缓冲控制器
        controllers.add(new PlayerBufferController());
        //上报播放进度
        controllers.add(new ReportPlayStatusController());

        //自动保存看过历史记录
        controllers.add(new LetvPlayerHistoryController());
        //loading 界面
        controllers.add(new PlayerLoadingController());
        //片头片尾设置控制器
        controllers.add(new SkipHeaderTailController());

        controllers.add(new LetvTryLookController());
        controllers.add(new TryLookTipController());

        //顶部一些悬浮信息显示控制器
        controllers.add(new PlayerTopTipController());
        //前贴广告提示控制器
        controllers.add(new PlayerPreADTipController());

        //停止播放时，显示悬浮信息控制器
        controllers.add(new PlayerOverController(true));
        //播放错误控制器
        controllers.add(new LetvPlayerErrorController());
        // 播放器退出控制器
        controllers.add(new PlayerExitControllerForFullScreen());

        // 局部推荐
        controllers.add(new PlayCompletionRecommendControllerForFullScreen());
        // LOGO显示控制器
        controllers.add(new PlayerLogoController());

        controllers.add(new LetvPlayerAuthControllerForPlayOnDemand());
        //设置播放器控制器
        manager.setControllers(controllers);
    }

    /**
     * Full-screen window type with the mini window disabled, matching
     * PlayerWindowControllerForFullScreen in the controller list.
     */
    private PlayerConfigInfo buildPlayerConfigInfo() {
        PlayerConfigInfo configInfo = new PlayerConfigInfo();
        //设置是否添加迷你窗口
        configInfo.setContainSmallWindow(false);
        //设置播放默认窗口形式
        configInfo.setPlayerWindowType(PlayerEnum.PlayerScreenType.FULL);

        return configInfo;
    }

    private PlayerPromotionInfo buildPlayerPromotionInfo() {
        PlayerPromotionInfo adPromotionInfo = new PlayerPromotionInfo();
        // Fixed ad and top position ids, stored in the player info helper during doControllerInit.
        adPromotionInfo.adPosId = "common_player_ad_hy";
        adPromotionInfo.topPosId = "common_player_trailer_hy";
        return adPromotionInfo;
    }


    @Override
    public boolean hasControllerInit() {
        // Both SDK init and manager init must have completed. For example, if the SDK is still
        // initializing asynchronously, sdkInit is false and this returns false.
        return sdkInit && managerInit;
    }


    public boolean isManagerStart() {
        return managerStart;
    }

    @Override
    public void doControllerStart() {
        // When either flag is false the call does nothing and nothing retries it. The caller must
        // call again once both steps are done, and before onReleasePlayer, which nulls manager.
        if (hasControllerInit()) {
            Logger.d("----------controls   start");
            manager.startController();
            managerStart = true;
        }
    }

    /**
     * 初始化播放器SDK
     */
    @Override
    public void doSdkInit(final IPlayerSdkManager.SdkInitCallback callback) {
        // A null callback returns at once, without starting SDK init or changing sdkInit.
        if (callback == null) {
            return;
        }
        // Cleared first so hasControllerInit reports false while an asynchronous init is pending.
        sdkInit = false;
        // Runs before LeSdkManager.get() so that get() works against the configured manager class.
        LeSdkManager.setSdkManagerClass();
        // An SDK that is already initialized succeeds synchronously, and the callback fires before
        // this method returns.
        if (LeSdkManager.get().hasSdkInit()) {
            sdkInit = true;
            callback.onInitSucceed();
        } else {
            // Asynchronous path. Each callback updates sdkInit before forwarding, so the caller's
            // callback sees hasControllerInit already reflecting the outcome.
            LeSdkManager.get().doSdkInit(new IPlayerSdkManager.SdkInitCallback() {
                @Override
                public void onInitStart() {
                    Logger.write("DetailPlayerViewHelperForPlayFullScreen", "onInitStart");
                    callback.onInitStart();
                }

                @Override
                public void onInitSucceed() {
                    sdkInit = true;
                    Logger.write("DetailPlayerViewHelperForPlayFullScreen", "onInitSucceed");
                    callback.onInitSucceed();
                }

                @Override
                public void onInitError() {
                    sdkInit = false;
                    Logger.write("DetailPlayerViewHelperForPlayFullScreen", "onInitError");
                    callback.onInitError();
                }
            });
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Without a root view the event is reported as not handled.
        if (mRootOrderedView != null) {
            return mRootOrderedView.doHandlerDispatchKeyEvent(event);
        }
        return false;
    }

    @Override
    public boolean onActivityBackPressed() {
        // Before init or after release, the back press is reported as not consumed.
        if (manager != null) {
            return manager.getPlayerActivityLifeCycleCallback().onActivityBackPressed();
        }
        return false;
    }

    @Override
    public void onReleasePlayer() {
        // Hides the player view before the controllers exit.
        if (mRootOrderedView != null) {
            mRootOrderedView.setVisibility(View.GONE);
        }
        if (manager != null) {
            manager.exitPlayer();
        }
        // Dropped after exit, so getPlayerControllerManager returns null from here on. sdkInit and
        // managerInit are not cleared.
        manager = null;
        Logger.d("----------释放control------------");
    }

    @Nullable
    @Override
    public IPlayerControllerManager getPlayerControllerManager() {

        return manager;
    }

}
