/*
 * Draws a filled pencil shape with a pointed tip on the left and rounded corners on the right,
 * shaded by a diagonal linear gradient from white to grey. The Builder collects the outline
 * rectangle and a Context, and build() hands them to the private constructor, which creates the
 * gradient once. Each draw() builds the outline into mPath from mRect and fills it with mPaint.
 * The paint's alpha and color filter come from the Drawable setters, and the intrinsic size
 * reported to the framework is the size of mRect.
 */
package com.letv.tv.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.letv.tv.home.R;

public class PencilIconDrawable extends Drawable {

    private final Context mContext;

    /**
     * Tip inset, set in setUpTopPath to one twentieth of the rect height.
     */
    private float mStartPosition;

    private int[] mColors;

    /**
     * 渲染器
     */
    private final LinearGradient mLinearGradient;

    private final RectF mRect;

    /**
     * Size of the two right-hand corner arcs; the Builder always supplies DEFAULT_DIAMETER.
     */
    private final float mDiameter;

    private final int iconColor;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Path mPath = new Path();

    private PencilIconDrawable(final Builder builder) {
        mRect = builder.mRect;
        mDiameter = builder.mDiameter;
        mContext = builder.mContext;
        iconColor = builder.mIconColor;
        // mRect must be assigned first, because getMinimumWidth() and getMinimumHeight() fall back
        // to the intrinsic size, which reads mRect. The gradient runs from white at (0,0) to grey
        // at (width, height) and clamps beyond those points.
        mLinearGradient = new LinearGradient(0, 0, getMinimumWidth(), getMinimumHeight(), mContext.getResources().getColor(R.color.white),
                mContext.getResources().getColor(R.color.le_home_color_FF919191), Shader.TileMode.CLAMP);
    }

    /**
     * Bounds are not used; the shape follows the rect given to the builder.
     */
    @Override
    protected void onBoundsChange(final Rect bounds) {
        super.onBoundsChange(bounds);
    }

    @Override
    public void draw(@NonNull final Canvas canvas) {
        drawPath(canvas);
    }

    private void drawPath(final Canvas canvas) {

        // 渐进器设置
        mPaint.setShader(mLinearGradient);
        setUpTopPath(mRect, mPath);
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public void setAlpha(final int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable final ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) mRect.width();
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) mRect.height();
    }

    private void setUpTopPath(final RectF rect, final Path drawPath) {
        // Example with rect (10,10,310,110): the height is 100, so mStartPosition is 5 and length
        // is 50. The tip spans y 47.5 to 52.5 at x 10, the slanted edges meet the top and bottom
        // at x 57.5, and the straight edges run to x 290 before the corner arcs.
        mStartPosition = ((rect.bottom - rect.top) / 20);
        final float length = (rect.bottom - rect.top) / 2;
        drawPath.moveTo(rect.left, length - (mStartPosition / 2));
        drawPath.lineTo(rect.left + length - (mStartPosition / 2), rect.top);
        drawPath.lineTo(rect.right - mDiameter, rect.top);
        // An oval of size mDiameter that starts at 270 degrees and sweeps 90 draws the top-right
        // corner; the arc starting at 0 degrees below draws the bottom-right corner.
        drawPath.arcTo(new RectF(rect.right - mDiameter, rect.top, rect.right, rect.top + mDiameter), 270, 90);
        drawPath.lineTo(rect.right, rect.bottom - mDiameter);
        drawPath.arcTo(new RectF(rect.right - mDiameter, rect.bottom - mDiameter, rect.right, rect.bottom), 0, 90);
        drawPath.lineTo(rect.left + length - (mStartPosition / 2), rect.bottom);
        drawPath.lineTo(rect.left, length + (mStartPosition / 2));
        drawPath.moveTo(rect.left, length - (mStartPosition / 2));
        drawPath.close();
    }

    public static class Builder {
        public static int DEFAULT_BUBBLE_COLOR = Color.RED;
        public static float DEFAULT_DIAMETER = 20;

        private final float mDiameter = DEFAULT_DIAMETER;

        private int mIconColor = DEFAULT_BUBBLE_COLOR;

        private RectF mRect;

        private Context mContext;

        public Builder setRect(final RectF rect) {
            mRect = rect;
            return this;
        }

        public Builder setContext(final Context context) {
            mContext = context;
            return this;
        }

        public Builder setIconColor(final int iconColor) {
            mIconColor = iconColor;
            return this;
        }

        /**
         * Only a null rect is rejected here, but a Context must also be set, because the
         * constructor reads both gradient colors through it.
         */
        public PencilIconDrawable build() {
            if (mRect == null) {
                throw new IllegalArgumentException("PencilIconDrawable Rect can not be null");
            }
            return new PencilIconDrawable(this);
        }
    }
}
