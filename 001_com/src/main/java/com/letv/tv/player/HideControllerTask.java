package com.letv.tv.player;

/** Hides or shows the play controller of a playing screen. */
class HideControllerTask implements Runnable {
    private final BasePlayFrag frag;

    HideControllerTask(BasePlayFrag frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        // The fragment's method decides what shows.
        frag.hidePlayController();
    }
}
