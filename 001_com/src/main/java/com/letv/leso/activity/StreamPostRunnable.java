package com.letv.leso.activity;

/**
 * Plays a stream found off the main thread, on the main thread, unless the page is gone.
 */
final class StreamPostRunnable implements Runnable {

    private final WebPlayActivity activity;
    private final String url;
    private final String referer;

    StreamPostRunnable(WebPlayActivity activity, String url, String referer) {
        this.activity = activity;
        this.url = url;
        this.referer = referer;
    }

    @Override
    public void run() {
        // The page may be destroyed between posting and running; the stream is then dropped.
        if (!activity.destroyed) {
            activity.playStream(url, referer);
        }
    }
}
