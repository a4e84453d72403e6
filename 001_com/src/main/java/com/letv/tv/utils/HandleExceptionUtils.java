/*
 * Turns exceptions from the core data layer into messages for a caller-supplied Handler. Each
 * exception type is mapped to a message what, using android color resource ids as plain keys, and
 * the exception text is put in the data bundle under "exception_message". The handler has to
 * switch on the same constants. A kicked-out user is logged out and shown a dialog instead, whose
 * login button sends holo_green_dark. For the login and consume cases, empty hooks are called, and
 * the message is still sent.
 */
package com.letv.tv.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.letv.core.error.ConsumeException;
import com.letv.core.error.EmptyResultDataAccessException;
import com.letv.core.error.LocalIOException;
import com.letv.core.error.NeedLoginException;
import com.letv.core.error.ParseJsonException;
import com.letv.core.error.ServerIOException;
import com.letv.core.error.ServerStatusException;
import com.letv.core.error.UnknownException;
import com.letv.core.error.UserKickedOutException;
import com.letv.tv.LetvSetting;
import com.letv.tv.player.R;

public class HandleExceptionUtils implements LetvSetting {

    /**
     * Used both for queuing the error messages and for posting the dialog to the handler's thread.
     */
    private final Handler mHandler;
    private final Context mContext;

    public HandleExceptionUtils(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
    }

    /**
     * handleException TODO:统一处理异常
     * 
     * @param e
     */
    public void handleException(Exception e) {
        String[] message = null;
        int msgWhat = 0;

        if (e instanceof ParseJsonException) {
            msgWhat = android.R.color.background_light;
        } else if (e instanceof EmptyResultDataAccessException) {
            msgWhat = android.R.color.tertiary_text_dark;
        } else if (e instanceof LocalIOException) {
            msgWhat = android.R.color.tertiary_text_light;
        } else if (e instanceof ServerIOException) {
            msgWhat = android.R.color.holo_blue_light;
        } else if (e instanceof UserKickedOutException) {
            dealUserKicked(e);
            return;
        } else if (e instanceof NeedLoginException) {
            msgWhat = android.R.color.holo_red_light;
            dealNeedLogin(e);
        } else if (e instanceof ConsumeException) {
            msgWhat = android.R.color.holo_red_dark;
            dealNeedConsume(e);
        } else if (e instanceof ServerStatusException) {
            msgWhat = android.R.color.holo_blue_dark;
            // Example: "E1:busy" becomes ["E1","busy"], which travels as obj; a message with no
            // ":" gives one part, so nothing is sent.
            message = e.getMessage().split(":");
            if (message.length < 2) {
                return;
            }
        } else if (e instanceof UnknownException) {
            // Unknown and unmatched exceptions share one code, so the handler cannot tell them
            // apart.
            msgWhat = android.R.color.holo_green_light;
        } else {
            msgWhat = android.R.color.holo_green_light;
        }

        Message handlerMessage = mHandler.obtainMessage(msgWhat);
        // obj is null for every case except a server status error.
        handlerMessage.obj = message;
        Bundle bundle = new Bundle();
        bundle.putString("exception_message", e.getMessage());
        handlerMessage.setData(bundle);
        // Removing pending messages of the same what first means only the newest error of each
        // kind is queued.
        mHandler.removeMessages(msgWhat);
        mHandler.sendMessage(handlerMessage);
    }

    private void dealUserKicked(final Exception e) {
        // The logout happens at once on the calling thread, before the dialog is shown.
        LoginUtils.loginOut(mContext, false);
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                // The dialog cannot be cancelled; Cancel only closes it, and Login asks the
                // handler to start a login.
                new AlertDialog.Builder(mContext).setTitle(e.getMessage()).setPositiveButton(mContext.getString(R.string.login), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mHandler.sendEmptyMessage(android.R.color.holo_green_dark);
                    }
                }).setNegativeButton(mContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                }).setCancelable(false).show();
            }
        });
    }

    private void dealNeedLogin(Exception e) {
    }

    private void dealNeedConsume(Exception e) {
    }

}
