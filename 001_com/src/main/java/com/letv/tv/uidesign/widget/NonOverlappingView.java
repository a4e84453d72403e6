/*
 * Plain view that tells the framework its drawing never overlaps, so a partly transparent alpha
 * can be applied without an offscreen layer.
 */
package com.letv.tv.uidesign.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A {@link View} that opts-into non-overlapping rendering optimizations.
 */
class NonOverlappingView extends View {

    public NonOverlappingView(Context context) {
        this(context, null);
    }

    public NonOverlappingView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public NonOverlappingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }

}
