package com.letv.leso.activity;

import com.letv.core.http.simple.CommonResponse;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.leso.model.StreamPlayModel;
import com.letv.leso.model.WebPlayModel;

/**
 * The page's play info: its streams and stream APIs go to the web player. With none, a nets page
 * plays its own address as the stream; any other opens in a browser.
 */
final class WebPlayInfoCallback implements TaskCallBack {

    private final WebPlayRedirectionActivity activity;
    private final String url;

    WebPlayInfoCallback(WebPlayRedirectionActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void callback(int status, String message, String tag, Object result) {
        // A non-zero status or a null result gives no model, so no stream model is built.
        WebPlayModel model = status == 0 && result != null ? ((CommonResponse<WebPlayModel>) result).getData() : null;
        StreamPlayModel streamModel = model == null ? null : activity.buildStreamModel(model, url);
        // Either stream addresses or stream APIs alone are enough to go to the web player.
        if (streamModel != null && (streamModel.urls != null || streamModel.urlApis != null)) {
            activity.putStreamExtras(streamModel);
        } else if (activity.isNetsSource) {
            // The page's own address is forwarded as the stream, with a null second entry.
            activity.forwardUrls(new String[] { url, null });
        } else {
            // A page that is neither played nor a nets page opens in a browser, after a delay.
            activity.scheduleFallbackToWeb();
        }
    }
}
