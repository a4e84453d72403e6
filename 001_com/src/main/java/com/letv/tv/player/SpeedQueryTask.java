package com.letv.tv.player;

/** Every second while the controller shows: the download rate, shown by the screen. */
class SpeedQueryTask implements Runnable {
    private final BasePlayFrag frag;

    SpeedQueryTask(BasePlayFrag frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        // A detached screen neither queries nor shows the rate.
        if (frag.getActivity() != null) {
            frag.refreshSpeed(frag.queryDownloadRate());
        }
    }
}
