/*
 * Replaces focus and selection reporting with its own flags, so TextView sees the view as selected
 * whenever it draws or lays out, and as focused while setSelected(true) is in force.
 */
package com.letv.letvsearch.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewDebug;
import android.widget.TextView;

public class MarqueeTextView extends TextView {

    private boolean selected;
    private boolean scrolling;
    /**
     * Starts true and nothing here changes it, so both overrides depend only on the other two
     * flags.
     */
    private boolean enabled = true;

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isFocused() {
        return enabled && selected;
    }

    @Override
    @ViewDebug.ExportedProperty
    public boolean isSelected() {
        return enabled && scrolling;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        scrolling = enabled;
        super.onDraw(canvas);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        scrolling = enabled;
        return super.setFrame(l, t, r, b);
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        // Selecting clears scrolling, so isSelected reports false until the next draw or frame
        // change sets it back; deselecting sets it at once.
        this.scrolling = !selected;
        super.setSelected(selected);
    }
}
