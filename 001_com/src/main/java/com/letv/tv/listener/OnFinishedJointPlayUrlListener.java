/*
 * Callback that delivers the finished play URL together with a list of full-screen ad elements.
 */
package com.letv.tv.listener;

import com.letv.ads.bean.AdElementMime;

import java.util.ArrayList;

/**
 * 播放地址拼接完成回调
 */
public interface OnFinishedJointPlayUrlListener {
    void finishedJointPlayUrl(String playUrl, ArrayList<AdElementMime> listFullScreenMime);
}
