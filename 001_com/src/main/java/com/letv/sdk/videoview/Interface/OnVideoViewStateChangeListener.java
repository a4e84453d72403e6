/*
 * Single-method callback that reports a video view state change as an int.
 */
package com.letv.sdk.videoview.Interface;

public interface OnVideoViewStateChangeListener {

    void onChange(int viewType);
}
