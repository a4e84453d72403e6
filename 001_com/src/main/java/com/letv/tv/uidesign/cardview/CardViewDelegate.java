package com.letv.tv.uidesign.cardview;

import android.graphics.drawable.Drawable;

/**
 * Interface that defines CardView functionality for each backward compatible
 * implementation.
 *
 */
interface CardViewDelegate {
    void setBackgroundDrawable(Drawable background);

    Drawable getBackground();

    /**
     * Insets in pixels, one per side, given in left, top, right, bottom order.
     */
    void setShadowPadding(int left, int top, int right, int bottom);

    boolean getPreventCornerOverlap();

    float getRadius();

    boolean getUseCompatPadding();
}
