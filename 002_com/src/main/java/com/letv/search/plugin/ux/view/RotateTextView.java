/*
 * Text view drawn turned by 45 degrees about its centre, in a square box as tall as it is wide,
 * with its text centred.
 */
package com.letv.search.plugin.ux.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.letv.core.scaleview.ScaleTextView;
import com.letv.search.plugin.PluginStyleables;

public class RotateTextView extends ScaleTextView {
    private Context context;
    private float angle = 45.0f;

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
        this.context = context;
        setGravity(Gravity.CENTER);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, PluginStyleables.RotateTextView);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.rotate(angle, getWidth() / 2.0f, getHeight() / 2.0f);
        // Shifts the text up in the rotated frame by half the gap between half the square's
        // diagonal and the text size. Example: width 100 and text size 20 give (70.7 - 20) / 2 ≈
        // 25.4 pixels.
        canvas.translate(0.0f, -((float) (getWidth() * Math.sqrt(2.0d) / 2.0d - ((double)
                getTextSize()))
                / 2.0f));
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
    }
}
