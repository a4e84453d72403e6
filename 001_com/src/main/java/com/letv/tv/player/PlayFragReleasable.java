package com.letv.tv.player;

/** When a dialog over the video screen goes: the screen's pending messages go with it. */
class PlayFragReleasable implements Releasable {
    private final PlayFrag frag;

    PlayFragReleasable(PlayFrag frag) {
        this.frag = frag;
    }

    @Override
    public void release() {
        frag.playFragHandler.removeCallbacksAndMessages(null);
    }
}
