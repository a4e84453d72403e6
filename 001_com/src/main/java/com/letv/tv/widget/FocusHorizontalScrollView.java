/*
 * A horizontal scroll view that declares itself a FocusStateProvider but hands out no focus
 * handler, and keeps the context it was built with in a package-visible field.
 */
package com.letv.tv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import com.letv.tv.plugin.FocusRect;
import com.letv.tv.plugin.FocusStateProvider;

public class FocusHorizontalScrollView extends HorizontalScrollView implements FocusStateProvider {
    Context context;

    public FocusHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public FocusHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Returns null on every call, and being final no subclass can supply a FocusRect instead.
     */
    @Override
    public final FocusRect getFocusHandler() {
        return null;
    }
}
