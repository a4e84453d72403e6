/*
 * Declares the callback through which the video view reports player state changes.
 */
package com.letv.tv.videoview.Interface;

public interface OnVideoViewStateChangeListener {

    /**
     * 调用这个接口方法做播放器的状态通知
     * 
     * @param message
     */
    public void onChange(int message);
}
