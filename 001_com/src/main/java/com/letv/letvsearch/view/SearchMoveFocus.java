/*
 * Image view that setup places with a background drawable and that later calls move, or move and
 * resize, to given coordinates. With animation support, x and y animate for 200 ms from the last
 * stored position. Otherwise the view jumps by changing margins or x and y. setup must come first,
 * because it creates the RelativeLayout params that the non-animated resize casts and edits.
 */
package com.letv.letvsearch.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.letv.core.utils.DeviceUtils;
import com.letv.letvsearch.SearchDrawables;

public class SearchMoveFocus extends ImageView {
    private float focusWidth;
    private float focusHeight;
    private int focusX;
    private int focusY;
    private final int animDuration = 200;
    
    public SearchMoveFocus(Context context, AttributeSet attrs) { 
        super(context, attrs);
    }

    /**
     * The animated path stores the new size and position at once, so a call made mid-animation
     * starts from the new target. Resizing happens in FocusResizeUpdateListener on x updates, and
     * the non-animated path leaves the stored fields unchanged.
     */
    public final void moveAndResize(float width, float height, int x, int y) {
        if (DeviceUtils.isAnimationSupported()) {
            ObjectAnimator transXAni = ObjectAnimator.ofFloat(this, "x", focusX, x);
            ObjectAnimator transYAni = ObjectAnimator.ofFloat(this, "y", focusY, y);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(transXAni).with(transYAni);
            animatorSet.setDuration(animDuration);
            animatorSet.start();

            transXAni.addUpdateListener(new FocusResizeUpdateListener(this, width, height));

            focusX = x;
            focusY = y;
            focusWidth = width;
            focusHeight = height;
        } else {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
            lp.setMargins(x, y, 0, 0);
            lp.width = (int) width;
            lp.height = (int) height;
            setLayoutParams(lp);
        }
    }

    /**
     * Unlike moveAndResize, the non-animated branch sets x and y instead of margins, and the size
     * is kept.
     */
    public final void moveTo(int x, int y) {
        if (DeviceUtils.isAnimationSupported()) {
            ObjectAnimator transXAni = ObjectAnimator.ofFloat(this, "x", focusX, x);
            ObjectAnimator transYAni = ObjectAnimator.ofFloat(this, "y", focusY, y);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(transXAni).with(transYAni);
            animatorSet.setDuration(animDuration);
            animatorSet.start();

            focusX = x;
            focusY = y;
        } else {
            setX(x);
            setY(y);
        }
    }

    public final void setup(int width, int height, int x, int y) {
        focusWidth = width;
        focusHeight = height;
        focusX = x;
        focusY = y;

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) focusWidth, (int) focusHeight);
        lp.setMargins(x, y, 0, 0);

        setLayoutParams(lp);
        setBackgroundResource(SearchDrawables.moveFocusBackground);
    }
}
