/*
 * Loads the current video's play history when the controller starts, and saves the viewing
 * position as playback events come in. Loading runs off the main thread. The result is stored in
 * the player info helper and then reported on the main handler. Subclasses supply the real work
 * through loadPlayHistory, beforeSaveHistory and performSaveHistory; here these pass null history
 * or do nothing. Saves are skipped for logged-out users, and each event either saves at once or
 * schedules one shared delayed save on the sub handler.
 */
package com.letv.tv.control.letv.controller.history;

import com.letv.core.login.LoginUtils;
import com.letv.core.model.PlayHistoryModel;
import com.letv.core.utils.HandlerUtils;
import com.letv.tv.control.letv.callback.PlayerEnum;
import com.letv.tv.control.letv.controller.BasePlayerController;
import com.letv.tv.control.letvsdk.controller.LetvPlayerHistoryController;

/**
 * 负责获取播放记录，保存播放记录
 */

public class PlayerHistoryController extends BasePlayerController {

    /**
     * Delay in milliseconds for a debounced save. Each new delayed request restarts it, so a
     * buffer end 1000 ms after play start moves the save from 3000 ms to 4000 ms.
     */
    private static final int SAVE_INTERVAL = 3000;

    /**
     * Returns the subclass instance rather than this base type, whose load and save hooks are
     * empty.
     */
    public static PlayerHistoryController buildController() {
        return new LetvPlayerHistoryController();
    }

    //==== Override ===============================================================================

    @Override
    public void onControllerStart() {
        super.onControllerStart();
        tryGetPlayerHistory();
    }

    @Override
    public void onControllerPreRelease() {
        super.onControllerPreRelease();
        // Saves immediately before release, so that release only has to cancel a still-pending
        // delayed save.
        doSaveHistoryNow();
    }

    @Override
    public void onControllerRelease() {
        super.onControllerRelease();
        HandlerUtils.getSubHandler().removeCallbacks(historySaverTask);
    }

    @Override
    public void onMediaPlayerStartPlay(boolean isStartPlay) {
        super.onMediaPlayerStartPlay(isStartPlay);
        doSaveHistoryDelay();
    }

    @Override
    public void onMediaPlayerPausePlay(boolean isPause) {
        super.onMediaPlayerPausePlay(isPause);
        // Pausing writes the position at once; resuming only schedules a delayed save.
        if (isPause) {
            doSaveHistoryNow();
        } else {
            doSaveHistoryDelay();
        }
    }

    @Override
    public void onBufferEnd() {
        super.onBufferEnd();
        doSaveHistoryDelay();
    }

    @Override
    public void onMediaPlayerSeekComplete() {
        super.onMediaPlayerSeekComplete();
        doSaveHistoryDelay();
    }

    @Override
    public void onMediaPlayerCompletion() {
        super.onMediaPlayerCompletion();
        doSaveHistoryNow();
    }

    @Override
    public void onTryLookEnd() {
        super.onTryLookEnd();
        doSaveHistoryNow();
    }

    @Override
    public void onVideoScreenChanged(PlayerEnum.PlayerScreenType fromType, PlayerEnum.PlayerScreenType toType) {
        super.onVideoScreenChanged(fromType, toType);
        doSaveHistoryDelay();
    }

    //==== 这里定义播放信息 ================================================================================

    /**
     * 获取播放历史
     */
    private void tryGetPlayerHistory() {
        // Logged-out users get a null history right away on the calling thread, with no load
        // attempt.
        if (!LoginUtils.getInstance().isLogin()) {
            applyPlayHistory(null);
        } else {
            // loadPlayHistory is moved to the sub handler when called on the main thread, so
            // subclass loading stays off the UI thread.
            if (HandlerUtils.isMainThread()) {
                HandlerUtils.getSubHandler().post(this::loadPlayHistory);
            } else {
                loadPlayHistory();
            }
        }
    }

    /**
     * 获取到该Video的播放历史
     */
    protected void applyPlayHistory(PlayHistoryModel history) {
        log("setPlayHistory :" + history);
        getPlayerInfoHelper().setHistoryModel(history);

        // The record callback is posted to the main handler whatever thread delivered the history,
        // and it runs after the helper already holds that history.
        HandlerUtils.getMainHandler().post(() -> getProcessStateCallback().onGetVideoPlayRecord(history));
    }

    /**
     * 加载该Video的播放历史
     */
    protected void loadPlayHistory() {
        // 默认不做请求，播放历史直接传null
        applyPlayHistory(null);
    }

    //==== 这里定义保存播放历史 ==============================================================================

    private void doSaveHistoryDelay() {
        trySaveHistory(true);
    }

    private void doSaveHistoryNow() {
        trySaveHistory(false);
    }

    private void trySaveHistory(boolean isDelay) {
        if (!LoginUtils.getInstance().isLogin()) {
            return;
        }

        // beforeSaveHistory runs synchronously on the caller's thread for both immediate and
        // delayed saves. Removing the task first means an immediate save also cancels a pending
        // delayed one, so at most one save is queued.
        beforeSaveHistory();
        HandlerUtils.getSubHandler().removeCallbacks(historySaverTask);
        if (isDelay) {
            HandlerUtils.getSubHandler().postDelayed(historySaverTask, SAVE_INTERVAL);
        } else {
            doSaveHistory();
        }
    }

    private final Runnable historySaverTask = () -> doSaveHistory();

    private void doSaveHistory() {
        // performSaveHistory runs directly when already off the main thread, and is reposted to
        // the sub handler otherwise.
        if (HandlerUtils.isMainThread()) {
            HandlerUtils.getSubHandler().post(this::performSaveHistory);
        } else {
            performSaveHistory();
        }
    }

    protected void beforeSaveHistory() {
    }

    protected void performSaveHistory() {
    }


}
