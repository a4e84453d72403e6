/*
 * An ImageSpan that centers its drawable vertically within the text line. getSize sets the font
 * metrics so the line height matches the image, and draw shifts the canvas to the middle of the
 * line before drawing.
 */
package com.letv.tv.danmaku.displaydanmaku;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class VerticalImageSpan extends ImageSpan {

    /**
     * Set only by the Drawable constructor; after the Bitmap constructor it stays null.
     */
    private Drawable mDrawable;

    public VerticalImageSpan(Drawable b) {
        super(b);
        mDrawable = b;
    }

    public VerticalImageSpan(Context context, Bitmap b, int verticalAlignment) {
        super(context, b, verticalAlignment);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        // Falls back to the drawable kept by the Drawable constructor.
        if (d == null) {
            d = mDrawable;
        }
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            // The ascent and descent are set so the line spans the drawable's height. For example,
            // with drHeight 40 and fontHeight 20, top is 15 and bottom is 25, so ascent is -25 and
            // descent is 15, a span of 40.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;
            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        // The width is the right edge of the bounds, which equals the drawable width only when the
        // bounds start at left 0.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        Drawable b = getDrawable();
        int drawableHeight = b.getBounds().bottom;
        canvas.save();
        // 在行内垂直居中绘制
        canvas.translate(x, top + (bottom - top - drawableHeight) / 2);
        b.draw(canvas);
        canvas.restore();
    }

}
