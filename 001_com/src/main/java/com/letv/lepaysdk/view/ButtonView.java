/*
 * Paints a pill-shaped background in bg_color behind a scaling text view, then lets the parent
 * class draw the text on top. The pill is two circles of half the view's height at each end,
 * joined by a rectangle. Every constructor runs init, which builds the single fill paint, and
 * setBg_color updates that paint and redraws.
 */
package com.letv.lepaysdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.letv.pay.view.scaleview.ScaleTextView;

public class ButtonView extends ScaleTextView {
    private int bg_color = Color.parseColor("#555555");
    private Paint mPaint;

    public ButtonView(final Context context) {
        super(context);
        init();
    }

    public ButtonView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ButtonView(final Context context,
                      final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(bg_color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setBg_color(final int bg_color) {
        this.bg_color = bg_color;
        mPaint.setColor(this.bg_color);
        invalidate();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // The text is drawn by super.onDraw after the pill, so it stays above the fill.
        canvas.save();

        canvas.drawColor(Color.parseColor("#00000000"));
        // The origin moves to the left circle's centre; for a 300x60 view that is (30,30), radius
        // 30.
        canvas.translate(getHeight() / 2f, getHeight() / 2f);
        canvas.drawCircle(0, 0, getHeight() / 2f, mPaint);

        // Moving up by half the height puts the origin at (h/2, 0), so the rectangle starts at the
        // left circle's centre: for 300x60 it spans x 30..270.
        canvas.translate(0, -getHeight() / 2f);
        canvas.drawRect(new Rect(0, 0, getWidth() - getHeight(), getHeight()), mPaint);

        // From (30,0), adding (240,30) lands on (270,30), the right circle's centre.
        canvas.translate(getWidth() - getHeight(), getHeight() / 2f);
        canvas.drawCircle(0, 0, getHeight() / 2f, mPaint);
        // restore undoes all three translations, so super.onDraw lays out the text in the view's
        // own coordinates.
        canvas.restore();

        super.onDraw(canvas);
    }
}
