package com.letv.leso.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The sliding row of the older search board and detail pages: the plugin's scroll view, whose
 * drags and flings go to the page's OnTabSelectedListener, and which the page slides with slideTo.
 */
public class LesoHorizontalScrollView extends com.letv.search.plugin.common.view.LesoHorizontalScrollView {

    public LesoHorizontalScrollView(Context context) {
        super(context);
    }

    public LesoHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LesoHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getPageWidth() {
        // A page is the fixed t_dimen_2100dp dimension, not the view's own width. Slides therefore
        // step by that amount whatever size the view is.
        return getResources().getDimensionPixelSize(com.letv.leso.common.R.dimen.t_dimen_2100dp);
    }
}
