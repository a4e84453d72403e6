/*
 * A ProgressBar that resizes its own progress layers before each draw. When the progress drawable
 * is a LayerDrawable whose progress and secondaryProgress layers are GradientDrawables, each
 * layer's bounds start at 0. Their right edge is set to the content width scaled by that layer's
 * value over getMax(). Other drawable types are drawn by ProgressBar unchanged.
 */
package com.letv.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.letv.core.R;
import com.letv.core.log.Logger;

public class LetvProgressBar extends ProgressBar {

    private static final String TAG = "LetvProgressBar";
    private static final boolean DEBUG = false;

    public LetvProgressBar(Context context) {
        this(context, null);
    }

    public LetvProgressBar(Context context, AttributeSet attrs) {
        // Uses progressBarStyleLetv when the theme defines it, otherwise the platform
        // progressBarStyle.
        this(context, attrs, context.getTheme().resolveAttribute(R.attr.progressBarStyleLetv, new TypedValue(), true) ? R.attr.progressBarStyleLetv : android.R.attr.progressBarStyle);
    }

    public LetvProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        GradientDrawable secondaryGradientDrawable = null;

        int p = getProgress();
        int sp = getSecondaryProgress();

        Drawable drawable = getProgressDrawable();
        if(null != drawable && drawable instanceof LayerDrawable){
            LayerDrawable progressDrawable = (LayerDrawable) getProgressDrawable();
            Drawable primaryDrawableRes = progressDrawable.findDrawableByLayerId(android.R.id.progress);
            if (primaryDrawableRes instanceof GradientDrawable) {
                GradientDrawable primaryGradientDrawable = (GradientDrawable) progressDrawable.findDrawableByLayerId(android.R.id.progress);
                Rect r = primaryGradientDrawable.getBounds();
                r.left = 0;
                if(p == 0){
                    // Zero progress gets a zero-width layer, so an empty bar shows none of the
                    // primary layer.
                    r.right = 0;
                } else {
                    // Adding 0.5 before truncating rounds to the nearest pixel. For width 300 with
                    // padding 10 each side, the content width is 280; progress 25 of 100 gives 0.5
                    // + 70 = 70.5, so the right edge is 70.
                    r.right = (int) (0.5 + p * (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / getMax());
                }
                if(DEBUG) Logger.print(TAG, "onDraw: primary r.left = " + r.left + ", r.right = " + r.right);
                primaryGradientDrawable.setBounds(r);
            }
            Drawable secondaryDrawableRes = progressDrawable.findDrawableByLayerId(android.R.id.secondaryProgress);
            if (secondaryDrawableRes instanceof GradientDrawable) {
                secondaryGradientDrawable = (GradientDrawable) progressDrawable.findDrawableByLayerId(android.R.id.secondaryProgress);
                Rect r = secondaryGradientDrawable.getBounds();
                r.left = 0;
                if(sp == 0){
                    r.right = 0;
                } else {
                    // Same rule as the primary layer: for sp 40 of 100 on a 280-pixel content
                    // width, 0.5 + 112 truncates to 112.
                    r.right = (int) (0.5 + (getWidth() - getPaddingLeft() - getPaddingRight()) * (float)sp/getMax());
                }
                if(DEBUG) Logger.print(TAG, "onDraw: secondary r.left = " + r.left + ", r.right = " + r.right);
                secondaryGradientDrawable.setBounds(r);
            }
        }
        // The bounds are set before the ProgressBar draws, so the resized layers appear in this
        // same frame.
        super.onDraw(canvas);
    }
}
