package com.letv.tv.player.util;

/** What a held seek key does on a playing screen: the first press, each repeat while held, the release. */
public interface KeySeekCallback {
    /**
     * Each method returns whether the key event is consumed.
     */
    boolean onSeekKeyDown(int keyCode);

    boolean onSeekKeyHold(int keyCode);

    boolean onSeekKeyUp(int keyCode);
}
