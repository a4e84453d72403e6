/*
 * Personal-center play-record card that keeps all CommonRecordCardView behavior and only supplies
 * its own layout through getPosterLayoutId.
 */
package com.letv.tv.home.template.card;

import android.content.Context;
import android.util.AttributeSet;

import com.letv.tv.home.R;

/**
 * 个人中心播放记录
 */

public class MineRecordCardView extends CommonRecordCardView {
    public MineRecordCardView(Context context) {
        super(context);
    }

    public MineRecordCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getPosterLayoutId() {
        return R.layout.le_home_mine_card_record;
    }
}
