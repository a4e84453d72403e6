/*
 * Single-method callback through which callers trigger the jump to playback.
 */
package com.letv.leso.common.config;

/**
 * 当用户点击播放时调启动播放页接口类
 */
public interface PlayInterface {
    void jumpToPlay();
}
