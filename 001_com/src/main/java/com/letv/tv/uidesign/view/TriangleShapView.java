package com.letv.tv.uidesign.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A right-angled triangle filling the view in one colour (the chart card's title corners): with
 * direction {@link #right} its right angle is at the bottom right, with {@link #left} at the
 * bottom left.
 */
public class TriangleShapView extends View {

    public static final int left = 0;
    public static final int right = 1;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    /**
     * A new view draws the right-angled corner at the bottom right, in white until setColor.
     */
    private int mDirection = right;

    public TriangleShapView(Context context) {
        this(context, null);
    }

    public TriangleShapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    public void setDirection(int direction) {
        mDirection = direction;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // The path is reused for each draw and rebuilt from the view's current width and height.
        mPath.reset();
        // Any value other than left draws the corner at the bottom right.
        if (mDirection == left) {
            mPath.moveTo(0, 0);
            mPath.lineTo(0, h);
            mPath.lineTo(w, h);
        } else {
            mPath.moveTo(w, 0);
            mPath.lineTo(w, h);
            mPath.lineTo(0, h);
        }
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
