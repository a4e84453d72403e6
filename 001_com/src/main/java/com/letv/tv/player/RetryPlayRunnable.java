package com.letv.tv.player;

/** A second after a server error: the screen plays its video once more. */
class RetryPlayRunnable implements Runnable {
    private final BasePlayFrag frag;

    RetryPlayRunnable(BasePlayFrag frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        // A screen that detaches within that second does not retry.
        if (frag.getActivity() != null) {
            frag.retryPlay();
        }
    }
}
