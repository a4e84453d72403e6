package com.letv.tv.player;

/** Half a second after a topic video is prepared: in the small window its loading and buffer views go. */
class TopicsPreparedRunnable implements Runnable {
    private final PlayFragForVideoTopics frag;

    TopicsPreparedRunnable(PlayFragForVideoTopics frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        // Only in the small window, and only while the screen is still open.
        if (frag.getActivity() != null && !frag.fullScreen) {
            frag.showPausePicIfShown();
            frag.dismissBuffer();
        }
    }
}
