/*
 * Drives the full-screen playback control bar: it shows it when the user pauses, presses left or
 * right, or returns to full screen while playing. It hides the bar on video auth, on small or
 * suspend windows, when the menu opens and on the back key. Left/right key-downs pause playback
 * and build up a target position in nextSeekPos. Each key-down restarts a 1 s task on the sub
 * handler, which then posts doSeekEnd to the main handler to seek, resume and clear the seek
 * state. While the view is shown, a main-handler loop redraws the seek bar every 50 ms.
 * mPlayerControlView is only created in onControllerStart, so the callbacks that use it depend on
 * that having run.
 */
package com.letv.tv.control.letv.controller.controlview;

import android.view.KeyEvent;
import android.view.View;

import com.letv.core.log.Logger;
import com.letv.core.utils.HandlerUtils;
import com.letv.tv.control.letv.callback.PlayerControllerViewType;
import com.letv.tv.control.letv.callback.PlayerEnum;
import com.letv.tv.control.letv.controller.BasePlayerFloatingController;
import com.letv.tv.control.letv.model.VideoAuthInfo;
import com.letv.tv.control.letv.view.IPlayerControllerView;

/**
 * 控制栏设置
 */
public class PlayerControlViewController extends BasePlayerFloatingController {

    private static final int FirstSeekInterval = 10000; //初始按键时，seekto
    private static final int MoreSeekInterval = 10000;  //连击按键，seekto
    private static final int DEF_SEEK_INTERVAL = 5000;  // 快进时距片尾保留的时长
    private static final int SeekBarUpdateInterval = 50;    // 更新进度条时间
    private static final int SeekVaildInterval = 1000;    // 松手后延迟执行seek的时间

    private PlayerControlView mPlayerControlView;
    private IVideoLogoControl mVideoLogoControl;
    /**
     * True after any pause (user or seek), false once playback starts; it disables auto-hide via
     * getDelayHideTime and marks the paused state on the bar.
     */
    private boolean showPauseView;
    /**
     * Pending seek target built by doSeek; only read as a target while onSeeking is true, and
     * reset to 0 by doSeekEnd.
     */
    private int nextSeekPos = 0;
    private boolean onSeeking = false;
    private int curTotalBufferPercent = 0;

    /**
     * Runs on the sub handler so each key press can cancel and re-post it, then hops to the main
     * handler so doSeekEnd runs on the main thread.
     */
    private final Runnable mSeekDelayUpTask = new Runnable() {
        @Override
        public void run() {
            HandlerUtils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    doSeekEnd();
                }
            });
        }
    };

    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            hideFloatingViewNow();
        }
    };

    /**
     * Reposts itself only while the floating view is shown, so the loop ends once the bar is
     * hidden; onViewDismissed also cancels it.
     */
    private final Runnable updateSeekBarRunnable = new Runnable() {
        @Override
        public void run() {
            doUpdateSeekBar();
            if (isFloatingViewShown()) {
                HandlerUtils.getMainHandler().postDelayed(updateSeekBarRunnable, SeekBarUpdateInterval);
            }
        }
    };

    @Override
    protected String getSimpleClassName() {
        return "PlayerControlViewController";
    }

    @Override
    public void onControllerGetService() {
        super.onControllerGetService();
        mVideoLogoControl = getControllerManager().getLocalService(IVideoLogoControl.class);
    }

    @Override
    public void onControllerStart() {
        super.onControllerStart();
        mPlayerControlView = new PlayerControlView(getContext());
    }

    @Override
    public void onControllerPreRelease() {
        super.onControllerPreRelease();
        HandlerUtils.getMainHandler().removeCallbacks(updateSeekBarRunnable);
        // A seek still waiting for its 1 s delay is dropped here and never applied.
        HandlerUtils.getSubHandler().removeCallbacks(mSeekDelayUpTask);
    }

    @Override
    public void onStartVideoAuth() {
        super.onStartVideoAuth();
        tryHideVideoControlView();
    }

    @Override
    public void onGetVideoAuthInfo(VideoAuthInfo info) {
        super.onGetVideoAuthInfo(info);
        mPlayerControlView.initTitle(info.getVideoName());
        // A null or negative duration leaves the seek bar to be sized later by
        // onMediaPlayerPrepared.
        if (info.getVideoDuration() != null && info.getVideoDuration() >= 0) {
            mPlayerControlView.initSeekBar(info.getVideoDuration());
        }
    }

    @Override
    public void onMediaPlayerPrepared(boolean isPrepared) {
        super.onMediaPlayerPrepared(isPrepared);
        // 播放器初始化完成时，初始化进度条时长
        mPlayerControlView.initSeekBar(getPlayerControl2().getDuration());
    }

    @Override
    public void onMediaPlayerStartPlay(boolean isAutoStart) {
        super.onMediaPlayerStartPlay(isAutoStart);
        showPauseView = false;
        Logger.d("--------播放视频------");
        if (isFloatingViewShown()) { // 如果当前显示中
            startHideDelayTask();
        }
        // Automatic starts never pop up the bar; only a start that is not automatic, in full
        // window, shows it.
        if (!isAutoStart && isFullWindow2()) {
            tryShowVideoControlView();
        }
    }

    @Override
    public void onMediaPlayerPausePlay(boolean isFromUser) {
        super.onMediaPlayerPausePlay(isFromUser);
        showPauseView = true;
        if (isFromUser) { // 手动暂停
            Logger.d("---------用户主动暂停了------");
            tryShowVideoControlView();
        }
    }

    @Override
    public void onBufferTotalPercentUpdate(int curTotalBufferPercent) {
        super.onBufferTotalPercentUpdate(curTotalBufferPercent);
        this.curTotalBufferPercent = curTotalBufferPercent;
    }

    @Override
    public void onVideoScreenChanged(PlayerEnum.PlayerScreenType oldScreenType, PlayerEnum.PlayerScreenType newScreenType) {
        super.onVideoScreenChanged(oldScreenType, newScreenType);
        if (isSmallWindow2() || isSuspendWindow2()) {
            tryHideVideoControlView();
        } else {
            // Entering full screen shows the bar only if the video is already playing.
            if (newScreenType == PlayerEnum.PlayerScreenType.FULL && getPlayerControl2().isPlaying()) { // 全屏模式下播放中
                tryShowVideoControlView();
            }
        }
    }

    private void doSeekEnd() {
        // Forward seeks on short videos can leave this negative, e.g. duration 3000 gives a cap of
        // 3000 - 5000 = -2000, and then no seek or resume happens.
        if (nextSeekPos >= 0) {
            getPlayerControl2().seekTo(nextSeekPos, true);
            if (!getPlayerControl2().isPlaying()) {
                getPlayerControl2().startPlay(true);
            }
        }
        nextSeekPos = 0;
        onSeeking = false;
        // Clears the key-repeat state so the next press after a seek starts again at the 10 s
        // first step.
        countTime = 0;
        lastSeekDistance = 0;
        if (isFloatingViewShown()){ // 如果当前显示中
            tryShowVideoControlView();
        }
    }


    private void startSeekDelayUpTask() {
        // Remove-then-post acts as a debounce, so the seek fires 1 s after the last key-down, not
        // after the first.
        HandlerUtils.getSubHandler().removeCallbacks(mSeekDelayUpTask);
        HandlerUtils.getSubHandler().postDelayed(mSeekDelayUpTask, SeekVaildInterval);
    }

    private void startHideDelayTask() {
        scheduleHideFloatingView();
    }

    // 暂停时不自动隐藏，否则3s后隐藏
    @Override
    public int getDelayHideTime() {
        return showPauseView ? -1 : 3000;
    }


    private void dealSeekEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) { //仅处理key down事件
            if (getPlayerControl2().isPlaying()) {
                // Only the first press of a burst pauses; showPauseView = true then stops the bar
                // from auto-hiding while the user is seeking.
                getPlayerControl2().pausePlay(false);
                showPauseView = true;
                startHideDelayTask();
            }
            doSeek(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT);
            startSeekDelayUpTask();
        }
    }

    private void doSeek(boolean isBackward) {
        int basePos;
        // Consecutive presses build on the pending target, because the player has not moved yet;
        // from 60000, two right presses give 70000 and then about 80000.
        if (onSeeking) {
            basePos = nextSeekPos;
        } else {
            basePos = getPlayerControl2().getCurPosition();
        }
        onSeeking = true;
        int targetPos;
        if (isBackward) { //left
            targetPos = (int) (basePos - getSeekInterval());
            if (targetPos < 0) {
                targetPos = 0;
            }
        } else { //right
            targetPos = (int) (basePos + getSeekInterval());
            // Trial videos cap at min(duration, trial time) minus 5000; e.g. duration 600000 and
            // trial 360000 give a maximum of 355000.
            if (getPlayerInfoHelper().isTryLookVideo()) { //试看视频
                long maxPos = Math.min(getPlayerControl2().getDuration(),
                        getPlayerInfoHelper().getTryLookTime()) - DEF_SEEK_INTERVAL;
                if (targetPos > maxPos) { //超出时截到上限
                    targetPos = (int) maxPos;
                }
            } else {
                int maxPos = getPlayerControl2().getDuration() - DEF_SEEK_INTERVAL;
                if (targetPos > maxPos) {
                    targetPos = maxPos;
                }
            }
        }
        nextSeekPos = targetPos;
    }

    private void tryShowVideoControlView() {
        // Refreshes the bar before showing it, so the first frame already has the current
        // position.
        if (!isSmallWindow2()) {
            Logger.d("---------显示播放进度条------");
            doUpdateSeekBar();
            showFloatingView();
            Logger.d("-------播放器状态    暂停--------" + showPauseView);
            startHideDelayTask();
        }
    }

    private void tryHideVideoControlView() {
        hideFloatingViewNow();
    }

    @Override
    public void onViewDisplayed(Class viewClass, PlayerControllerViewType viewType) {
        // Starts the 50 ms seek-bar refresh loop whenever the bar becomes visible.
        HandlerUtils.getMainHandler().post(updateSeekBarRunnable);
    }

    @Override
    public void onViewDismissed(boolean isDismissedByUser, Class viewClass) {
        if (mVideoLogoControl != null) {
            // Dismissing the control bar brings back the logo through the locally registered logo
            // service.
            mVideoLogoControl.tryShowLogo();
        }
        HandlerUtils.getMainHandler().removeCallbacks(updateSeekBarRunnable);
        HandlerUtils.getMainHandler().removeCallbacks(mSeekDelayUpTask);
    }

    private void doUpdateSeekBar() {
        int seekPos;
        // While seeking, the bar shows the pending target rather than the player position, which
        // stays put until doSeekEnd.
        if (nextSeekPos >= 0 && onSeeking) { //seek
            seekPos = nextSeekPos;
        } else {
            seekPos = getPlayerControl2().getCurPosition();
        }
        mPlayerControlView.updateSeekBar(seekPos);
        mPlayerControlView.setSeekBarSecondaryProgress(curTotalBufferPercent);
        mPlayerControlView.updatePlayMarkView(onSeeking || showPauseView);
    }

    @Override
    public void onVideoWindowKeyUp(int keyCode) {
        super.onVideoWindowKeyUp(keyCode);
    }

    @Override
    public void onVideoWindowKeyDown(int keyCode) {
        super.onVideoWindowKeyDown(keyCode);
        // A left or right key while the bar is hidden brings it up.
        if(!isFloatingViewShown() && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
            tryShowVideoControlView();
        }
    }

    @Override
    public void onMenuViewShowOrHide(boolean isMenuShown) {
        super.onMenuViewShowOrHide(isMenuShown);
        setPlayerControlViewStatus(isMenuShown);
    }

    private void setPlayerControlViewStatus(boolean isMenuShown) {
        if (isMenuShown) {
            Logger.d("-----隐藏播控View--");
            tryHideVideoControlView();
        } else {
            // When the menu closes, the bar returns only if playback is paused.
            if (showPauseView) {
                Logger.d("-----显示播控View--");
                tryShowVideoControlView();
            }
        }
    }

    private static final int COUNT_CLICK_MAX_INTERVAL = 60; // 判定为连击的最大按键间隔(ms)
    /**
     * lastCallTime is the time of the previous seek press; countTime is the summed gap time of the
     * current rapid-press streak.
     */
    private long lastCallTime = 0;
    private long countTime = 0;

    /**
     * 更新lastCallTime，返回本次跳跃长度
     */
    private long getSeekInterval() {
        long currentTimeMillis = System.currentTimeMillis();
        long r;
        long d = currentTimeMillis - lastCallTime;
        if (d <= COUNT_CLICK_MAX_INTERVAL) {
            // 算连击，累加连击时间
            countTime += d;
            lastCallTime = currentTimeMillis;
            r = getPlayInterval(countTime);
        } else {
            // 间隔太大，手动复位计时器
            // 前一个条件：仅当之间有过一次连击
            // 后一个条件：和前一次事件间隔小于1秒
            // 仅当满足两个条件时，手动复位计时器
            if (countTime > 0 && d < 1000) {
                countTime = 0;
                lastSeekDistance = 0;
            }
            lastCallTime = currentTimeMillis;
            r = FirstSeekInterval;
        }
        return r;
    }

    /**
     * 根据连击时间，返回本次跳跃长度
     */
    long lastSeekDistance = 0;

    private long getPlayInterval(long time) {
        long distance = calculateDistance(time);
        // Returns only the growth of the cumulative curve since the last step plus the 10 s base,
        // so across a streak the extra steps add up to calculateDistance(countTime).
        long result = distance - lastSeekDistance + MoreSeekInterval;
        lastSeekDistance = distance;
        return result;
    }

    /**
     * 0～5秒是0.5倍速的2次方函数
     * 5秒后是0.5倍速的一次函数
     */
    private long calculateDistance(long time) {
        // Quadratic up to 5000 ms, then linear with slope 2500; e.g. time 6000 gives 0.25 * 5000^2
        // + 2500 * 1000 = 8750000.
        double result = 0.5 * 0.5 * Math.pow(Math.min(time, 5000), 2);
        if (time > 5000) {
            result += 5000 * 0.5 * (time - 5000);
        }
        return (long) Math.floor(result);
    }


    @Override
    public Class getControllerViewClass() {
        return IControlControllerView.class;
    }

    @Override
    public IPlayerControllerView getFloatingControllerView() {
        return mControlControllerView;
    }

    private final IControlControllerView mControlControllerView = new IControlControllerView() {
        @Override
        public View getView() {
            return mPlayerControlView;
        }

        @Override
        public PlayerControllerViewType getViewType() {
            return PlayerControllerViewType.VIDEO_CONTROL;
        }

        @Override
        public PlayerEnum.KeyEventHandlerType handlerKeyEvent(KeyEvent event) {
            // In small or suspend windows the key is not consumed and passes on to other handlers.
            if (isSmallWindow2() || isSuspendWindow2()) { // 小窗播放
                return PlayerEnum.KeyEventHandlerType.NONE;
            }
            PlayerEnum.KeyEventHandlerType keyEventHandlerType = PlayerEnum.KeyEventHandlerType.NONE;
            final int actionType = event.getAction();
            final boolean actionUp = actionType == KeyEvent.ACTION_UP;
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    dealSeekEvent(event);
                    // Both down and up of left/right are consumed, although only the down moves
                    // the target.
                    keyEventHandlerType = PlayerEnum.KeyEventHandlerType.SELF;
                    break;
                case KeyEvent.KEYCODE_BACK:
                    // Back acts only on key up, but its key down is consumed too; it hides the bar
                    // and resumes a paused video.
                    if (actionUp) {
                        tryHideVideoControlView();
                        Logger.d(getPlayerControl2().isVideoPause() ? "--------直接启播---------- " : "-------正在播放视频");
                        if (getPlayerControl2().isVideoPause()) {
                            getPlayerControl2().startPlay(true);
                        }
                    }
                    keyEventHandlerType = PlayerEnum.KeyEventHandlerType.SELF;
                    break;
            }
            return keyEventHandlerType;
        }
    };

    /**
     * Marker type that getControllerViewClass returns to identify this controller's view.
     */
    public interface IControlControllerView extends IPlayerControllerView {
    }
}
