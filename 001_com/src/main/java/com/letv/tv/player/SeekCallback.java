package com.letv.tv.player;

/** Told once when the seek that a screen asked for is done. */
public interface SeekCallback {
    /**
     * Called once for each seek a screen asks for.
     */
    void onSeekFinished();
}
