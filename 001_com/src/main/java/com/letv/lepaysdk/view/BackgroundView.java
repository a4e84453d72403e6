/*
 * Draws one shape in bg_color over the view's bounds: a rectangle by default, or a circle centred
 * in the view, either outlined with a stroke or filled. The paint is rebuilt from the current
 * fields on every onDraw. Only setBg_color calls invalidate, so after setShapeType, setFill or
 * setBoarderWidth the caller must request a redraw for the change to show.
 */
package com.letv.lepaysdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.letv.pay.view.scaleview.ScaleView;

public class BackgroundView extends ScaleView {

    private ShapeType shapeType = ShapeType.SHAPE_RECTANGLE;
    private boolean isFill = false;
    /**
     * Used as the stroke width in pixels only when isFill is false; a filled shape ignores it.
     */
    private int boarderWidth = 8;

    public void setShapeType(final ShapeType shapeType) {
        this.shapeType = shapeType;
    }

    public void setFill(final boolean isFill) {
        this.isFill = isFill;
    }

    private int bg_color = Color.parseColor("#049FEF");

    public enum ShapeType {
        SHAPE_RECTANGLE, SHAPE_CIRCLE
    }

    public BackgroundView(final Context context) {
        super(context);
    }

    public BackgroundView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public BackgroundView(final Context context,
                          final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setBg_color(final int bg_color) {
        this.bg_color = bg_color;
        invalidate();
    }

    public void setBoarderWidth(final int boarderWidth) {
        this.boarderWidth = boarderWidth;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(bg_color);
        paint.setAntiAlias(true);
        paint.setStyle(isFill ? Paint.Style.FILL : Paint.Style.STROKE);
        if (!isFill) {
            paint.setStrokeWidth(boarderWidth);
        }

        switch (shapeType) {
            case SHAPE_CIRCLE:
                // Moving the origin to the centre lets the circle be drawn at (0,0); the radius is
                // half the width whatever the height, so a 200x100 view gets radius 100, which
                // reaches past the top and bottom edges.
                canvas.translate(getWidth() / 2f, getHeight() / 2f);
                canvas.drawCircle(0, 0, getWidth() / 2f, paint);
                break;
            case SHAPE_RECTANGLE:
                // An Android stroke is centred on the path, so with the default width 8 only the
                // inner 4 pixels of the border fall inside the view.
                canvas.drawRect(new Rect(0, 0, getWidth(), getHeight()), paint);
                break;
        }
    }
}
