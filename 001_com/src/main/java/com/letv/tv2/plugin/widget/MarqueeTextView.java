/*
 * A TextView whose isFocused and isSelected answers come from its own flags, not the real view
 * state. Both answers are false while marqueeEnabled is off. Otherwise isFocused follows the last
 * setSelected value. isSelected follows the marquee flag, which setSelected(true) clears and the
 * next onDraw or setFrame restores. An optional PanelView is told of each marqueeEnabled change
 * before the new value is stored.
 */
package com.letv.tv2.plugin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewDebug;
import android.widget.TextView;

public class MarqueeTextView extends TextView {

    /**
     * May stay null, in which case setMarqueeEnabled notifies nobody.
     */
    private PanelView focusListener;
    private boolean marqueeEnabled = true;
    private boolean marquee;
    private boolean selected;

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void setFocusListener(PanelView focusListener) {
        this.focusListener = focusListener;
    }

    public final void setMarqueeEnabled(boolean marqueeEnabled) {
        final PanelView listener = focusListener;
        if (listener != null) {
            listener.onMarqueeEnabledChanged(marqueeEnabled);
        }
        this.marqueeEnabled = marqueeEnabled;
    }

    @Override
    public boolean isFocused() {
        return marqueeEnabled && selected;
    }

    @ViewDebug.ExportedProperty
    @Override
    public boolean isSelected() {
        return marqueeEnabled && marquee;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: after setSelected(true) with marqueeEnabled on, isSelected reads false until
        // this draw sets marquee back to true.
        marquee = marqueeEnabled;
        super.onDraw(canvas);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        marquee = marqueeEnabled;
        return super.setFrame(l, t, r, b);
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        this.marquee = !selected;
        super.setSelected(selected);
    }
}
