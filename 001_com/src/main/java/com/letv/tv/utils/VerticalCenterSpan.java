/*
 * Draws a span of text in its own colour, with its glyphs centred vertically in the line box
 * rather than sitting on the shared baseline.
 */
package com.letv.tv.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

/**
 * VerticalCenterSpan - controls colour and vertical alignment of span
 */
public class VerticalCenterSpan extends ReplacementSpan {

    private int fonColor;

    public VerticalCenterSpan(int fonColor) {
        super();
        this.fonColor = fonColor;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, @IntRange(from = 0) int start, @IntRange(from = 0) int end, @Nullable Paint.FontMetricsInt fm) {
        // Width comes from the unmodified paint, and fm is left untouched, so the span never
        // changes the line's height.
        return (int) paint.measureText(text.subSequence(start, end).toString());
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, @IntRange(from = 0) int start, @IntRange(from = 0) int end, float x
            , int top, int y, int bottom, @NonNull Paint paint) {
        CharSequence charSequence = text.subSequence(start, end);
        TextPaint textPaint = getCustomTextPaint(paint);
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        // The baseline is shifted by the gap between the glyph centre (y plus the average of
        // ascent and descent) and the line centre, using integer division. With top 0, bottom 40,
        // y 30, ascent -20 and descent 6, this gives 46/2 - 20 = 3, so text is drawn at 27.
        canvas.drawText(charSequence.toString(), x, y - ((y + fm.descent + y + fm.ascent) / 2 - (bottom + top) / 2), textPaint);
    }

    private TextPaint getCustomTextPaint(Paint srcPaint) {
        // The paint is copied so that the colour change does not leak into the paint used for the
        // rest of the text.
        TextPaint paint = new TextPaint(srcPaint);
        paint.setColor(fonColor);
        return paint;
    }
}
