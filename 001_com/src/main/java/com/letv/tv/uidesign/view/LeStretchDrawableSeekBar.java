/*
 * Seek bar that, before each draw, moves the right edge of its progress and secondary progress
 * drawables to the share of the inner width their values stand for. A LayerDrawable has only its
 * progress and secondaryProgress layers resized; any other drawable gets its bounds set directly.
 */
package com.letv.tv.uidesign.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;

/**
 * seekbar 背景 downloadprogress progress 随进度条横向拉伸的自定义进度条
 */
public class LeStretchDrawableSeekBar extends AppCompatSeekBar {

    public LeStretchDrawableSeekBar(Context context) {
        super(context);
    }

    public LeStretchDrawableSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeStretchDrawableSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Bounds must be updated before super draws the layers.
        updateDrawablesBounds();
        super.onDraw(canvas);
    }

    private void updateDrawablesBounds() {
        int width = getWidth() - getPaddingRight() - getPaddingLeft();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: inner width 400, max 100, progress 25 and secondary 50 give right edges 100 and
        // 200. A max of 0 with progress 0 gives NaN, which the int cast turns into 0.
        float progressScale = (float) getProgress() / (float) getMax();
        float secondaryProgressScale = (float) getSecondaryProgress() / (float) getMax();
        int secondaryProgressRight = (int) (width * secondaryProgressScale);
        int progressRight = (int) (width * progressScale);

        Drawable progressDrawable = getProgressDrawable();
        if (progressDrawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) progressDrawable;
            int layerCount = layerDrawable.getNumberOfLayers();
            for (int index = 0; index < layerCount; index++) {
                Drawable layer = layerDrawable.getDrawable(index);
                // Only the right edge changes; left, top and bottom keep the layer's current
                // bounds, and layers with other ids, such as the background, are left as they are.
                if (layerDrawable.getId(index) == android.R.id.progress) {
                    Rect rect = layer.copyBounds();
                    rect.right = progressRight;
                    layer.setBounds(rect);
                } else if (layerDrawable.getId(index) == android.R.id.secondaryProgress) {
                    Rect rect = layer.copyBounds();
                    rect.right = secondaryProgressRight;
                    layer.setBounds(rect);
                }
            }
        } else {
            // A plain drawable spans from 0 to the progress edge over the inner height, with no
            // padding offset added.
            progressDrawable.setBounds(0, 0, progressRight, height);
        }
    }
}
