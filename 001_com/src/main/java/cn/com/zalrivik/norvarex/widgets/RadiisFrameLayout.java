/*
 * Shapes a frame's drawn children with a rectangle that has separate elliptical radii per corner.
 * dispatchDraw draws the children into an offscreen layer, then drawRadii fills a rounded outline
 * over it with roundPaint. Where that outline is drawn, roundPaint's DST_IN mode scales the
 * layer's pixels by the paint's alpha, and restore then composites the layer back. setGradient
 * hands the current radii array to the gradient child it adds, so setRadii should be called first.
 */
package cn.com.zalrivik.norvarex.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.widget.FrameLayout;

import cn.com.norvarex.common.utils.NorvarexColorUtil;
import cn.com.zalrivik.norvarex.constuct.Attribute;
import cn.com.zalrivik.norvarex.constuct.Gradient;
import cn.com.zalrivik.norvarex.constuct.Point;

/**
 * 不规则图形
 */

public class RadiisFrameLayout extends FrameLayout {
    /**
     * Four x,y radius pairs: [0,1] top-left, [2,3] top-right, [4,5] bottom-right, [6,7]
     * bottom-left. They are all zero by default, which makes drawRadii trace a plain rectangle.
     */
    private float[] radius = new float[8];
    // 绘制圆角的画笔
    private Paint roundPaint;
    /**
     * Its null xfermode makes the layer composite back with the default source-over mode.
     */
    private Paint imagePaint;

    public RadiisFrameLayout(Context context) {
        super(context);
        roundPaint = new Paint();
        roundPaint.setColor(Color.WHITE);
        roundPaint.setAntiAlias(true);
        roundPaint.setStyle(Paint.Style.FILL);
        // Opaque white with DST_IN: inside the drawn path the layer is multiplied by alpha 1, so
        // the children's pixels there stay unchanged.
        roundPaint.setXfermode(new PorterDuffXfermode(
                PorterDuff.Mode.DST_IN));
        imagePaint = new Paint();
        imagePaint.setXfermode(null);
    }

    /**
     * Keeps the caller's array itself, not a copy. drawRadii walks length/2 pairs against four
     * sign rows, so it expects a non-null array of eight values.
     */
    public void setRadii(float[] val) {
        radius = val;
    }

    /**
     * Returns without adding anything if context, attribute or gradient is null, or if fewer than
     * two colors are given. A later setRadii replaces this frame's array but not the one already
     * handed to the gradient view.
     */
    public void setGradient(Context context, Attribute attribute) {
        if (null == context || null == attribute) {
            return;
        }
        Gradient gradient = attribute.getGradient();
        if (null == gradient) {
            return;
        }
        Point startPoint = gradient.getStartPoint();
        Point endPoint = gradient.getEndPoint();

        String[] drawableColor = gradient.getBackgroundColors();
        if (null == drawableColor || drawableColor.length < 2) {
            return;
        }
        LinearGradientView linearGradientView = new LinearGradientView(context);
        linearGradientView.setBorderRadii(radius);
        linearGradientView.setStartPosition(new float[]{startPoint.getX(), startPoint.getY()});
        linearGradientView.setEndPosition(new float[]{endPoint.getX(), endPoint.getY()});
        // Only the first two colors are used. Color.parseColor throws IllegalArgumentException for
        // a string it cannot read.
        int[] colors = new int[2];
        colors[0] = Color.parseColor(NorvarexColorUtil.parseColor(drawableColor[0]));
        colors[1] = Color.parseColor(NorvarexColorUtil.parseColor(drawableColor[1]));
        linearGradientView.setColors(colors);
        this.addView(linearGradientView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The layer covers the whole canvas, so the DST_IN pass acts on this frame's own drawing
        // and not on what the parent drew beneath it.
        canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), imagePaint,
                Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        drawRadii(canvas);
        canvas.restore();
    }

    /**
     * Builds the wedge between the corner point and a quarter ellipse with radii radius[0] and
     * radius[1]: the arc runs from (rx,0) counterclockwise to (0,ry). Nothing is drawn if both
     * radii are zero.
     */
    private void drawTopLeft(Canvas canvas) {
        if (radius[0] > 0 || radius[1] > 0) {
            Path path = new Path();
            path.moveTo(0, radius[1]);
            path.lineTo(0, 0);
            path.lineTo(radius[0], 0);
            path.arcTo(new RectF(
                            0,
                            0,
                            radius[0] * 2,
                            radius[1] * 2),
                    -90, -90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    /**
     * The same wedge for radius[2] and radius[3], mirrored against the width: the arc runs from
     * (w,ry) back to (w-rx,0).
     */
    private void drawTopRight(Canvas canvas) {
        if (radius[2] > 0 || radius[3] > 0) {
            int w = getWidth();
            Path path = new Path();
            path.moveTo(w - radius[2], 0);
            path.lineTo(w, 0);
            path.lineTo(w, radius[3]);
            path.arcTo(new RectF(
                            w - radius[2] * 2,
                            0,
                            w,
                            radius[3] * 2),
                    0, -90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    /**
     * The bottom-left wedge uses radius[6] and radius[7]; its arc runs from the bottom of the
     * ellipse to its left side.
     */
    private void drawBottomLeft(Canvas canvas) {
        if (radius[6] > 0 || radius[7] > 0) {
            int h = getHeight();
            Path path = new Path();
            path.moveTo(0, h - radius[7]);
            path.lineTo(0, h);
            path.lineTo(radius[6], h);
            path.arcTo(new RectF(
                            0,
                            h - radius[7] * 2,
                            radius[6] * 2,
                            h),
                    90, 90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }

    /**
     * The bottom-right wedge uses radius[4] and radius[5]; its arc runs from the right side of the
     * ellipse to its bottom.
     */
    private void drawBottomRight(Canvas canvas) {
        if (radius[4] > 0 || radius[5] > 0) {
            int h = getHeight();
            int w = getWidth();
            Path path = new Path();
            path.moveTo(w - radius[4], h);
            path.lineTo(w, h);
            path.lineTo(w, h - radius[5]);
            path.arcTo(new RectF(
                            w - radius[4] * 2,
                            h - radius[5] * 2,
                            w,
                            h),
                    0, 90);
            path.close();
            canvas.drawPath(path, roundPaint);
        }
    }


    /**
     * Traces the outline clockwise from the middle of the left edge. For each corner it draws a
     * straight edge to where that corner's curve starts, then a cubic Bézier to where the curve
     * ends; close() then joins the last curve back to the start.
     */
    private void drawRadii(Canvas canvas) {

        Path path = new Path();
        float dx = getWidth();
        float dy = getHeight();

        // One row per corner in radius-pair order: {width factor, height factor, x step, y step}.
        // The corner point is (sign[0]*dx, sign[1]*dy).
        int[][] curveSign = new int[][]{
                {0, 0, 0, 1}, {1, 0, -1, 0}, {1, 1, 0, -1}, {0, 1, 1, 0}
        };

        float startX = 0, startY = 0;
        path.moveTo(startX, startY + dy / 2);
        // The usual ratio for approximating a quarter ellipse with a cubic Bézier: each control
        // point sits this fraction of the radius from its curve end.
        float bezierRange = 0.5522848F;
        for (int i = 0; i < radius.length / 2; i ++) {
            float x = radius[i * 2], y = radius[i * 2 + 1];

            float bx = bezierRange * x, by = bezierRange * y;
            int[] sign = curveSign[i];
            // Alternates +1 and -1 so the curve end steps along the other axis in the right
            // direction. Example, with radii of 10 in a 100x60 view at top-left: a line runs from
            // (0,30) to (0,10), then a curve to (10,0) with controls (0,4.477) and (4.477,0).
            int endSign = (int) Math.pow(-1, i);
            float[] end = new float[]{
                    startX + sign[0] * dx + sign[2] * x,
                    startY + sign[1] * dy + sign[3] * y
            };
            float[] target = new float[]{
                    startX + sign[0] * dx + endSign * sign[3] * x,
                    startY + sign[1] * dy + endSign * sign[2] * y
            };
            float[] control1 = new float[]{
                    end[0] + sign[2] * (-1) * bx,
                    end[1] + sign[3] * (-1) * by
            };
            float[] control2 = new float[]{
                    target[0] + sign[3] * (-1) * bx,
                    target[1] + endSign * sign[2] * (-1) * by
            };

            path.lineTo(end[0], end[1]);
            path.cubicTo(control1[0], control1[1], control2[0], control2[1], target[0], target[1]);
        }

        path.close();
        canvas.drawPath(path, roundPaint);
    }
}
