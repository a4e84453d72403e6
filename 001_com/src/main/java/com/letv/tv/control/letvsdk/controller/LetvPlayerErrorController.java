/*
 * Turns media player and auth errors into tip dialogs and retries, on top of the base error
 * controller. Media errors escalate through isFirstTry: a dead media server gets one automatic
 * replay, and a connected network gets one suggestion to change player. Other cases show a render
 * or server tip whose button closes the dialog and exits the player. Network recovery hides the
 * error tip and resumes playback, and an auth error code "0004" leads to a logout and re-login
 * prompt.
 */
package com.letv.tv.control.letvsdk.controller;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;

import com.letv.core.login.LoginUtils;
import com.letv.core.network.NetworkChangeReceiver;
import com.letv.core.utils.ResUtils;
import com.letv.tv.control.R;
import com.letv.tv.control.letv.callback.PlayerEnum;
import com.letv.tv.control.letv.controller.error.PlayerErrorController;

public class LetvPlayerErrorController extends PlayerErrorController {
    /**
     * Compared as a string with extraWhatErrorCode, which carries the error code in text form.
     */
    private final int PANORAMIC_RENDER_ERROR = 3000;

    /**
     * Cleared by the server-died and network-available branches; this class never sets it back to
     * true.
     */
    protected boolean isFirstTry = true;

    @Override
    public void onStartVideoAuth() {
        super.onStartVideoAuth();
        // A new auth removes any tip left from the previous video.
        dismissVideoTipDialog();
    }

    @Override
    public void onMediaPlayerError(int what, String extraWhatErrorCode, String extraErrorCode, String extraUrl,
            String desc) {
        super.onMediaPlayerError(what, extraWhatErrorCode, extraErrorCode, extraUrl, desc);
        // extraWhatErrorCode must be non-null, as equals is called on it. Branch order decides the
        // outcome. A render error shows its tip without clearing isFirstTry. A dead server replays
        // once. A connected network shows the change-player tip once. Anything after the first try
        // shows the server tip with "what:extra" codes; for example, a second dead-server error
        // shows that tip instead of replaying again.
        if (isFirstTry && extraWhatErrorCode.equals(String.valueOf(PANORAMIC_RENDER_ERROR))) {
            log("Rendering error, first try");
            String tip = ResUtils.getString(R.string.play_render_error_msg);
            dealMPErrorTip(tip);
        } else if (isFirstTry && extraWhatErrorCode.equals(String.valueOf(MediaPlayer.MEDIA_ERROR_SERVER_DIED))) {
            log("Service died, retrying");
            isFirstTry = false;
            replayAfterError();
        } else if (isFirstTry && NetworkChangeReceiver.isNetConnected()) {
            log(" network is available. tip user change player.");
            isFirstTry = false;
            String tip = ResUtils.getString(R.string.player_error_msg_change_player);
            dealMPErrorTip(tip);
        } else {
            String tip = ResUtils.getString(R.string.player_error_msg_server_is_bad, extraWhatErrorCode + ":" + extraErrorCode);
            dealMPErrorTip(tip);
        }
    }

    private void dealMPErrorTip(String tip) {
        // One confirm button closes the dialog and exits the player; no second button or dismiss
        // listener is set.
        showVideoTipDialog(tip, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissVideoTipDialog();
                exitPlayerByError();
            }
        }, null, null, null);
    }

    @Override
    public void onNetworkChanged(boolean isAvailable) {
        super.onNetworkChanged(isAvailable);
        // Only a restored network acts: the tip is hidden and playback resumes if the player is in
        // a playback state.
        if (isAvailable) {
            tryHidePlayerErrorTip();
            if (getPlayerControl2().isInPlaybackState()) {
                getPlayerControl2().startPlay(false);
            }
        }
    }

    @Override
    protected boolean showErrorByType(PlayerEnum.ErrorType type, String errorCode, String errorMsg) {
        // The local logic runs only when the base class did not handle the error.
        return super.showErrorByType(type, errorCode, errorMsg) || doLetvErrorLogic(type, errorCode, errorMsg);
    }

    private boolean doLetvErrorLogic(PlayerEnum.ErrorType type, String errorCode, String errorMsg) {
        switch (type) {
        case AUTH:
            // Code "0004" gets the re-login dialog; other AUTH codes go to the network error
            // handling.
            if ("0004".equals(errorCode)) {
                dealReLoginTip(errorMsg);
            } else {
                if (TextUtils.isEmpty(errorMsg)) {
                    errorMsg = "视频异常，请重试 :" + errorCode;
                }
                onNetworkError();
            }
            break;
        default:
            break;
        }
        // Returns true for every type, so showErrorByType reports the error as handled whenever it
        // gets here.
        return true;
    }

    private void dealReLoginTip(String tip) {
        // Exit, re-login and dismissing the dialog all log the user out; re-login also exits the
        // player, then opens the login page.
        showVideoTipDialog(tip, "退出", v -> {
            dismissVideoTipDialog();
            LoginUtils.getInstance().kickOut();
            exitPlayerByError();
        }, "重新登录", v -> {
            dismissVideoTipDialog();
            exitPlayerByError();
            LoginUtils.getInstance().kickOut();
            LoginUtils.getInstance().jumpUserLoginPage();
        }, dia -> LoginUtils.getInstance().kickOut());
    }
}
