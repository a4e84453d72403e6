package com.letv.tv.player;

/** A second after a held key's channel was switched to: the switch counts as done. */
class ResetSwitchTask implements Runnable {
    private final PlayLiveFrag frag;

    ResetSwitchTask(PlayLiveFrag frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        // There is no attachment check, so the switch is marked handled even after the screen has
        // left.
        frag.markSwitchHandled();
    }
}
