package com.letv.tv.player;

/** Hides or shows the right volume panel of a playing screen. */
class HideSecondVolumeTask implements Runnable {
    private final BasePlayFrag frag;

    HideSecondVolumeTask(BasePlayFrag frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        // The fragment's method decides what shows.
        frag.hideSecondVolumePanel();
    }
}
