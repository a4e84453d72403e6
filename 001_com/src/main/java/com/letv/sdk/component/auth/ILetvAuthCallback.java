package com.letv.sdk.component.auth;

import com.letv.sdk.component.ad.ILetvAdApi;
import com.letv.tv.component.model.LetvVideoInfoBean;

/**
 * Callbacks for one playback preparation, roughly in order: video info, ad decision, ad info,
 * ready to play, or an error.
 */
public interface ILetvAuthCallback {
    /**
     * 从服务器获取到视频信息后的回调
     *
     * @param b
     */
    void onGetVideoInfo(LetvVideoInfoBean b);

    /**
     * 是否需要去请求广告
     *
     * @return
     */
    boolean needRequestAd();

    /**
     * 如果需要拉广告，拉到广告后的回调
     *
     * @param ad
     */
    void onGetAdInfo(ILetvAdApi ad);

    /**
     * 可以去调用播放的回调
     */
    void onReadyPlay(boolean success);

    /**
     * 数据请求出错的回调
     *
     * @param errorCode
     * @param errMsg
     */
    void onAuthError(String errorCode, String errMsg);

    /**
     * CDE 出错的回调
     *
     * @param error
     */
    void onCdeError(int error);
}
