/*
 * Callback that reports a video view's state as an integer code.
 */
package com.letv.playlib.player.Interface;

public interface OnVideoViewStateChangeListener {

    void onChange(int state);
}
