package com.letv.tv.player;

/** Half a second after a video is prepared: the picture's shown size is read and the player centred on it. */
class PreparedDelayRunnable implements Runnable {
    private final PlayFragFor350 frag;

    PreparedDelayRunnable(PlayFragFor350 frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        // If the screen or the view is gone after the half second, there is nothing to lay out.
        if (frag.getActivity() == null || frag.playView == null) {
            return;
        }
        // The shown size is stored on the screen before changePlayViewLayout is called with the
        // screen.
        frag.surfaceShowWidth = frag.playView.getShowWidth();
        frag.surfaceShowHeight = frag.playView.getShowHeight();
        PlayFragFor350.changePlayViewLayout(frag);
    }
}
