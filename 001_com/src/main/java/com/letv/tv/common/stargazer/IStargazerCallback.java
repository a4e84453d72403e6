/*
 * Supplies the ids a promotion lookup needs, then receives either the matched promotion or an
 * error code and message.
 */
package com.letv.tv.common.stargazer;

import com.letv.core.stargazer.model.VipPromotionInfo;

public interface IStargazerCallback {
    String getPosId();
    String getVideoId();
    String getAlbumId();
    String getAppId();

    void onSuccess(VipPromotionInfo vipPromotionInfo);
    void onError(String code, String msg);
}
