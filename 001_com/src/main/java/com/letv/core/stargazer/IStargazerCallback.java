/*
 * Supplies request ids (album, app, position, video) and receives a VipPromotionInfo result or an
 * error.
 */
package com.letv.core.stargazer;

import com.letv.core.stargazer.model.VipPromotionInfo;

public interface IStargazerCallback {
    String getAlbumId();

    String getAppId();

    String getPosId();

    String getVideoId();

    void onError(String msg, String errorCode);

    void onSuccess(VipPromotionInfo vipPromotionInfo);
}
