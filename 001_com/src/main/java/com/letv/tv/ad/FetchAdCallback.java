package com.letv.tv.ad;

/**
 * 获取广告数据回调
 */
public interface FetchAdCallback {

    /**
     * Called when an ad request begins.
     */
    void onStartFetchAd(AdApi adApi);

    /**
     * 获取广告回调
     * @param hasAd 是否有广告需要播放
     */
    void onFinishFetchAd(AdApi adApi, boolean hasAd);
}
