package com.letv.tv.activity.playactivity.controllers;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.widget.Toast;

import com.letv.core.log.Logger;
import com.letv.core.network.NetworkChangeReceiver;
import com.letv.core.utils.StringUtils;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.core.BaseController;
import com.letv.tv.activity.playactivity.controllers.core.IPlayingContext;
import com.letv.tv.common.error.ErrorCodeListener;
import com.letv.tv.common.error.ErrorCodeUtils;
import com.letv.tv.view.LetvErrorDialog;

/**
 * 处理各种错误<br>
 */
public class ErrorHandler extends BaseController {
    /**
     * Value of what in onError that gets the render dialog; it is checked only while mFirstTry is
     * still true.
     */
    private static final int PANORAMIC_RENDER_ERROR = 3000;

    /**
     * Stays true until the first server-died retry of the current playback; afterwards every media
     * error goes to the final dialog branch.
     */
    protected boolean mFirstTry = true;

    /**
     * Positive button of both AlertDialog helpers; since those dialogs are not cancelable, this
     * click is their way out, and it ends the activity.
     */
    private final DialogInterface.OnClickListener mDialogClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            Logger.print(getTag(), "finishing playing due to media error");
            dialog.dismiss();
            getActivity().finish();
        }
    };

    private final LetvErrorDialog.OnKnowClickListener mErrorDialogListener = new LetvErrorDialog.OnKnowClickListener() {
        @Override
        public void onclick() {
            Logger.print(getTag(), "finishing playing due to server error");
            getActivity().finish();
        }
    };

    /**
     * Given to handlerErrorCodeForSelf; only SUC009 is acted on here, and its dialog click
     * finishes the activity, which is why onResponseError skips finishing for that code.
     */
    private final ErrorCodeListener mErrorCodeListener = new ErrorCodeListener() {
        @Override
        public void OnErrorCode(String pErrorCode, String pErrorMsg) {
            if (ErrorCodeUtils.ErrorCodeEnum.SUC009.getResource().equals(pErrorCode)) {
                ErrorCodeUtils.handleUserKickOut(pErrorMsg, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                    }
                });
            }
        }
    };

    @Override
    protected String getTag() {
        return "ErrorHandler";
    }

    @Override
    public void onStartingNewPlayback(IPlayingContext.IPlayingResource resource) {
       // Each new playback gets a fresh retry chance for server-died errors.
       mFirstTry = true;
    }

    @Override
    public void onResponseError(int responseCode, String responseMsg, String errorCode) {
        // Only these six codes take the dialog path; a null or empty errorCode falls through to
        // the generic handler.
        if (!StringUtils.isStringEmpty(errorCode)
                && (ErrorCodeUtils.ErrorCodeEnum.NOCOPYRIGHT.getResource().equals(errorCode)
                || ErrorCodeUtils.ErrorCodeEnum.MainLandIpLimited.getResource().equals(errorCode)
                || ErrorCodeUtils.ErrorCodeEnum.HKIpLimited.getResource().equals(errorCode)
                || ErrorCodeUtils.ErrorCodeEnum.OverseasIpLimited.getResource().equals(errorCode)
                || ErrorCodeUtils.ErrorCodeEnum.OtherAreaIpLimited.getResource().equals(errorCode)
                || ErrorCodeUtils.ErrorCodeEnum.VipAccountFrozen.getResource().equals(errorCode))) {
            // With an empty responseMsg no dialog appears but the method still returns, so the
            // activity stays open. With a message "x", the dialog reads "x, errorCode:" followed
            // by the code.
            if (!StringUtils.isStringEmpty(responseMsg)) {
                showLetvErrorDialog(responseMsg + ", errorCode:" + errorCode, mErrorDialogListener);
            }
            return;
        }

        // 处理其他的错误码
        ErrorCodeUtils.handlerErrorCodeForSelf(getContext(), responseCode, errorCode, responseMsg, mErrorCodeListener);
        // The enum resource is the receiver of equals, so a null errorCode does not match SUC009
        // and the activity finishes.
        if (!ErrorCodeUtils.ErrorCodeEnum.SUC009.getResource().equals(errorCode)) {  //剔人错误码不finish
            getActivity().finish();
        }
    }

    @Override
    public void onCdeError(int code) {
        // The code argument is not used; every CDE error gets the same message.
        String msg = getContext().getString(R.string.code_error_overload_reject);
        getViewManager().showToast(msg, Toast.LENGTH_SHORT);
        Logger.print(getTag(), "finishing playing due to cde error");
        getActivity().finish();
    }

    @Override
    public void onError(int what, int extra) {
        Logger.print(getTag(), "Got media player error: " + what + ", " + extra);

        // Without network only a toast is shown; the activity stays open and mFirstTry is
        // untouched, so a later error can still retry.
        if (!NetworkChangeReceiver.isNetAvailable()) {
            Logger.print(getTag(), "Net work is not available.");
            getViewManager().showToast(getContext().getString(R.string.play_net_exception_toast), Toast.LENGTH_LONG);
            return;
        }

        // The render error dialog leaves mFirstTry true, so a later server-died error in the same
        // playback can still retry.
        if (mFirstTry && what == PANORAMIC_RENDER_ERROR) {
            Logger.print(getTag(), "Rendering error, first try");
            showErrorDialog(R.string.play_render_error_msg);
        } else if (mFirstTry && what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            Logger.print(getTag(), "Service died, retrying");
            // Cleared before retrying so that a second server-died error in this playback reaches
            // the final branch.
            mFirstTry = false;
            // Resubmits the same video URL to restart playback.
            String playingUrl = getPlayingContext().getPlayInfo().getVideoUrl();
            // 尝试重新播放
            getPlayingContext().setPlayingUrl(playingUrl);
        } else {
            // Reached by any other error, or by any error after the retry was used; the dialog
            // title carries extra.
            Logger.print(getTag(), "Retry failed, show error dialog");
            showMediaPlayerErrorDialog(R.string.play_server_is_bad, extra);
        }
    }

    /**
     * Title is the resource text, a colon, then errorInfo; with extra -1004 it ends ":-1004", and
     * a null resource text leaves just ":-1004".
     */
    private void showMediaPlayerErrorDialog(int title, int errorInfo) {
        String titleText = getContext().getString(title);
        if (titleText != null) {
            titleText += ":";
        } else {
            titleText = ":";
        }

        titleText += (errorInfo);
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setTitle(titleText);
        dialog.setPositiveButton(getContext().getString(R.string.play_ok), mDialogClickListener);
        dialog.setCancelable(false);
        AlertDialog myDialog = dialog.create();
        myDialog.show();

    }
    
    /**
     * Same non-cancelable dialog as above, titled with the plain resource text and no error
     * number.
     */
    protected void showErrorDialog(int idResource) {
        String msg = getContext().getString(idResource);
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setTitle(msg);
        dialog.setPositiveButton(getContext().getString(R.string.play_ok), mDialogClickListener);
        dialog.setCancelable(false);
        AlertDialog myDialog = dialog.create();
        myDialog.show();
    }

    /**
     * Does nothing for an empty message; the listener is attached after show, and with a null
     * listener the dialog gets no finish action.
     */
    protected void showLetvErrorDialog(String msg, LetvErrorDialog.OnKnowClickListener listener) {
        if (!StringUtils.isStringEmpty(msg)) {
            LetvErrorDialog dialog = new LetvErrorDialog(getContext());
            dialog.setMessage(msg);
            dialog.show();
            if (listener != null) {
                dialog.setOnKnowListener(listener);
            }
        }
    }
}
