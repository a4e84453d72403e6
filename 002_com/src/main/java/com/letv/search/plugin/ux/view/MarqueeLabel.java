/*
 * Text view that, whenever it is deselected, removes any posted run of its MarqueeSelectRunnable
 * (built with this view) before handing the new state to the base class.
 */
package com.letv.search.plugin.ux.view;

import android.content.Context;
import android.util.AttributeSet;

import com.letv.core.scaleview.ScaleTextView;

public class MarqueeLabel extends ScaleTextView {
    private Runnable scrollRunnable = new MarqueeSelectRunnable(this);

    public MarqueeLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeLabel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSelected(boolean selected) {
        if (!selected) {
            MarqueeLabel.this.removeCallbacks(MarqueeLabel.this.scrollRunnable);
        }
        super.setSelected(selected);
    }
}
