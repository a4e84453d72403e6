/*
 * Adapter for IStargazerCallback that returns empty ids and ignores both results, so a subclass
 * must supply only getPosId and override the results it needs.
 */
package com.letv.tv.common.stargazer;

import com.letv.core.stargazer.model.VipPromotionInfo;

public abstract class StargazerCallbackImpl implements IStargazerCallback {
    @Override
    public String getVideoId() {
        return "";
    }

    @Override
    public String getAlbumId() {
        return "";
    }

    @Override
    public String getAppId() {
        return "";
    }

    @Override
    public void onSuccess(VipPromotionInfo vipPromotionInfo) {

    }

    @Override
    public void onError(String code, String msg) {

    }
}
