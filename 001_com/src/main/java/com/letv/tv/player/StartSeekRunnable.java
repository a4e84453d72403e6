package com.letv.tv.player;

/** After the seek that a prepared video starts with: play goes on. */
class StartSeekRunnable implements Runnable {
    private final PlayFragFor350 frag;

    StartSeekRunnable(PlayFragFor350 frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        // This runs later; if the screen has closed by then, play is not resumed.
        if (frag.getActivity() != null) {
            frag.resumePlayback();
        }
    }
}
