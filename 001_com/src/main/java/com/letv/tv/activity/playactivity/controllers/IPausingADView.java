/*
 * Contract for the ad view shown while playback is paused, handled as a controller view. Callers
 * show it with a title, ad data, a pay-guide flag and a column tag, then forward pause and resume,
 * key events, player preparation and loading state to it. Replay and buy-VIP actions are reported
 * through it.
 */
package com.letv.tv.activity.playactivity.controllers;

import android.graphics.Rect;
import android.view.KeyEvent;

import com.letv.tv.activity.playactivity.controllers.core.IControllerView;
import com.letv.tv.ad.model.AdVideoData;
import com.letv.tv.view.PlayPauseLayout;

public interface IPausingADView extends IControllerView {

    void show(String title, AdVideoData adVideoData, boolean showPayPlayGuide, String columnTag);

    void onPause();

    void onResume();

    boolean handleKey(int keyCode, KeyEvent keyEvent);

    boolean isShowing();

    void dismiss();

    void setPlayingInfo(String albumName, String playUrl);
    /**
     * player prepared之后的处理
     */
    void onPlayerPrepared();

    void setListener(PlayPauseLayout.PlayPauseAdViewListener listener);

    void destroy();

    /**
     * 展示正在努力加载的提示
     */
    void showLoading();

    /**
     * 播放器区域
     */
    Rect getPlayerBounds();

    /**
     * 上报广告重新播放动作
     */
    void reportrePlayAction();

    /**
     * 上报广告购买vip动作
     */
    void reportBuyVipAction();

    /**
     * 隐藏加载
     */
    void hideLoading();
}
