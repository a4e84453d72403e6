/*
 * An ImageSwitcher that enables a custom child drawing order and flips between normal and reversed
 * order each time an in-animation is set, so the children swap which one is drawn on top.
 */
package com.letv.tv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.ImageSwitcher;

public class ReoderImageSwitcher extends ImageSwitcher {

    public ReoderImageSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);

        setChildrenDrawingOrderEnabled(true);
    }

    private boolean reversed = true;

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // With two children, reversed order draws child 1 first and child 0 last, which puts child
        // 0 on top.
        return reversed ? childCount - 1 - i : i;
    }

    @Override
    public void setInAnimation(Animation aAnimation) {
        super.setInAnimation(aAnimation);
        reversed = !reversed;
    }

}
