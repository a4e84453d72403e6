/*
 * Asks the server for a video's play status and returns it from the same call. The request is
 * forced to run synchronously. Its callback stores a successful result in a static field, which
 * the method then returns. Failing codes instead post a toast with the server message.
 */
package com.letv.tv.utils;

import android.content.Context;
import android.widget.Toast;

import com.letv.core.log.Logger;
import com.letv.core.utils.HandlerUtils;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.tv.http.model.PlayStatus;
import com.letv.tv.http.parameter.PlayStatusParameter;
import com.letv.tv.http.request.PlayStatusRequest;
import com.letv.tv.view.LetvToast;

public class QueryPlayStatusUtil {
    /**
     * Shared across all calls and written only on codes 0 or 1000, so after a failing call it
     * still holds whatever an earlier call stored.
     */
    private static PlayStatus sPlayStatus;

    public static PlayStatus getPlayStatus(final Context context, String vid, String stream) {
        new PlayStatusRequest(context, new TaskCallBack() {
            @Override
            public void callback(int statusCode, final String message, String url, Object result) {
                Logger.d("QueryPlayStatusUtil", "PlayTest,QueryPlayStatusUtil,getPlayStatus,TaskCallBack code:" + statusCode);
                if (statusCode == 0 || statusCode == 1000) {
                    // A result that is null or not a PlayStatus yields null.
                    PlayStatus playStatus = result != null && result instanceof PlayStatus ? (PlayStatus) result : null;
                    Logger.d("QueryPlayStatusUtil", "PlayTest,QueryPlayStatusUtil,getPlayStatus,TaskCallBack sPlayStatus:" + playStatus);
                    sPlayStatus = playStatus;
                } else {
                    // The callback runs on the requesting thread, so the toast is posted through
                    // the UI thread handler.
                    HandlerUtils.getUiThreadHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            LetvToast.makeText(context, message, Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }) {
            // Runs on the caller's thread (not the main one), so the status returned is this call's.
            @Override
            protected boolean isSync() {
                return true;
            }
        }.execute(new PlayStatusParameter(vid, stream).combineParams(), true);
        // The field is read only after execute returns, which relies on the synchronous mode
        // above.
        return sPlayStatus;
    }
}
