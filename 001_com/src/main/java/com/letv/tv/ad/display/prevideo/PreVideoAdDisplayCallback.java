/*
 * Operations the player host gives a pre-video ad display: a view container, playing an ad or the
 * original URL, the player position, and jumps to payment.
 */
package com.letv.tv.ad.display.prevideo;

import android.widget.RelativeLayout;

import com.letv.tv.ad.display.AdDisplayCallback;

public interface PreVideoAdDisplayCallback extends AdDisplayCallback {
    RelativeLayout getViewContainer();

    void playAd(String playUrl);

    void playOriginUrl();

    /**
     * 播放器位置 player_pos
     */
    int getPlayerPosition();

    /**
     * 广告界面点击购买
     */
    void gotoPayGuideByAd();

    /**
     * 前贴片跳转
     */
    void gotoPayPageByAdJump(String jumpUrl);
}
