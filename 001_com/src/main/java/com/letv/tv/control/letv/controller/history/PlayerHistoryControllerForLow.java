/*
 * Fetches the current album's play history from the network when the controller starts. The
 * result, or null, goes to the player info helper and then to the record callback on the main
 * thread. It only reads history; nothing here saves it. Logged-out users skip the request and get
 * null at once.
 */
package com.letv.tv.control.letv.controller.history;

import android.os.SystemClock;

import com.letv.core.http.parameter.GetSingleHistoryParameter;
import com.letv.core.http.request.GetSingleHistoryRequest;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.http.task.TaskCallBack;
import com.letv.core.log.Logger;
import com.letv.core.login.LoginUtils;
import com.letv.core.model.PlayHistoryModel;
import com.letv.core.utils.HandlerUtils;
import com.letv.tv.control.letv.controller.BasePlayerController;
import com.letv.tv.control.letv.model.PlayerJumpInfo;

/**
 * 这里只实现了获取播放记录
 */

public class PlayerHistoryControllerForLow extends BasePlayerController {

    private static final String TAG = "PlayerHistoryController";

    public PlayerHistoryControllerForLow() {
    }

    //==== Override ===============================================================================

    @Override
    public void onControllerStart() {
        super.onControllerStart();
        Logger.d(TAG, "onControllerStart");
        tryGetPlayerHistory();
    }


    //==== 这里定义播放信息 ================================================================================

    /**
     * 获取播放历史
     */
    private void tryGetPlayerHistory() {
        if (!LoginUtils.getInstance().isLogin()) {
            applyPlayHistory(null);
        } else {
            // The request is built on the sub handler regardless of the calling thread.
            HandlerUtils.getSubHandler().post(this::fetchPlayHistory);
        }
    }

    /**
     * 请求该Video的播放历史
     */
    protected void fetchPlayHistory() {
        PlayerJumpInfo jumpInfo = getPlayerInfoHelper().getPlayerJumpInfo();
        // Without jump info no request is sent and applyPlayHistory is not called.
        if (jumpInfo != null) {
            log("doGetPlayerHistoryLogic start  " + "albumId :" + jumpInfo.albumId);
            // Uptime at request start, used only to log how long the request took.
            final long startTime = SystemClock.uptimeMillis();
            GetSingleHistoryRequest mHistoryRequest = new GetSingleHistoryRequest(getContext(), new TaskCallBack() {
                @Override
                public void callback(int code, String message, String cachePath, Object result) {
                    log("doGetPlayerHistoryLogic use time :" + (SystemClock.uptimeMillis() - startTime));
                    // Code 0 is success: the result is cast to CommonResponse and its data to
                    // PlayHistoryModel. Any other code reports null history.
                    if (code == 0) {
                        PlayHistoryModel data = (PlayHistoryModel) ((CommonResponse) result).getData();
                        applyPlayHistory(data);
                    } else {
                        applyPlayHistory(null);
                    }
                }
            });
            // The parameters are the external album id, album id, source and global album id from
            // the jump info.
            GetSingleHistoryParameter param = new GetSingleHistoryParameter(jumpInfo.externalAlbumId,
                    jumpInfo.albumId, jumpInfo.source, jumpInfo.globalAlbumId);
            mHistoryRequest.execute(param.combineParams());
        }
    }

    /**
     * 获取到该Video的播放历史
     */
    protected void applyPlayHistory(PlayHistoryModel history) {
        log("setPlayHistory :" + history);
        getPlayerInfoHelper().setHistoryModel(history);

        // Posted to the main handler, so the callback runs there even when the request callback
        // arrives on another thread.
        HandlerUtils.getMainHandler().post(() -> getProcessStateCallback().onGetVideoPlayRecord(history));
    }

}
