/*
 * A ScaleTextView that always reports itself as focused and ignores real focus changes, so text
 * set to scroll keeps moving whether or not the view has focus. Each constructor also makes the
 * view focusable.
 */
package com.letv.search.plugin.detail.leanback.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.letv.core.scaleview.ScaleTextView;

/**
 * 可以滚动显示的ScaleTextView
 */
public class AutoMarqueeScaleView extends ScaleTextView {

    public AutoMarqueeScaleView(Context context) {
        super(context);
        setFocusable(true);
    }

    public AutoMarqueeScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
    }

    public AutoMarqueeScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFocusable(true);
    }

    //让View一直处于焦点获取状态
    @Override
    public boolean isFocused() {
        // TextView checks isFocused when it decides whether to run its marquee, so returning true
        // keeps the scrolling going.
        return true;
    }

    //忽略焦点变化，不调用父类实现
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {

    }

}
