/*
 * Player notifications for the vertical detail page. VerticalDetailControllerObservable implements
 * it to relay each call to its registered listeners, and VerticalDetailControllerCallBack supplies
 * empty defaults.
 */
package com.letv.tv.verticaldetail.player;

/**
 * 竖版详情播放主界面播放器回调
 */
public interface VerticalDetailControllerListener {
    /***
     * 更新竖版详情页小控制器的信息
     */
    void updateSmallTitleControllerTitle(boolean isSelected, boolean isLive, String nextVideoTitle, String currentTitle,
                                         int nextVideoAid, long nextVideoVid, int liveState);

    void notifyAlbumChargeType(boolean one);

    void notifyNewPlayBack();

    void notifyTipsMessage(String message);

    void notifyTVODMessage(String title, String data, String link);

    void notifySmallInterceptType(boolean one);

    void notifySmallScreenPlayerPgv();
}
