/*
 * Gives IStargazerCallback empty-string ids and no-op result handlers, leaving only getPosId for
 * subclasses to implement, so callers override just the hooks they need.
 */
package com.letv.core.stargazer;

import com.letv.core.stargazer.model.VipPromotionInfo;

public abstract class StargazerCallbackImpl implements IStargazerCallback {
    @Override
    public String getAppId() {
        return "";
    }

    @Override
    public String getVideoId() {
        return "";
    }

    @Override
    public String getAlbumId() {
        return "";
    }

    @Override
    public void onSuccess(VipPromotionInfo info) {
    }

    @Override
    public void onError(String msg, String errorCode) {
    }
}
