/*
 * Base player screen that builds the player views, a playing context and a controller manager in
 * onCreate, then forwards every lifecycle callback, activity result and key event to that manager.
 * Subclasses supply the parts through the abstract create methods. The playing context wraps the
 * base play controller from the shared builder, and the view manager wraps the built root with the
 * subclass's view factory and policy. The controller list goes to the manager before start.
 * Playback is paused in onPause and resumed in onResume when the configuration asks for it. Both
 * finish and onDestroy tear down through release, which nulls the manager and context, so a second
 * release does nothing.
 */
package com.letv.tv.activity.playactivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.letv.core.log.Logger;
import com.letv.playlib.builder.LetvPlayBuilder;
import com.letv.playlib.control.Interface.PlayControlInterface;
import com.letv.playlib.control.Interface.SimpleOnGestureInterface;
import com.letv.sdk.component.cde.LeSdkCdeUtil;
import com.letv.tv.activity.LetvBackActvity;
import com.letv.tv.activity.playactivity.controllers.PrevideoADController;
import com.letv.tv.activity.playactivity.controllers.core.ControllerConfiguration;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.tv.activity.playactivity.controllers.core.IController;
import com.letv.tv.activity.playactivity.controllers.core.IPlayingContext;
import com.letv.tv.activity.playactivity.controllers.core.IViewFactory;
import com.letv.tv.activity.playactivity.controllers.core.IViewManager;
import com.letv.tv.activity.playactivity.controllers.core.IViewManagerPolicy;
import com.letv.tv.activity.playactivity.controllers.core.ViewManagerImpl;
import com.letv.tv.activity.playactivity.controllers.view.BaseControllerViewLayer;
import com.letv.tv.activity.playactivity.controllers.view.BasicViewController;
import com.letv.tv.ad.display.prevideo.PreVideoAdDisplayImpl;
import com.letv.tv.statistic.utils.HierarchyUtil;

import java.util.List;

/**
 * Activity代理类，在onStart等钩子方法中代理一些操作把Activity中Controller的逻辑进行抽离，基类实现了对基础控制器的一些默认配置，可以通过
 * 重载createPlayingContext等方法把具体的参数传递进来
 */
public abstract class ControllerPlayerActivity extends  LetvBackActvity {

    private static final String TAG = "ControllerPlayerActivity";
    /**
     * Set from isPlaying in onPause. onResume restarts playback only when it is true, so a video
     * the user had already paused stays paused after the screen comes back.
     */
    private boolean mIsPlayingBeforeActivityIsPaused = false;
    /**
     * Created in onCreate and nulled by release. Callbacks test it, or the playing context that
     * release also nulls, so calls that arrive after teardown are skipped.
     */
    private ControllerManager mControllerManager;
    private IPlayingContext mPlayingContext;
    private IViewManager mViewManager;
    private BasicViewController mBasicViewController;
    private BaseControllerViewLayer mBaseViewLayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.print(TAG, "onCreate");

        // Must exist before build, because the builder receives it. It later gets the controller
        // manager and the single-tap handler.
        mBasicViewController = new BasicViewController();
        mBaseViewLayer = createBaseViewLayer();
        // Read once, before the controllers are added, so the manager already knows the ad-topic
        // flag when it starts them.
        boolean isAdTopic = isAdTopic();
        // The shared builder places the player views in the base layer and returns the root group.
        // The base play controller and base view controller read just below come from this same
        // build, so build must run first.
        ViewGroup root = LetvPlayBuilder.getInstants().build(this, mBaseViewLayer,
                mBasicViewController);

        mPlayingContext = createPlayingContext(LetvPlayBuilder.getInstants().getBasePlayController());
        IViewManagerPolicy viewManagerPolicy = createViewManagerPolicy();
        mViewManager = new ViewManagerImpl(this, root, LetvPlayBuilder.getInstants()
                .getBaseViewController(),
                createViewFactory(), viewManagerPolicy);

        setContentView(mViewManager.getRootView());

        // Order matters: the ad flag is set and the controllers are added before start, so they
        // all take part in startup. The view manager gets the manager only after start. The launch
        // intent then goes through onNewIntent, so controllers handle the first intent the same
        // way as later ones.
        mControllerManager = new ControllerManager(this, mPlayingContext, mViewManager,
                createControllerConfiguration());
        mControllerManager.setIsAdTopic(isAdTopic);
        mControllerManager.addControllers(createControllers());
        mBasicViewController.setControllerManager(mControllerManager);
        mControllerManager.start();
        mViewManager.setControllerManagerAndPlayingContext(mControllerManager, mPlayingContext);
        mControllerManager.onNewIntent(getIntent());
        // Only single taps are acted on; scroll, down and double tap are ignored.
        mBasicViewController.setSimpleOnGestureInterface(new SimpleOnGestureInterface() {
            @Override
            public void onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {

            }

            @Override
            public void onDown(MotionEvent event) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                // Walks the controllers in list order. It looks for a PrevideoADController whose
                // display API is a PreVideoAdDisplayImpl that is currently displaying. The first
                // match gets gotoPlayPage and the tap is consumed (true). With no manager, an
                // empty list or no ad on screen, it returns false and the tap is passed on.
                if (mControllerManager != null) {
                    List<IController> iControllerList = mControllerManager.getmControllers();
                    if (iControllerList != null && iControllerList.size() > 0) {
                        for (int position = 0; position < iControllerList.size(); position++) {
                            if (iControllerList.get(position) != null && iControllerList.get(
                                    position) instanceof PrevideoADController) {
                                PrevideoADController prevideoADController = (PrevideoADController) iControllerList.get(
                                        position);
                                if (prevideoADController.getDisplayApi() != null &&
                                        prevideoADController.getDisplayApi()
                                        instanceof PreVideoAdDisplayImpl) {
                                    PreVideoAdDisplayImpl preVideoAdDisplay =
                                            (PreVideoAdDisplayImpl) prevideoADController.getDisplayApi();
                                    if (preVideoAdDisplay.isDisplaying()) {
                                        preVideoAdDisplay.gotoPlayPage();
                                        return true;
                                    }
                                }

                            }
                        }
                    }
                }
                return false;
            }

            @Override
            public void onDoubleTap(MotionEvent event) {

            }
        });
        // Registers this screen with the statistics hierarchy helper under HIERARCHY_3 and a fixed
        // id, after all set-up is done.
        HierarchyUtil.getInstance().setHierarchy(HierarchyUtil
                .HIERARCHY_3, "1000102");
    }

    /**
     * Default false. Subclasses override it; it is read only once, in onCreate.
     */
    protected boolean isAdTopic() {
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Logger.print(TAG, "onNewIntent");
        // The new intent goes only to the manager. setIntent is not called, so getIntent still
        // returns the launch intent.
        if (mControllerManager != null) {
            mControllerManager.onNewIntent(intent);
        }
    }

    @Override
    public void finish() {
        Logger.print("ControllerPlayerActivity", "finish");
        // Runs only the first time and only while a manager exists. After release has nulled the
        // manager, finish does nothing, not even super.finish.
        if (!isFinishing() && mControllerManager != null) {
            // Called first so that isFinishing turns true, which turns a re-entrant finish call
            // into a no-op.
            super.finish();
            LeSdkCdeUtil.getInstance().unregisterReadyLisener();
            // Saved while the context still holds the position, before release stops and frees
            // playback.
            if (mPlayingContext != null) {
                mPlayingContext.saveLastPlayPosition();
            }

            // The manager gets finishing, pause and stop at once, in that order. The system's
            // later onPause and onStop then find the manager nulled by release and skip it.
            mControllerManager.onActivityFinishing();
            mControllerManager.onActivityPause();
            mControllerManager.onActivityStop();
            release();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.print(TAG, "onStart");
        if (mControllerManager != null) {
            mControllerManager.onActivityStart();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Logger.print(TAG, "onRestart");
        if (mControllerManager != null) {
            mControllerManager.onActivityRestart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.print(TAG, "onResume");
        // All four conditions must hold. For example, playing at pause, auto-pause on and a
        // resource loaded leads to resume. A user-paused video gives false and stays paused.
        // Playback resumes before the manager's onActivityResume.
        if (mPlayingContext != null && mControllerManager.getConfiguration()
                .shouldAutoPauseWhenActivityIsPaused() && mIsPlayingBeforeActivityIsPaused && mPlayingContext.hasPlayingResource()) {
            mPlayingContext.resume();
        }

        if (mControllerManager != null) {
            mControllerManager.onActivityResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.print(TAG, "onPause");
        // Playback is paused and its state recorded before the manager's onActivityPause runs.
        if (mPlayingContext != null && mControllerManager.getConfiguration()
                .shouldAutoPauseWhenActivityIsPaused()) {
            // 在暂停前记录是否处于播放中，用于在Resume的时候自动重新播放
            mIsPlayingBeforeActivityIsPaused = mPlayingContext.isPlaying();
            mPlayingContext.pause();
        }

        if (mControllerManager != null) {
            mControllerManager.onActivityPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.print(TAG, "onStop");
        if (mControllerManager != null) {
            mControllerManager.onActivityStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.print(TAG, "onDestroy");
        release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.print(TAG, "onActivityResult");

        if (mControllerManager != null) {
            mControllerManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The manager gets the key first; if it returns true, the platform's own handling, such as
        // back, is skipped.
        if (mControllerManager != null && mControllerManager.onKeyEvent(event)) {
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mControllerManager != null && mControllerManager.onKeyEvent(event)) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        // A separate manager hook that sees each key event at dispatch, before the onKeyDown and
        // onKeyUp paths.
        if (mControllerManager != null && mControllerManager.onDispatchKeyEvent(event)) {
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Teardown order: stop playback, release and null the manager, drop the view manager, then
     * release the context and reset the builder so the next build starts fresh. A repeated call
     * finds everything null and does nothing.
     */
    private void release() {
        if (mPlayingContext != null) {
            mPlayingContext.stopPlayback();
        }

        if (mControllerManager != null) {
            mControllerManager.release();
            mControllerManager = null;
        }

        mViewManager = null;
        if (mPlayingContext != null) {
            mPlayingContext.release();
            /**
             * 释放掉底层control实例
             */
            LetvPlayBuilder.getInstants().resetBuild();
            mPlayingContext = null;
        }
    }

    /**
     * 获取BaseViewLayer实例
     */
    protected final BaseControllerViewLayer getBaseViewLayer() {
        return mBaseViewLayer;
    }
    /**
     * 获取BasicViewController实例
     */
    protected final BasicViewController getBasicViewController() {
        return mBasicViewController;
    }

    /**
     * Null before onCreate builds it and after release.
     */
    protected final IPlayingContext getPlayingContext() {
        return mPlayingContext;
    }

    /**
     * 生成播放实例
     */
    protected abstract IPlayingContext createPlayingContext(final PlayControlInterface
                                                                    basePlayController);

    /**
     * 子类必须实现此方法用以构建子类的ViewFactory以负责View的创建，需继承{@link IViewFactory}
     */
    protected abstract IViewFactory createViewFactory();

    /**
     * Called once in onCreate, before the view manager is built around the root.
     */
    protected abstract IViewManagerPolicy createViewManagerPolicy();

    /**
     * 子类必须实现此方法用于注册Controller接管Activity逻辑
     */
    protected abstract List<IController> createControllers();

    /**
     * Controller特殊配置需要重写此方法
     */
    protected abstract ControllerConfiguration createControllerConfiguration();

    /**
     * 创建播放器基础View层，用于放置播放器相关基础View信息，如退出界面，投屏指示界面等
     * 提供类:{@link BaseControllerViewLayer}
     */
    protected abstract BaseControllerViewLayer createBaseViewLayer();

    /** Whether the screen plays a time-line ad topic; only that screen says so. */
    protected boolean isTimeLineAdMode() {
        return false;
    }
}
