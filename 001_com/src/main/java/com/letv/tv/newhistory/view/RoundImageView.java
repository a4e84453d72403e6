/*
 * Draws the view's drawable through a BitmapShader, filling a rounded rectangle whose four corner
 * radii come from XML. onSizeChanged stores the bounds. onDraw, which never calls super, picks a
 * bitmap, scales it so it covers the view, and fills the path with it. A bitmap drawable that is
 * unchanged since the last frame is redrawn with the shader already built. Bitmaps rendered from
 * other drawable types are recycled on detach.
 */
package com.letv.tv.newhistory.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.letv.core.log.Logger;
import com.letv.core.scaleview.ScaleImageView;
import com.letv.tv.R;

/**
 * 自定义圆角IamgeView
 * 
 */
public class RoundImageView extends ScaleImageView {
    /**
     * 四个 角的半径（依次为左上角x,y；右上角x，y；右下角x,y；左下角x,y）
     */
    private final float radiusArray[] = {0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * 画笔
     */
    private final Paint mBitmapPaint;
    /**
     * 图像
     */
    private Bitmap mBitmap;
    /**
     * 圆角矩形的边界
     */
    private RectF mRoundRect;
    /**
     * 用于着色的bitmapShader
     */
    private BitmapShader mBitmapShader;
    /**
     * 用于着色的Matrix
     */
    private final Matrix mMatrix;
    /**
     * 圆角的路径
     */
    private final Path mPath;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMatrix = new Matrix();
        mBitmapPaint = new Paint();
        mPath = new Path();
        mBitmapPaint.setAntiAlias(true);

        // 四个角的圆角半径（按styleable索引读取）
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        // Attributes are read by raw styleable index: index 2 sets the top-left corner, 3 the
        // top-right, 0 the bottom-right and 1 the bottom-left. A missing attribute gives 0, a
        // square corner.
        radiusArray[1] = radiusArray[0] = a.getDimensionPixelSize(2, 0);
        radiusArray[3] = radiusArray[2] = a.getDimensionPixelSize(3, 0);
        radiusArray[5] = radiusArray[4] = a.getDimensionPixelSize(0, 0);
        radiusArray[7] = radiusArray[6] = a.getDimensionPixelSize(1, 0);
        a.recycle();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // When the bitmap is the same as last time, getBitmap has already drawn it and returns
        // null, so onDraw stops here.
        mBitmap = getBitmap(canvas);
        if (mBitmap == null) {
            return;
        }
        // 绘制圆角，主要就是下面 这3个步骤

        mBitmapShader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        /* 缩放图片，取长宽缩放系数最大的一个 */
        float scale = 1.0f;
        // Scaling by the larger ratio makes the image cover the whole view. For a 200×100 view and
        // a 100×100 bitmap, the ratios are 2 and 1, so the scale is 2. The image becomes 200×200,
        // anchored top-left, and the lower 100 px fall outside the path.
        if (mBitmap.getWidth() != getWidth() || mBitmap.getHeight() != getHeight()) {
            float widthScale = getWidth() * 1.0f / mBitmap.getWidth();
            float heightScale = getHeight() * 1.0f / mBitmap.getHeight();
            scale = Math.max(widthScale, heightScale);
        }

        mMatrix.setScale(scale, scale);
        mBitmapShader.setLocalMatrix(mMatrix);
        mBitmapPaint.setShader(mBitmapShader);
        startDraw(canvas);
    }

    /**
     * 画圆角图片 android.graphics.RectF rectF - 用于指定图像的显示区.
     * android.graphics.Path.Direction dir - 用于指定圆角矩形的绘制方向 Direction.CCW是逆时针,
     * Direction.CW是顺时针
     */
    private void startDraw(Canvas canvas) {
        mPath.reset();
        // Depends on onSizeChanged having set mRoundRect before the first draw.
        mPath.addRoundRect(mRoundRect, radiusArray, Path.Direction.CW);
        canvas.drawPath(mPath, mBitmapPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }

    /**
     * 当控件的大小发生了变化的时候调用的方法 如果要获取宽高，这个方法最合适，这个时候就可以获得正确的宽高了
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mRoundRect = new RectF(0, 0, w, h);
    }

    /**
     * 获取bitmap
     */
    private Bitmap getBitmap(Canvas canvas) {

        Bitmap bitmap = null;
        Drawable drawable = getDrawable();
        if (drawable == null) {
            logI("onDraw drawable is null");
        } else if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            // A bitmap unchanged since the last frame is drawn at once with the shader and matrix
            // from that frame, skipping the rebuild.
            if (mBitmap != null && mBitmap == bitmapDrawable.getBitmap()) {
                startDraw(canvas);
            } else {
                bitmap = bitmapDrawable.getBitmap();
                if (bitmap == null) {
                    bitmap = null;
                    // When the drawable has no bitmap yet, another draw is requested so it can be
                    // picked up on a later frame.
                    invalidate();
                }
            }
        } else {
            // A drawable with no intrinsic size, such as a color, is rendered at the view's own
            // size.
            int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
            int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
            // Other drawables are rendered at their intrinsic size (or the view size when they have
            // none) into an RGB_565 bitmap, which has no alpha channel.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            Canvas canvas2 = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas2);
        }

        return bitmap;
    }

    private void logI(String message) {
        Logger.i("RoundImageView", message);
    }

    /**
     * 回收图片 在退出时调用
     */
    private void recycle() {
        // Skips a bitmap that is already recycled, so repeated detaches do not recycle it twice.
        // A bitmap owned by a BitmapDrawable is left to the drawable.
        if (mBitmap != null && !mBitmap.isRecycled() && !(getDrawable() instanceof BitmapDrawable)) {
            mBitmap.recycle();
        }
    }
}
