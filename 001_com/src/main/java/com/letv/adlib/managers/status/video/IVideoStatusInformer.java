package com.letv.adlib.managers.status.video;

import android.graphics.Rect;

/**
 * 视频状态通知接口
 *
 */
public interface IVideoStatusInformer {

    /**
     * 当视频开始播放时调用
     */
    public void OnVideoStart();

    /**
     * 当视频暂停时调用
     */
    public void OnVideoPause(boolean isLinearAd);

    /**
     * 当视频恢复播放时调用
     */
    public void OnVideoResume(boolean isLinearAd);

    /**
     * 当用户退出APP时，回调
     */
    public void OnActivityExit();

    /**
     * 当APP暂停时调用
     */
    public void OnActivityPause();

    /**
     * 当APP恢复时调用
     */
    public void OnActivityResume();

    /**
     * 当视频播放结束时调用
     */
    public void OnVideoComplete();

    /**
     * 当视频窗口发生改变时调用
     */
    public void OnVideoResize(Rect rect);

    /**
     * 释放资源
     */
    public void destory();

    /**
     * 当视频出错时调用
     */
    public void onVideoError();

}
