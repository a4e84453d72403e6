/*
 * Callback contract for the vertical detail page's small-screen player controller, covering title
 * and charge-type updates, playback and tip notices, paid-content messages and interception state.
 */
package com.letv.tv.detail.verticaldetail.view.player;

public interface VerticalDetailControllerListener {
    void updateSmallTitleControllerTitle(boolean isVip, boolean isDisableDlna, String picture_url, String albumName, int maxBitrate, long madeTime, int videoType);

    void notifyAlbumChargeType(boolean vip);

    void notifyNewPlayBack();

    void notifyTipsMessage(String toastContent);

    void notifyTVODMessage(String titleText, String description, String money);

    void notifySmallInterceptType(boolean mIsInterceptType);

    void notifySmallScreenPlayerPgv();
}
