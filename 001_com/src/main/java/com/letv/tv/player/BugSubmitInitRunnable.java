package com.letv.tv.player;

/**
 * Once the bug report overlay is laid out, it takes the focus.
 */
class BugSubmitInitRunnable implements Runnable {
    private final BaseFrag frag;

    BugSubmitInitRunnable(BaseFrag frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        // This runs after layout, so the focus target exists when it is requested.
        frag.requestDefaultFocus();
    }
}
