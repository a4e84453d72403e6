/*
 * Draws a focus frame that follows list items. setAnthorView moves and resizes this view around
 * the given anchor, or around a descendant tagged focus, using its window position and fixed
 * padding. The animator listener callbacks only track whether an animation is running, and the
 * four float setters each write one layout-param field and reapply the params.
 */
package com.le.lepay.unitedsdk.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * <p>Class: ListFocusView
 * <p/>
 * <p>Description:跟随列表条目的焦点框
 */
public class ListFocusView extends View implements Animator.AnimatorListener {
    protected View anchorView;
    protected String focusTag = "focus";
    protected int offsetX = 10;
    protected int offsetY = 10;
    protected int extraWidth = 20;
    protected int extraHeight = 20;
    protected int duration = 100;
    /**
     * True between an animation's start and its end or cancel.
     */
    private boolean animating = false;
    private ObjectAnimator animator;

    public ListFocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
    }

    public View getAnthorView() {
        return anchorView;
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

    public void setAnthorView(final View anthorView) {
        if (anthorView == null) {
            return;
        }

        // Jumps any running animation to its end before the new placement is written, so the new
        // values are applied last.
        if (animator != null) {
            animator.end();
        }
        setVisibility(GONE);
        this.anchorView = anthorView;
        View theFocusView = anthorView;
        if (anchorView.findViewWithTag(focusTag) != null) {
            theFocusView = anchorView.findViewWithTag(focusTag);
        }
        // Requires layout params that are MarginLayoutParams; unlike the float setters, there is
        // no null check here.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
        int w = theFocusView.getWidth();
        int h = theFocusView.getHeight();
        int xy[] = new int[2];
        theFocusView.getLocationInWindow(xy);

        // Grows the frame by 20 pixels and shifts it 10 up and left, which centres it: a 100x50
        // target at (200, 300) gives a 120x70 frame at (190, 290).
        lp.width = (w + extraWidth);
        lp.height = (h + extraHeight);
        lp.leftMargin = xy[0] - offsetX;
        lp.topMargin = xy[1] - offsetY;
        setX(lp.leftMargin);
        setY(lp.topMargin);

        // Clears the translation that setX and setY produced, so the position is carried by the
        // new margins once layout runs.
        setTranslationX(0);
        setTranslationY(0);
        super.setLayoutParams(lp);
        setVisibility(VISIBLE);
    }

    public void setDuration(int time) {
        this.duration = time;
    }

    public void setHeight(float height) {
        ViewGroup.MarginLayoutParams left = (ViewGroup.MarginLayoutParams) getLayoutParams();
        if (left!=null){
            left.height = (int) height;
            super.setLayoutParams(left);
        }
    }

    public void setWidth(final float width) {
        ViewGroup.MarginLayoutParams left = (ViewGroup.MarginLayoutParams) getLayoutParams();
        if (left != null) {
            left.width = (int) width;
            super.setLayoutParams(left);
        }
    }

    public void setXcoor(float xcoor) {
        ViewGroup.MarginLayoutParams left = (ViewGroup.MarginLayoutParams) getLayoutParams();
        if (left!=null){
            left.leftMargin = (int) xcoor;
            super.setLayoutParams(left);
        }
    }

    public void setYcoor(float ycoor) {
        ViewGroup.MarginLayoutParams left = (ViewGroup.MarginLayoutParams) getLayoutParams();
        if (left != null) {
            left.topMargin = (int) ycoor;
            super.setLayoutParams(left);
        }
    }

}
