package com.letv.tv.player;

/**
 * What a player dialog holds while it shows, released when the dialog goes away.
 */
public interface Releasable {
    /**
     * Called when the dialog goes away, to free what it held while showing.
     */
    void release();
}
