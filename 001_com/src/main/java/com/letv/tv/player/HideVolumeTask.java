package com.letv.tv.player;

/** Hides or shows the left volume panel of a playing screen. */
class HideVolumeTask implements Runnable {
    private final BasePlayFrag frag;

    HideVolumeTask(BasePlayFrag frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        // The fragment's method decides what shows.
        frag.hideVolumePanel();
    }
}
