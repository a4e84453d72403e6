package com.letv.tv.control.letv.controller.tip;

/**
 * Skip of the title and the end credits, as the player helper and the bottom menu call it.
 */
public interface ISkipControl {

    void setSkipHeadTime();

    /**
     * Clears the once-per-video mark so the next start checks the skip again.
     */
    void reSetSeek();

    void checkSkip();
}
