/*
 * Banner view, pinned to the top of its RelativeLayout parent, that shows a promotion title and a
 * purchase button. setIsTVOD must be called before setPromotionInfo, because the flag chooses
 * between promotion text with fallbacks and fixed TVOD text.
 */
package com.letv.tv.control.letv.controller.toptip;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.stargazer.model.VipPromotionInfo;
import com.letv.tv.control.R;

/**
 * 播放页顶部banner
 */

public class PlayerTopTipView extends RelativeLayout {

    private boolean isTVOD;

    public PlayerTopTipView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates into this layout, then sets full-width, wrap-height params aligned to the
        // parent's top.
        LayoutInflater.from(context).inflate(R.layout.view_player_top_tip, this);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        setLayoutParams(layoutParams);
    }

    public void setPromotionInfo(VipPromotionInfo promotionInfo) {
        TextView title = (TextView) findViewById(R.id.play_vip_top_title);
        // In the TVOD branch promotionInfo is never read, so fixed texts are used for both the
        // title and the button.
        if (!isTVOD) {
            String vipTitle = promotionInfo.getTitle();
            if (TextUtils.isEmpty(vipTitle)) {
                vipTitle = "会员专享试看即将结束，优惠活动别错过";
            }
            title.setText(vipTitle);
        } else {
            title.setText("正在试看，购买观看完整内容");
        }

        Button btn = (Button) findViewById(R.id.play_vip_top_btn);
        String btnText = null;
        if (!isTVOD) {
            // Only the first button's title is used; a null or empty list, or an empty title,
            // falls back to the default label.
            if (promotionInfo.getButtons() != null && !promotionInfo.getButtons().isEmpty()) {
                btnText = promotionInfo.getButtons().get(0).getTitle();
            }
            if (TextUtils.isEmpty(btnText)) {
                btnText = "立即购买";
            }
        } else {
            btnText = "购买本片";
        }
        btn.setText(btnText);
    }

    public void setIsTVOD(boolean isTVOD) {
        this.isTVOD = isTVOD;
    }
}
