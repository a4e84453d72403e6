/*
 * Turns a failed ad request into an error status report and debug output. The two-argument entry
 * takes the cue point type from a RequestArkException, or uses an empty one, and passes it on. The
 * three-argument entry reduces the exception to a message string. The private overload sorts that
 * string by substring into a UserLogErrorType and reports it through a new AdStatusManager.
 */
package com.letv.adlib.model.exceptions;

import android.text.TextUtils;

import com.letv.adlib.managers.debugger.ARKDebugManager;
import com.letv.adlib.managers.status.ad.AdStatusManager;
import com.letv.adlib.model.ad.types.UserLogErrorType;
import com.letv.adlib.model.video.BaseClientInfo;

public class ExceptionHandler {

    /**
     * Send ARK error log.
     *
     * @param e
     * @param data
     */
    public static void sendErrorLog(Exception e, BaseClientInfo data) {
        // Only RequestArkException carries its own cue point type; any other exception is reported
        // with an empty type.
        if (e instanceof RequestArkException) {
            RequestArkException realE = (RequestArkException) e;
            sendErrorLog(realE, data, realE.cuePointType);
        } else {
            sendErrorLog(e, data, "");
        }
    }
    
    /**
     * Send ARK error log for the given cue point type.
     *
     * @param e
     * @param data
     * @param cuePointType
     */
    public static void sendErrorLog(Exception e, BaseClientInfo data, String cuePointType) {
        String innerExMsg = "";
        if (e instanceof RequestArkException) {
            RequestArkException realE = (RequestArkException) e;
            innerExMsg = realE.innerExMsg;
            if (TextUtils.isEmpty(innerExMsg)) {
                sendErrorLog("", data, cuePointType);
            } else {
                sendErrorLog(innerExMsg, data, cuePointType);
            }
        } else if (e instanceof AdParamsException) {
            sendErrorLog("paramsError", data, cuePointType);
        } else {
            innerExMsg = e.getMessage() == null ? "" : e.getMessage();
            sendErrorLog(innerExMsg, data, cuePointType);
        }

        ARKDebugManager.showArkErrorInfo("error info:", e);
    }



    private static void sendErrorLog(String errMsg, BaseClientInfo data, String cuePointType) {
        UserLogErrorType armErrorType;
        errMsg = errMsg == null ? "" : errMsg;
        // The checks run in this order and the first match wins, so a message holding both "timed
        // out" and "JSONObject" is reported as ARK_TIMEOUT; a null or empty message falls through
        // to ARK_OTHER_ERROR.
        if (errMsg.contains("timed out")) {
            armErrorType = UserLogErrorType.ARK_TIMEOUT;
        } else if (errMsg.contains("JSONObject")) {
            armErrorType = UserLogErrorType.RESOLVE_ERROR;
        } else if (errMsg.contains("paramsError")) {
            armErrorType = UserLogErrorType.PARAMS_ERROR;
        } else if (errMsg.contains("httpError")) {
            armErrorType = UserLogErrorType.ARK_HTTP_ERROR;
        } else {
            armErrorType = UserLogErrorType.ARK_OTHER_ERROR;
        }

        /** send arm log */
        AdStatusManager manager = new AdStatusManager(data, cuePointType);
        manager.OnAcComplete(armErrorType);
        
        ARKDebugManager.showArkErrorInfo(errMsg);
    }
}
