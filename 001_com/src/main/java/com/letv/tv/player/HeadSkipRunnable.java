package com.letv.tv.player;

/** After the jump past a video's opening: the controller shows where play starts. */
class HeadSkipRunnable implements Runnable {
    private final PlayFrag frag;

    HeadSkipRunnable(PlayFrag frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        if (frag.getActivity() != null) {
            // Menu data is added before the controller shows, so the controller shows the new
            // start.
            frag.addThirdMenuData();
            frag.showPlayController();
        }
    }
}
