package com.letv.leso.http.task;

import com.letv.coresdk.async.TaskCallBack;
import com.letv.leso.common.webplayer.http.GetContentByApiRequest;

/**
 * Fetches a stream API's answer (the body at the URL given to execute) and hands it to the
 * callback on the main thread, status 0 (empty when the fetch failed).
 */
public class StreamApiTask extends GetContentByApiRequest {

    public StreamApiTask(final TaskCallBack callBack) {
        super(new StreamContentCallBack() {

            @Override
            public void callBack(String result) {
                // Every answer, failed or not, goes out as status 0 with no message or model, so
                // callers can tell a failure only by the body.
                callBack.callback(0, null, null, result);
            }
        });
    }
}
