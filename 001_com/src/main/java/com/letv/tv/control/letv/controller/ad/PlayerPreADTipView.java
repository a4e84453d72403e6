/*
 * Overlay layout for the ad tip: it inflates a fixed layout, keeps references to the top skip-ad
 * rows and their countdown text fields, and switches between a compact row and a normal row.
 * showPlayAdTip picks the row and remembers the choice. updateCountDown writes into the text field
 * of whichever row was chosen last, so showPlayAdTip should run first.
 */
package com.letv.tv.control.letv.controller.ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.tv.control.R;

/**
 * 前贴片广告提示视图：
 * 显示跳过广告的提示和广告倒计时。
 */
public class PlayerPreADTipView extends RelativeLayout {

    private TextView playerBottomRightPlayAdTip;
    private RelativeLayout playerBottomAdTip;
    private LinearLayout playerTopSkipAdSmall;
    private LinearLayout playerTopSkipAd;
    private TextView playerTopSkipAdPart4;
    private TextView playerTopSkipAdSmallPart2;

    /**
     * Set only by showPlayAdTip; it is false before the first call, so early countdowns go to the
     * normal row's field.
     */
    private boolean isSmall;

    public PlayerPreADTipView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_player_pre_ad_tip, this);
        // Makes the overlay fill its parent in both directions.
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        playerBottomRightPlayAdTip = (TextView) findViewById(R.id.player_bottom_right_play_ad_tip);
        playerBottomAdTip = (RelativeLayout) findViewById(R.id.player_bottom_ad_tip);
        // 非常规、非导航模式
        playerTopSkipAdSmall = (LinearLayout) findViewById(R.id.player_top_skip_ad_small);
        playerTopSkipAdSmallPart2 = (TextView) findViewById(R.id.player_top_skipad_small_prompt2);
        // 常规、导航模式
        playerTopSkipAd = (LinearLayout) findViewById(R.id.player_top_skip_ad);
        playerTopSkipAdPart4 = (TextView) findViewById(R.id.player_top_skipad_prompt4);

        // The bottom tip container starts hidden.
        playerBottomAdTip.setVisibility(View.GONE);
    }

    public void showPlayAdTip(String playAdTip, boolean isSmall, boolean isSuspend) {

        // 设置右下角提示文字
        playerBottomRightPlayAdTip.setText(playAdTip);

        // 情况1：小窗|悬浮窗
        // 情况2：其他窗口
        boolean isMiniSize = isSmall || isSuspend;
        // Small and suspend windows share the compact row, and exactly one of the two rows is
        // visible afterwards.
        if (isMiniSize) {
            playerTopSkipAd.setVisibility(View.GONE);
            playerTopSkipAdSmall.setVisibility(View.VISIBLE);
            this.isSmall = true;
        } else {
            playerTopSkipAd.setVisibility(View.VISIBLE);
            playerTopSkipAdSmall.setVisibility(View.GONE);
            this.isSmall = false;
        }
    }

    public void updateCountDown(int time, boolean unsafeThreeDigits) {
        if (isSmall) {
            // Spaces pad both sides of the number: 7 prints " 07 ", or " 007 " with three digits;
            // larger values print in full.
            playerTopSkipAdSmallPart2.setText(String.format(unsafeThreeDigits ? " %03d " : " %02d ", time));
        } else {
            playerTopSkipAdPart4.setText(String.format(unsafeThreeDigits ? " %03d " : " %02d ", time));
        }
    }

}
