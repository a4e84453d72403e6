/*
 * Extends MultiLineTextView to report back after each layout pass, by calling onLineCountChecked
 * on an optional LayoutListener.
 */
package com.letv.leso.view;

import android.content.Context;
import android.util.AttributeSet;

import com.letv.search.plugin.common.view.MultiLineTextView;

public class LayoutedTextView extends MultiLineTextView {

    private LayoutListener layoutListener;

    public LayoutedTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setLayoutListener(final LayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (layoutListener != null) {
            // The listener runs after super.onLayout, so it sees this pass's layout; it fires on
            // every pass, even when changed is false.
            layoutListener.onLineCountChecked(this);
        }
    }
}
