package com.letv.tv.player;

import android.view.View;

/** A second after a number no channel has: the typed digits are dropped and the number hidden. */
class NoChannelTask implements Runnable {
    private final PlayLiveFrag frag;

    NoChannelTask(PlayLiveFrag frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        // Emptying the buffer lets the next digit start a fresh number. attached may be null.
        frag.numberBuffer.delete(0, frag.numberBuffer.length());
        if (frag.attached != null) {
            frag.attached.setVisibility(View.GONE);
        }
    }
}
