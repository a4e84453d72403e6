/*
 * RecyclerView that draws its focused child above its siblings on devices older than Lollipop. On
 * inflation it hands itself to ScreenUtils for scaling and ignores any exception thrown there.
 */
package com.letv.tv.home.view;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.letv.core.utils.ScreenUtils;

public class ScaledRecyclerView extends RecyclerView {

    public ScaledRecyclerView(final Context context) {
        super(context);
    }

    public ScaledRecyclerView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaledRecyclerView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        // The custom drawing order is used only below Lollipop, and only through the two- and
        // three-argument constructors.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setChildrenDrawingOrderEnabled(true);
        }
    }

    @Override
    protected int getChildDrawingOrder(final int childCount, final int i) {
        // Moves the focused child to the last drawing slot and shifts the later children forward
        // by one. Example: 5 children with focus at index 2 give the order 0, 1, 3, 4, 2. With no
        // focused child, the default order is used.
        final int index = indexOfChild(getFocusedChild());
        if (index < 0) {
            return super.getChildDrawingOrder(childCount, i);
        } else {
            if (i < index) {
                return i;
            } else if (i < childCount - 1) {
                return i + 1;
            }
        }
        return index;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            ScreenUtils.getInstance().scaleViewGroup(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
