package com.letv.sdk.component.ad.report;

/**
 * @ClassName: ILetvAdReportControl
 * @Description: 广告数据上报接口
 */
public interface ILetvAdReportControl {

    /**
     * 广告播放开始回调接口
     */
    void onAdPlayStarted();

    /**
     * 广告暂停回调接口
     */
    void onAdPlayPause();

    /**
     * 广告恢复回调接口
     */
    void onAdPlayResume();

    /**
     * 广告播放完成回调接口
     */
    void onAdPlayComplete();

    /**
     * 广告页面返回回调接口
     */
    void onAdPageBack();

    /**
     * 广告点击回调接口
     */
    void onAdPlayClick();

    /**
     * 广告播放进度回调接口
     */
    void onAdPlayProgress(int currentPosition);
}
