/*
 * Logs the outcome of a report request: type 0 is logged as success, and any other type as a
 * failure with its errorCode and message; result is not used.
 */
package com.letv.search.report.callback;

import com.letv.core.log.Logger2;
import com.letv.coresdk.request.ResponseCallback;

public class DefaultReportCallBack implements ResponseCallback {

    private Logger2 mLogger = new Logger2("DefaultReportCallBack");

    @Override
    public void callback(int type, String msg, String errorCode, Object result) {
        if (type == 0) {
            mLogger.info("report success.");
        } else {
            mLogger.error("report fail. errorCode:" + errorCode + "msg:" + msg);
        }
    }
}
