package com.letv.leso.activity;

import com.letv.leso.stream.StreamResolver;

/**
 * A parsed stream's final address (after its redirects) goes to the player, with the page as
 * referer.
 */
final class StreamResolveCallback implements StreamResolver.Callback {

    private final WebPlayActivity activity;

    StreamResolveCallback(WebPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResolved(String url) {
        // The page's own address (activity.url) is the referer, not the resolved one.
        activity.postStream(url, activity.url);
    }
}
