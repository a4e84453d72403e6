/*
 * A focus highlight that either jumps onto a view with a short fade-in (showAt) or slides
 * horizontally toward one (animateTo). Both read the target's global visible rect into the shared
 * globalRect and add offsetX. showAt also adds offsetY. showAt positions the view by layout
 * margins, while animateTo moves it by setX. showAt therefore ends any running slide and clears
 * translation first.
 */
package com.letv.tv.permission.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import com.letv.core.scaleview.ScaleView;
import com.letv.tv.R;

public class HighlightView extends ScaleView implements Animator.AnimatorListener {

    private ObjectAnimator animator;
    private boolean animating = false;
    private ViewGroup.MarginLayoutParams marginParams;

    private Rect globalRect = new Rect();

    protected int offsetX;
    protected int offsetY;
    protected int offsetWidth;
    protected int offsetHeight;

    public HighlightView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setFocusable(false);
        setDrawingCacheEnabled(false);
        setBackgroundResource(R.drawable.libpermission_play_program_list_focus);
    }

    /**
     * The layout params must be MarginLayoutParams, or the cast below throws.
     */
    public synchronized void showAt(View v) {
        if (v == null) {
            return;
        }
        if (animator != null) {
            // end() jumps the slide to its final value before the view is repositioned.
            animator.end();
        }
        setVisibility(View.GONE);
        marginParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        v.getGlobalVisibleRect(globalRect);
        // setX works by changing translationX, so clearing it lets the margins alone place the
        // view.
        setTranslationX(0);
        setTranslationY(0);
        setScaleX(1);
        setScaleY(1);
        // For example, a target whose left is 300 with offsetX of -10 gives a leftMargin of 290.
        marginParams.leftMargin = globalRect.left + offsetX;
        marginParams.topMargin = globalRect.top + offsetY;
        super.setLayoutParams(marginParams);
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(100);
        startAnimation(animation);
        setVisibility(View.VISIBLE);
    }

    public synchronized void animateTo(View view, View parent, int time) {

        if (view == null) {
            return;
        }

        view.getGlobalVisibleRect(globalRect);

        animating = true;
        if (animator != null) {
            // cancel() stops at the current value, so the new slide starts from wherever getX()
            // now is.
            animator.cancel();
        }

        view.getGlobalVisibleRect(globalRect);

        int destX = globalRect.left + offsetX;

        // The "xcoor" property calls setXcoor. For example, with getX() at 100, a target left of
        // 400 and offsetX of 8, the view slides from 100 to 408 over time milliseconds.
        animator = ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat("xcoor", getX(), destX));
        animator.setDuration(time);
        animator.start();
    }

    public synchronized void animateToView(View view) {
        // Uses a fixed 150 ms slide.
        animateTo(view, null, 150);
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
        animating = true;
    }

    public void setHeight(float height) {
        // Resizes by scaling, not by layout. A requested 120 on a 60-pixel-high view gives a
        // scaleY of 2, and before layout getHeight() is 0, so the scale is infinite.
        setScaleY(height / getHeight());
    }

    public void setWidth(float width) {
        setScaleX(width / getWidth());
    }

    public void setXcoor(float x) {
        // Setter for the "xcoor" property that property animators use.
        setX(x);
    }

    public void setYcoor(float y) {
        setY(y);
    }

}
