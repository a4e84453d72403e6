package com.letv.leso.activity;

import com.letv.coresdk.async.TaskCallBack;

/**
 * The stream API answered with the stream's address: it plays, with the API's type parameter as
 * referer. No address, or an answer after the API's time ran out, leaves it to the site parse.
 */
final class StreamApiCallback implements TaskCallBack {

    private final WebPlayActivity activity;

    StreamApiCallback(WebPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(int status, String message, String tag, Object result) {
        // The pending force-play message is the API's timer. If it is gone, the site parse has
        // already started, so a late answer is dropped.
        if (activity.destroyed || !activity.handler.hasMessages(WebPlayHandler.STREAM_FORCE_PLAY_MESSAGE)) {
            return;
        }
        // Removed before acting, so the timer can't also start the site parse.
        activity.handler.removeMessages(WebPlayHandler.STREAM_FORCE_PLAY_MESSAGE);
        String stream = result == null ? null : result.toString().trim();
        // Only a trimmed answer starting with "http" counts as an address.
        if (status == 0 && stream != null && stream.startsWith("http")) {
            activity.playStream(stream, activity.getTypeParam(activity.streamModel.apiType));
        } else {
            activity.fetchStreamFromSite();
        }
    }
}
