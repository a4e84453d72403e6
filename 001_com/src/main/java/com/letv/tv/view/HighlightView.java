/*
 * A focus highlight view that keeps an animating flag through its animator callbacks. It offers
 * property setters that let an animator resize it by scale and move it by absolute coordinates.
 */
package com.letv.tv.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.letv.core.scaleview.ScaleView;
import com.letv.tv.R;

public class HighlightView extends ScaleView implements Animator.AnimatorListener {

    private boolean animating = false;
    private Rect visibleRect = new Rect();

    public HighlightView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setFocusable(false);
        setDrawingCacheEnabled(false);
        setBackgroundResource(R.drawable.play_program_list_focus);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        animating = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animating = false;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Only these callbacks change the flag.
        animating = true;
    }

    public void setHeight(float height) {
        // For example, a height of 90 on a 45-pixel-high view gives a scaleY of 2, and the result
        // is infinite if the view is not yet laid out.
        setScaleY(height / getHeight());
    }

    public void setWidth(float width) {
        setScaleX(width / getWidth());
    }

    public void setXcoor(float x) {
        // Moves the view via setX, which changes translationX rather than the layout position.
        setX(x);
    }

    public void setYcoor(float y) {
        setY(y);
    }

}
