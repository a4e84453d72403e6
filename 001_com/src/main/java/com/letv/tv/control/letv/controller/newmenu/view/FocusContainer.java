/*
 * A focus-processing layout that, when its base class calls, raises itself and its ancestors above
 * their siblings and sets a small elevation. bringAncestorsToFront walks up through every View
 * ancestor and brings the child on the path to the front, leaving child order inside any
 * VerticalDetailBaseRecyclerView unchanged. setElevated sets translationZ of 0.1 or 0 on itself
 * and keeps climbing only while the parent is a VerticalDetailBaseRecyclerView.
 */
package com.letv.tv.control.letv.controller.newmenu.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import com.letv.tv.uidesign.view.VerticalDetailBaseRecyclerView;

public class FocusContainer extends FocusProcessLayout {

    public FocusContainer(Context context) {
        super(context, null);
    }

    public FocusContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final void bringAncestorsToFront(boolean hasFocus) {
        View child = this;
        ViewParent parent = getParent();
        while (parent instanceof View) {
            if (!(parent instanceof VerticalDetailBaseRecyclerView)) {
                // Recycler children keep their order; all other ancestors reorder.
                parent.bringChildToFront(child);
            }
            child = (View) parent;
            parent = parent.getParent();
        }
        requestLayout();
        invalidate();
    }

    @TargetApi(21)
    @Override
    protected void setElevated(boolean isElevated) {
        View v = this;
        while (true) {
            // setTranslationZ needs API 21; for example, with a recycler parent both this view and
            // the recycler get 0.1, and the loop stops at the recycler's non-recycler parent.
            float z = isElevated ? 0.1f : 0.0f;
            v.setTranslationZ(z);
            ViewParent parent = v.getParent();
            if (parent instanceof VerticalDetailBaseRecyclerView) {
                v = (View) parent;
            } else {
                return;
            }
        }
    }
}
