/*
 * Keeps playback in step with the activity, screen mode, network and Home key. Home-press and
 * network listeners are registered in onControllerStart and removed in onControllerPreRelease.
 * Network changes are posted to the main thread as process-state callbacks, and either kind of
 * Home press reports an exit. isActResume, set by activity resume and pause, makes a playback
 * start during pause pause again, while activity resume and screen changes restart a paused video
 * that is still in playback state.
 */
package com.letv.tv.control.letv.controller.process;

import com.letv.core.network.NetworkChangeReceiver;
import com.letv.core.utils.HandlerUtils;
import com.letv.core.utils.HomeWatcherManager;
import com.letv.tv.control.letv.callback.PlayerEnum;
import com.letv.tv.control.letv.controller.BasePlayerController;
import com.letv.tv.control.letv.controller.auth.IVideoAuthControl;
import com.letv.tv.control.letvsdk.controller.LetvPlayerProcessController;

/**
 * 播放流程控制中心
 */
public class PlayerProcessController extends BasePlayerController {
    /**
     * Starts true so a playback start before the first activity callback is not paused.
     */
    private boolean isActResume = true;
    /**
     * Looked up in onControllerGetService and left protected for subclasses; this class does not
     * call it.
     */
    protected IVideoAuthControl videoAuthControl;

    // ---------------------------------------------------------------------------------------------
    //                                          controller
    // ---------------------------------------------------------------------------------------------
    public static PlayerProcessController buildPlayerProcess() {
        // The factory returns the subclass from the sdk controller package rather than this base
        // class.
        return new LetvPlayerProcessController();
    }

    @Override
    public void onControllerGetService() {
        super.onControllerGetService();
        videoAuthControl = getControllerManager().getLocalService(IVideoAuthControl.class);
    }

    @Override
    public void onControllerStart() {
        super.onControllerStart();
        // Registration here pairs with removal in onControllerPreRelease; both listeners are final
        // fields, so the same instances are removed.
        HomeWatcherManager.getInstance().addHomePressedListener(mHomePressedListener);
        NetworkChangeReceiver.addListener(networkChangeListener);
    }

    @Override
    public void onControllerPreRelease() {
        super.onControllerPreRelease();
        HomeWatcherManager.getInstance().removeHomePressedListener(mHomePressedListener);
        NetworkChangeReceiver.removeListener(networkChangeListener);
    }

    // ---------------------------------------------------------------------------------------------
    //                                          Activity回调
    // ---------------------------------------------------------------------------------------------

    @Override
    public void onActivityResume() {
        super.onActivityResume();
        isActResume = true;
        // Restarts a video left paused while the activity was in the background, without the
        // after-seek flag.
        if (getPlayerControl2().isVideoPause()) {
            resumeVideoPlay(false);
        }
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
        isActResume = false;
    }

    // ---------------------------------------------------------------------------------------------
    //                                          播放器通知
    // ---------------------------------------------------------------------------------------------

    @Override
    public void onMediaPlayerStartPlay(boolean afterSeek) {
        super.onMediaPlayerStartPlay(afterSeek);
        // A start that arrives while the activity is paused is paused at once, so the video does
        // not play in the background.
        if (!isActResume) getPlayerControl2().pausePlay(false);
    }

    @Override
    public void onVideoScreenChanged(PlayerEnum.PlayerScreenType oldScreenType, PlayerEnum.PlayerScreenType updateScreenType) {
        super.onVideoScreenChanged(oldScreenType, updateScreenType);
        if (getPlayerControl2().isVideoPause()) resumeVideoPlay(false);
    }

    // ---------------------------------------------------------------------------------------------
    //                                          回调
    // ---------------------------------------------------------------------------------------------

    /**
     * 恢复播放器播放，某些时候会被暂停
     */
    protected void resumeVideoPlay(boolean afterSeek) {
        // Starts only when the player reports a playback state, and passes afterSeek through
        // unchanged.
        if (getPlayerControl2().isInPlaybackState()) {
            getPlayerControl2().startPlay(afterSeek);
        }
    }

    /**
     * 网络发生改变
     */
    protected void dealNetworkChanged(boolean isConnected) {
        log("dealNetworkChanged  :" + isConnected + " , isExitPlayer :" + isExitPlayer2());
        // Ignored once the player is exiting; otherwise the callback is posted so it runs on the
        // main thread.
        if (isExitPlayer2()) return;
        HandlerUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                log("onNetworkChanged :" + isConnected);
                getProcessStateCallback().onNetworkChanged(isConnected);
            }
        });
    }

    /**
     * 处理Home键按压
     */
    protected void dealHomeKeyPress() {
        log("dealHomeKeyPress");
        // Both short and long Home presses end here and report a HOME_KEY exit to the process
        // callback.
        getProcessStateCallback().onExitPlayer(PlayerEnum.ExitPlayerType.HOME_KEY);
    }

    // ---------------------------------------------------------------------------------------------
    //                                      回调
    // ---------------------------------------------------------------------------------------------

    private final NetworkChangeReceiver.NetworkChangeListener networkChangeListener = new NetworkChangeReceiver.NetworkChangeListener() {
        @Override
        public void onDisconnected() {
            dealNetworkChanged(false);
        }

        @Override
        public void onConnected() {
            dealNetworkChanged(true);
        }
    };

    private final HomeWatcherManager.OnHomePressedListener mHomePressedListener = new HomeWatcherManager.OnHomePressedListener() {
        @Override
        public void onHomePressed() {
            //按下HOME键
            dealHomeKeyPress();
        }

        @Override
        public void onHomeLongPressed() {
            dealHomeKeyPress();
        }
    };
}
