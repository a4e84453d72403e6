package com.letv.tv.activity.playactivity.controllers;

import com.letv.tv.ad.AdApi;

/**
 * 提供正片前广告是否存在的信息。
 */
public interface IADFetcher {

    /**
     * 是否有前贴片广告
     */
    boolean hasPrevideoAD();

    /**
     * 广告抓取完成的回调
     */
    interface OnAdFetchedListener {
        /**
         * 当广告抓取完成。
         *
         * @param adApi 广告接口对象
         * @param hasPreAd true，有前贴，否则没有前贴广告。
         */
        void onFinishedFetchingAd(AdApi adApi, boolean hasPreAd);
    }

    /**
     * 添加广告监听
     */
    void addAdFetchListener(OnAdFetchedListener listener);
    /**
     * 移除广告监听
     */
    void removeAdFetchListener(OnAdFetchedListener listener);
}
