/*
 * SeekBar that resizes its progress drawables before each draw, so the filled layers are stretched
 * to the progress width. Widths are the progress fractions of max applied to the width inside the
 * padding. Bounds are set on the progress and secondary-progress layers of a LayerDrawable, or on
 * the whole drawable otherwise.
 */
package com.letv.playlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class StretchDrawableSeekBar extends SeekBar{

    public StretchDrawableSeekBar(Context context){
        super(context);
    }

    public StretchDrawableSeekBar(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public StretchDrawableSeekBar(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Bounds are updated before super.onDraw so each frame draws with the current progress
        // values.
        updateDrawablesBounds();
        super.onDraw(canvas);
    }

    private void updateDrawablesBounds() {
        int width = getWidth() - getPaddingRight() - getPaddingLeft();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: progress 30 of max 100 on a 200 px inner width gives a 60 px progress layer.
        float progressPercent = ((float)getProgress()) / getMax();
        float secondaryPercent = ((float)getSecondaryProgress()) / getMax();
        int progressWidth = (int)(progressPercent * width);
        int secondaryWidth = (int)(secondaryPercent * width);
        Drawable drawable = getProgressDrawable();
        if(drawable instanceof LayerDrawable){
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            final int N = layerDrawable.getNumberOfLayers();
            for (int i = 0; i < N; i++) {
                Drawable draw = layerDrawable.getDrawable(i);
                // Layers with other ids, such as a background, keep whatever bounds the SeekBar
                // gave them.
                if(layerDrawable.getId(i) == android.R.id.progress){
                    draw.setBounds(0, 0, progressWidth, height);

                } else if(layerDrawable.getId(i) == android.R.id.secondaryProgress){
                    draw.setBounds(0, 0, secondaryWidth, height);
                }
            }
        }
        else{
            // A non-layered drawable follows the primary progress only.
            drawable.setBounds(0, 0, progressWidth, height);
        }
    }
}
