package com.letv.tv.player;

/**
 * Told which stream the user confirmed on the stream choice screen (its place in the player's
 * list).
 */
public interface SelectionListener {
    /**
     * The index is a place in the player's stream list.
     */
    void onStreamSelected(int index);
}
