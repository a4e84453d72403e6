package com.letv.tv.player.utils;

import com.letv.core.http.HttpHelper;
import com.letv.tv.velocimetry.Interface.HttpConnectionCallback;

/**
 * The older speed test's blocking request: the answer's body (null when none came) is handed to
 * the callback before the call returns, so it must not run on the main thread.
 */
public class HttpConnectionUtil {

    public enum HttpMethod {
        GET
    }

    public void syncConnect(String url, HttpMethod method, HttpConnectionCallback callback) {
        // GET is the only method, so method changes nothing. The call blocks until the body is
        // handed on.
        callback.execute(HttpHelper.getInstance().get(url));
    }
}
