/*
 * Declares what a card view exposes to its renderer: the corner-overlap and compat-padding flags,
 * background access, minimum size, and shadow padding to apply.
 */
package com.letv.search.core.view;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Interface to wrap CardView rendering.
 */
interface CardViewDelegate {
	boolean getPreventCornerOverlap();
    void setCardBackground(Drawable drawable);
    boolean getUseCompatPadding();
    Drawable getCardBackground();
    void setMinWidthHeightInternal(int width, int height);
    View getCardView();
    void setShadowPadding(int left,int top,int right,int bottom);
}
