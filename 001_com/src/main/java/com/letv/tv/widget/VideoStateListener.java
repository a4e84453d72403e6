package com.letv.tv.widget;

/**
 * Hears the playing state of a {@link CustomerVideoView}: it starts, and it plays to its end.
 */
public interface VideoStateListener {
    int C_STATE_START = 1;
    int C_STATE_COMPLATE = 2;

    /**
     * state is one of the two constants above, start or completion.
     */
    void videoStateChange(int state);
}
