/*
 * Card type whose only difference from CommonImageCardView is the layout resource returned by
 * getPosterLayoutId; both constructors simply call the parent's.
 */
package com.letv.tv.uidesign.card;

import android.content.Context;
import android.util.AttributeSet;

import com.letv.tv.uidesign.R;

/**
 * 32_2104型卡片
 */
public class T322104NormalCardView extends CommonImageCardView {

    public T322104NormalCardView(Context context) {
        super(context);
    }

    public T322104NormalCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getPosterLayoutId() {
        return R.layout.view_32_2104_normal_card;
    }
}
