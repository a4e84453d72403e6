/*
 * Variant of the controller player base that builds the views and the playing context in onCreate
 * but leaves the controller manager unset until a subclass calls initControllers. Until then, each
 * callback that needs the manager skips its work, so lifecycle and key events fall through to the
 * platform. onNewIntent rebuilds the basic view controller, base layer, playing context and view
 * manager from scratch and sets a new content view. It neither creates a manager nor hands the
 * intent to one. Teardown through finish or onDestroy goes through release, which nulls the
 * manager and context.
 */
package com.letv.tv.activity.playactivity;

import android.content.Intent;
import android.media.MediaPlayer;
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

public abstract class DelayControllerPlayerActivity extends LetvBackActvity {

    /**
     * Set from isPlaying in onPause and read in onResume, so playback restarts only if it was
     * running when the screen paused.
     */
    private boolean mIsPlayingBeforeActivityIsPaused = false;
    private ControllerManager mControllerManager;
    private IPlayingContext mPlayingContext;
    private IViewManager mViewManager;
    /**
     * Holds the runtime subclass's simple name, not this base class's name.
     */
    private final String TAG = getClass().getSimpleName();
    private BasicViewController mBasicViewController;
    private BaseControllerViewLayer mBaseViewLayer;

    /**
     * Always logs under the fixed base-class tag, whatever the subclass is.
     */
    protected void log(String info) {
        Logger.print("DelayControllerPlayerActivity", info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.print("DelayControllerPlayerActivity", "onCreate");
        mBasicViewController = new BasicViewController();
        // Each time the video size changes, the current playing context re-applies automatic
        // aspect adjustment, so the picture is refit to the new width and height.
        mBasicViewController.setVideoChangeListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                mPlayingContext.adjust(PlayControlInterface.AdjustType.ADJUST_TYPE_AUTO);
            }
        });
        mBaseViewLayer = createBaseViewLayer();
        // Builds the player views into the new base layer. The base play controller and base view
        // controller read below come from this build, so it must come first.
        ViewGroup root = LetvPlayBuilder.getInstants().build(
                this, mBaseViewLayer, mBasicViewController);

        mPlayingContext = createPlayingContext(LetvPlayBuilder.getInstants().getBasePlayController());
        IViewManagerPolicy viewManagerPolicy = createViewManagerPolicy();
        mViewManager = new ViewManagerImpl(this, root, LetvPlayBuilder.getInstants().getBaseViewController(),
                createViewFactory(), viewManagerPolicy);
        // The root comes from the view manager, which wraps the built group with the subclass's
        // factory and policy.
        setContentView(mViewManager.getRootView());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Repeats the onCreate build with new instances: listener, base layer, playing context,
        // view manager and content view. The intent argument is not read or stored, and the
        // manager is not rebuilt here.
        mBasicViewController = new BasicViewController();
        mBasicViewController.setVideoChangeListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                mPlayingContext.adjust(PlayControlInterface.AdjustType.ADJUST_TYPE_AUTO);
            }
        });
        mBaseViewLayer = createBaseViewLayer();
        ViewGroup root = LetvPlayBuilder.getInstants().build(
                this, mBaseViewLayer, mBasicViewController);

        mPlayingContext = createPlayingContext(LetvPlayBuilder.getInstants().getBasePlayController());
        IViewManagerPolicy viewManagerPolicy = createViewManagerPolicy();
        mViewManager = new ViewManagerImpl(this, root, LetvPlayBuilder.getInstants().getBaseViewController(),
                createViewFactory(), viewManagerPolicy);
        setContentView(mViewManager.getRootView());
        Logger.print("DelayControllerPlayerActivity", "onNewIntent");

    }

    @Override
    public void finish() {
        Logger.print("DelayControllerPlayerActivity", "finish");
        // Unlike the eager base, this proceeds even with no manager, so finish still works before
        // initControllers. super.finish makes isFinishing true, which skips repeated calls.
        if (!isFinishing()) {
            super.finish();
            LeSdkCdeUtil.getInstance().unregisterReadyLisener();
            if (mPlayingContext != null) {
                mPlayingContext.saveLastPlayPosition();
            }
            // The manager, when present, gets finishing, pause and stop at once. Later system
            // callbacks find it nulled by release.
            if (null != mControllerManager) {
                mControllerManager.onActivityFinishing();
                mControllerManager.onActivityPause();
                mControllerManager.onActivityStop();
            }
            release();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.print("DelayControllerPlayerActivity", "onStart");
        if (mControllerManager != null) {
            mControllerManager.onActivityStart();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Logger.print("DelayControllerPlayerActivity", "onRestart");
        if (mControllerManager != null) {
            mControllerManager.onActivityRestart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.print("DelayControllerPlayerActivity", "onResume");
        // Needs both the context and the manager, so before initControllers nothing happens here.
        // The manager is resumed first, then playback. Playback restarts only with auto-pause on,
        // playing at pause, a resource loaded and hasFlags(100) false. For example, if it was
        // playing and the flag is set, it stays paused.
        if (mPlayingContext != null && mControllerManager != null) {
            mControllerManager.onActivityResume();
            if (mControllerManager.getConfiguration()
                    .shouldAutoPauseWhenActivityIsPaused() && mIsPlayingBeforeActivityIsPaused &&
                    mPlayingContext.hasPlayingResource()) {
                if (!getPlayingContext().hasFlags(100)) {
                    log("Restarting");
                    mPlayingContext.resume();
                }
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.print("DelayControllerPlayerActivity", "onPause");
        // Requires the manager and its configuration. Playback is paused and its state recorded
        // before the manager's onActivityPause.
        if (mPlayingContext != null && mControllerManager != null && mControllerManager
                .getConfiguration() != null) {
            if (mControllerManager.getConfiguration().shouldAutoPauseWhenActivityIsPaused()) {
                // 在暂停前记录是否处于播放中，用于在Resume的时候自动重新播放
                mIsPlayingBeforeActivityIsPaused = mPlayingContext.isPlaying();
                mPlayingContext.pause();
            }
            mControllerManager.onActivityPause();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.print("DelayControllerPlayerActivity", "onActivityResult");

        if (mControllerManager != null) {
            mControllerManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.print("DelayControllerPlayerActivity", "onStop");
        if (mControllerManager != null) {
            mControllerManager.onActivityStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.print("DelayControllerPlayerActivity", "onDestroy");
        release();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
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
        if (mControllerManager != null && mControllerManager.onDispatchKeyEvent(event)) {
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Stops playback, releases and nulls the manager, drops the view manager, then releases the
     * context and resets the builder. A repeated call finds everything null and does nothing.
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
     * Public here; null after release.
     */
    public final IPlayingContext getPlayingContext() {
        return mPlayingContext;
    }

    /**
     * 生成播放实例
     */
    protected abstract IPlayingContext createPlayingContext(final PlayControlInterface basePlayController);

    /**
     * 子类必须实现此方法用以构建子类的ViewFactory以负责View的创建，需继承{@link IViewFactory}
     */
    protected abstract IViewFactory createViewFactory();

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


    /**
     * Must run after onCreate, since it uses the playing context, view manager and basic view
     * controller built there. The view manager gets the manager before the controllers are added
     * and started. The launch intent is then delivered. No ad-topic flag is set here.
     */
    protected void initControllers() {
        mControllerManager = new ControllerManager(this, mPlayingContext, mViewManager, createControllerConfiguration());
        mViewManager.setControllerManagerAndPlayingContext(mControllerManager, mPlayingContext);
        mControllerManager.addControllers(createControllers());
        mBasicViewController.setControllerManager(mControllerManager);
        mControllerManager.start();
        mControllerManager.onNewIntent(getIntent());
        // Single taps go to a displaying pre-video ad, if there is one; the other gestures are
        // ignored.
        mBasicViewController.setSimpleOnGestureInterface(new SimpleOnGestureInterface() {
            @Override
            public void onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {

            }

            @Override
            public void onDown(MotionEvent event) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                // Once release has nulled the manager, the tap is not consumed.
                if (mControllerManager == null) {
                    return false;
                }
                // Takes the first PrevideoADController in list order whose display is a displaying
                // PreVideoAdDisplayImpl, calls gotoPlayPage and consumes the tap. An empty list or
                // no ad on screen returns false.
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
                return false;
            }

            @Override
            public void onDoubleTap(MotionEvent event) {

            }
        });
        // Registers the screen with the statistics hierarchy helper under HIERARCHY_3 and a fixed
        // id, once the controllers are running.
        HierarchyUtil.getInstance().setHierarchy(HierarchyUtil
                .HIERARCHY_3, "1000102");
    }

    /**
     * Null until initControllers runs and again after release.
     */
    public ControllerManager getControllerManager() {
        return mControllerManager;
    }

    /**
     * Null after release. It is replaced on each onNewIntent.
     */
    public IViewManager getViewManager() {
        return mViewManager;
    }
}
