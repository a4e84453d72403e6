/*
 * A ScrollView that never hands focus to its children.
 */
package cn.com.zalrivik.norvarex.ott.ottview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrollviewNoFocus extends ScrollView {
    public ScrollviewNoFocus(Context context) {
        super(context);
    }

    public ScrollviewNoFocus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollviewNoFocus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning true without searching reports focus as already handled, so requestFocus on this
     * view neither moves focus into a child nor takes focus itself.
     */
    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        return true;
    }
}
