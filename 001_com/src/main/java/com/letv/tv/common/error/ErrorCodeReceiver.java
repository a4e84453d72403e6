/*
 * Receives broadcasts that carry an error code and an error message as string extras, and passes
 * both, with the receiving context, to ErrorCodeUtils.handlerCommonErrorCode.
 */
package com.letv.tv.common.error;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ErrorCodeReceiver extends BroadcastReceiver {

    public final static String ERRORCODE_ = "com.letv.tv.errorcode";

    public static final String sERRORCODE = "errorcode";
    public static final String sERRORMESSAGE = "errormessage";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing intent or missing action drops the broadcast; any non-null action is accepted,
        // because the action is never compared to a value.
        if (intent == null || intent.getAction() == null) {
            return;
        }
        // Either extra is null when the sender left it out, and the null is passed on unchanged.
        String errorCode = intent.getStringExtra(sERRORCODE);
        String errorMessage = intent.getStringExtra(sERRORMESSAGE);
        ErrorCodeUtils.handlerCommonErrorCode(context, errorCode, errorMessage);
    }
}
