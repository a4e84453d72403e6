package com.letv.leso.activity;

import android.text.TextUtils;

import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.async.TaskCallBack;

/**
 * The site parse found the stream: its address is resolved and played; else the page opens in a
 * browser.
 */
final class StreamParseCallback implements TaskCallBack {

    private final WebPlayActivity activity;

    StreamParseCallback(WebPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void callback(int status, String message, String tag, Object result) {
        // A destroyed page ignores the answer.
        if (activity.destroyed) {
            return;
        }
        // A non-zero status or a null result counts as no stream.
        String stream = status == 0 && result != null ? ((CommonResponse<String>) result).getData() : null;
        // Null and empty data both fall back to the browser.
        if (!TextUtils.isEmpty(stream)) {
            activity.resolveUrl(stream);
        } else {
            activity.fallbackToWeb();
        }
    }
}
