/*
 * Callbacks an auth control uses to ask whether ads are wanted and to deliver video info, ad info,
 * auth or CDE errors, and the final ready-to-play signal.
 */
package com.letv.tv.component.auth;

import com.letv.tv.component.ad.ILetvAdApi;
import com.letv.tv.component.model.LetvVideoInfoBean;

public interface ILetvAuthCallback {

    /**
     * 是否需要请求广告
     */
    boolean needRequestAd();

    /**
     * 获取视频信息回调
     */
    void onGetVideoInfo(LetvVideoInfoBean videoInfo);

    /**
     * 获取广告信息回调
     */
    void onGetAdInfo(ILetvAdApi adApi);

    /**
     * 认证失败
     */
    void onAuthError(String errorCode, String errorMag);

    /**
     * cde地址获取失败
     */
    void onCdeError(int errorCode);

    /**
     * 已经准备好播放
     */
    void onReadyPlay(boolean success);
    
}
