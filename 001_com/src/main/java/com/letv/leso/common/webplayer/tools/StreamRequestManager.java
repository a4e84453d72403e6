/*
 * Static entry points that start HTTP requests and the script-based stream lookup.
 * requestGetContentByApi forwards the fetched content to a caller callback. The update and upload
 * requests are fire-and-forget: their callbacks ignore the result. requestStreamByJs delegates to
 * StreamGetByApiTool.
 */
package com.letv.leso.common.webplayer.tools;

import com.letv.core.utils.ContextProvider;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.leso.common.webplayer.http.GetContentByApiRequest;
import com.letv.leso.common.webplayer.http.UpdateStreamParameter;
import com.letv.leso.common.webplayer.http.UpdateStreamRequest;
import com.letv.leso.common.webplayer.http.UploadLocalStreamParameter;
import com.letv.leso.common.webplayer.http.UploadLocalStreamRequest;

/**
 * 取流地址请求控制
 */
public class StreamRequestManager {
    /**
     * Adapts the request's own callback to StreamRequestCallBack. callBack is dereferenced when
     * the result arrives, so it must not be null.
     */
    public static void requestGetContentByApi(String url, final StreamRequestCallBack callBack) {
        GetContentByApiRequest request = new GetContentByApiRequest(new GetContentByApiRequest.StreamContentCallBack() {
            @Override
            public void callBack(String result) {
                callBack.callBack(result);
            }
        });
        request.execute(url);
    }

    /**
     * Packs the four values with UpdateStreamParameter.combineParams and sends them; the empty
     * callback discards any response or error.
     */
    public static void requestUpdateStream(final String url, int page, String q, String sid) {

        UpdateStreamRequest request = new UpdateStreamRequest(ContextProvider.getApplicationContext(), new TaskCallBack() {

            @Override
            public void callback(int tag, String url, String key, Object value) {

            }
        });
        UpdateStreamParameter para = new UpdateStreamParameter(url, page, q, sid);
        request.execute(para.combineParams());
    }

    /**
     * Same pattern as requestUpdateStream: the parameters are combined and sent, and the outcome
     * is ignored.
     */
    public static void requestUploadLocalStream(String page, String key, String from, String sid) {
        UploadLocalStreamRequest request = new UploadLocalStreamRequest(ContextProvider.getApplicationContext(), new TaskCallBack() {

            @Override
            public void callback(int i, String s, String s1, Object o) {

            }
        });
        UploadLocalStreamParameter para = new UploadLocalStreamParameter(page, key, from, sid);
        request.execute(para.combineParams());
    }

    /**
     * js获取播放流
     */
    public static void requestStreamByJs(final String requestUrl, final String apiContent, final String uStream, final String rule, StreamGetByApiTool.OnGetStreamUrlListener listener) {
        // A new tool is made for each request.
        new StreamGetByApiTool().getStreamByApi(requestUrl, apiContent, uStream, rule, listener);
    }

    public interface StreamRequestCallBack {
        void callBack(String result);
    }
}
