package com.letv.tv.control.letv.controller.newmenu.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Layout that takes part in focus: on a focus change it brings itself (and, as subclasses decide,
 * its ancestors) to the front and raises itself while it holds the focus.
 */
public class FocusProcessLayout extends RelativeLayout {

    public FocusProcessLayout(Context context) {
        this(context, null);
    }

    public FocusProcessLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusProcessLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Focusable by default, so the D-pad can land on it.
        setFocusable(true);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            // Only on gaining focus; losing it leaves the drawing order as it is.
            bringAncestorsToFront(true);
        }
        // translationZ exists only from API 21; older devices skip the raise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevated(gainFocus);
        }
    }

    /**
     * This form moves only this view within its parent; subclasses may reach further up.
     */
    protected void bringAncestorsToFront(boolean hasFocus) {
        if (getParent() != null) {
            getParent().bringChildToFront(this);
        }
    }

    protected void setElevated(boolean isElevated) {
        // 0.1 lifts it just above siblings at 0, so it draws over them.
        setTranslationZ(isElevated ? 0.1f : 0f);
    }
}
