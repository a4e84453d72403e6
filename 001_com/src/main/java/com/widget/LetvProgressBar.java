/*
 * Progress bar whose default style comes from progressBarStyleLetv, falling back to the platform
 * progressBarStyle when the theme does not define it. Before each draw, it resizes the progress
 * and secondary-progress layers of a LayerDrawable, provided they are GradientDrawables. Each
 * layer then spans from 0 to value / max of the content width, rounded to the nearest pixel. The
 * default ProgressBar drawing then paints those layers with the new bounds.
 */
package com.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.letv.core.log.Logger;
import com.quadatec.t2.account.R;

public class LetvProgressBar extends ProgressBar {
    private static final String TAG = "LetvProgressBar";
    /**
     * Debug logging runs only if this flag is set to true.
     */
    private static boolean DEBUG = false;

    public LetvProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (DEBUG) {
            Logger.print(TAG, "loaded theme name 2:" + getResources().getResourceName(defStyleAttr));
        }
    }

    public LetvProgressBar(Context context) {
        this(context, null);
    }

    public LetvProgressBar(Context context, AttributeSet attrs) {
        // Through this constructor the three-argument constructor logs first, then the lines
        // below.
        this(context, attrs, getDefaultStyleAttrRes(context));
        if (DEBUG) {
            Logger.print(TAG, "loaded theme:" + R.attr.progressBarStyleLetv);
            Logger.print(TAG, "loaded theme name 1:" + getResources().getResourceName(R.attr.progressBarStyleLetv));
        }
    }

    private static int getDefaultStyleAttrRes(Context context) {
        TypedValue defaultStyleAttr = new TypedValue();
        if (!context.getTheme().resolveAttribute(R.attr.progressBarStyleLetv, defaultStyleAttr, true)) {
            return android.R.attr.progressBarStyle;
        }
        return R.attr.progressBarStyleLetv;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int progress = getProgress();
        int secondaryProgress = getSecondaryProgress();
        // Only a LayerDrawable whose layers are GradientDrawables is adjusted; any other drawable
        // is drawn exactly as ProgressBar draws it.
        if (getProgressDrawable() != null && getProgressDrawable() instanceof LayerDrawable) {
            LayerDrawable progressLayerDrawable = (LayerDrawable) getProgressDrawable();
            Drawable progressDrawable = progressLayerDrawable.findDrawableByLayerId(android.R.id.progress);
            if (progressDrawable instanceof GradientDrawable) {
                GradientDrawable progressGradientDrawable = (GradientDrawable) progressLayerDrawable.findDrawableByLayerId(android.R.id.progress);
                Rect bounds = progressGradientDrawable.getBounds();
                // Only left and right are rewritten; top and bottom keep the drawable's current
                // bounds.
                bounds.left = 0;
                // Example: width 300 with 10 px padding on each side leaves 280. Progress 25 of
                // max 100 gives 25 * 280 / 100 + 0.5 = 70.5, which truncates to 70. A value of 0
                // sets right to 0 directly.
                if (progress == 0) {
                    bounds.right = 0;
                } else {
                    bounds.right = (int) ((((float) (progress) * (float) (getWidth() - getPaddingLeft() - getPaddingRight()))
                            / (float) (getMax())) + 0.5);
                }
                progressGradientDrawable.setBounds(bounds);
            }

            Drawable secondaryProgressDrawable = progressLayerDrawable.findDrawableByLayerId(android.R.id.secondaryProgress);
            if (secondaryProgressDrawable instanceof GradientDrawable) {
                GradientDrawable secondaryProgressGradientDrawable = (GradientDrawable) progressLayerDrawable.findDrawableByLayerId(android.R.id.secondaryProgress);
                Rect bounds = secondaryProgressGradientDrawable.getBounds();
                bounds.left = 0;
                if(secondaryProgress == 0){
                    bounds.right = 0;
                }else{
                    // Same rounding as the main layer: secondary 1 of max 3 with 280 px gives
                    // 93.33 + 0.5 = 93.83, so right becomes 93.
                    bounds.right = (int)((((float)(getWidth() - getPaddingLeft() - getPaddingRight()) * (float)(secondaryProgress))/(float)(getMax())+ 0.5));
                }
                secondaryProgressGradientDrawable.setBounds(bounds);
            }
        }
        // The default drawing runs after the resizing, so this frame uses the new layer bounds.
        super.onDraw(canvas);
    }
}
