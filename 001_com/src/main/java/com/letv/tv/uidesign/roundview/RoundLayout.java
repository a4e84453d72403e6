/*
 * RelativeLayout that rounds its corners and can draw a border along them. Radii come from XML
 * attributes or the int constructor, and onSizeChanged sizes mLayer, which refreshRegion uses to
 * build the rounded path inside the padding. dispatchDraw draws the children into an offscreen
 * layer; onClipDraw then paints the border if one is set and erases everything outside the path.
 * draw can also clip the background to the same path.
 */
package com.letv.tv.uidesign.roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.letv.core.utils.ScreenUtils;
import com.letv.tv.uidesign.R;

/**
 * 设置圆角RelativeLayout,包括描边功能
 *
 */
public class RoundLayout extends RelativeLayout {

    /**
     * Eight values in the order Path.addRoundRect expects: x and y radius for the top-left,
     * top-right, bottom-right and bottom-left corners.
     */
    public float[] radii = new float[8];
    //这是圆角半径,radius也就是上面的round_corner,如果设置了round_corner就让该属性等于round_corner
    private int mRoundCorner;
    //图层区域，绘制内容的时候作为saveLayer的参数，最终作为dst
    public RectF mLayer;
    //剪切区域，绘制内容的时候作为saveLayer的xfermode混合模式的使用
    public Path mClipPath;
    //区域，绘制圆角描边的path
    public Region mAreaRegion;
    /**
     * Shared by all drawing passes; xfermode, colour and style are set again before each pass.
     */
    public Paint mPaint;
    //描边颜色
    public int mStrokeColor;
    //描边宽度
    public int mStrokeWidth;
    public boolean mClipBackground; //剪切背景开关，处理背景图无效情况

    public RoundLayout(Context context) {
        this(context, null);
    }

    /**
     * mRoundCorner is always 0 when initAttrs runs in this chain, so it reads the XML default
     * first; this constructor then overwrites all eight radii, including any per-corner values.
     */
    public RoundLayout(Context context, int roundCorner) {
        this(context);
        mRoundCorner = ScreenUtils.getInstance().dp2px(roundCorner);
        //initAttrs已经执行过，需要用新的圆角半径重新填充
        for (int i = 0; i < radii.length; i++) {
            radii[i] = mRoundCorner;
        }
    }

    public RoundLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    /**
     * refreshRegion must follow, because it reads the new width and height from mLayer.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //重新设置图层区域，使得剪切区域能够对准
        mLayer.set(0, 0, w, h);
        refreshRegion(this);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        {
            // The children and the masking passes share this layer, and restore composites the
            // masked result onto the canvas.
            canvas.saveLayer(mLayer, null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
            //绘制内容
            super.dispatchDraw(canvas);
            //混合剪切区域
            onClipDraw(canvas);
            canvas.restore();
        }

    }

    @Override
    public void draw(Canvas canvas) {
        // The path is rebuilt on every draw, so padding changes take effect. super.draw also calls
        // dispatchDraw, so when the background is clipped here the children are clipped as well as
        // masked.
        refreshRegion(this);
        if (mClipBackground) {
            canvas.save();
            canvas.clipPath(mClipPath);
            super.draw(canvas);
            canvas.restore();
        } else {
            super.draw(canvas);
        }
    }

    /**
     * Per-corner attributes default to round_corner, which defaults to 4px. For example,
     * round_corner 10px with only top_left set to 0 gives radii {0,0,10,10,10,10,10,10}.
     */
    public void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundLayout);
        mStrokeColor = typedArray.getColor(R.styleable.RoundLayout_round_layout_stroke_color, 0xFFFFFFFF);     //描边颜色
        mStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.RoundLayout_stroke_width, 0);     //描边宽度
        mClipBackground = typedArray.getBoolean(R.styleable.RoundLayout_clip_background, false);  //剪切背景

        if (mRoundCorner == 0) {
            mRoundCorner = typedArray.getDimensionPixelSize(R.styleable.RoundLayout_round_corner, 4);
        }
        int topLeftCorner = typedArray.getDimensionPixelSize(R.styleable.RoundLayout_round_corner_top_left, mRoundCorner);
        int topRightCorner = typedArray.getDimensionPixelSize(R.styleable.RoundLayout_round_corner_top_right, mRoundCorner);
        int bottomLeftCorner = typedArray.getDimensionPixelSize(R.styleable.RoundLayout_round_corner_bottom_left, mRoundCorner);
        int bottomRightCorner = typedArray.getDimensionPixelSize(R.styleable.RoundLayout_round_corner_bottom_right, mRoundCorner);

        typedArray.recycle();

        radii[0] = topLeftCorner;
        radii[1] = topLeftCorner;
        radii[2] = topRightCorner;
        radii[3] = topRightCorner;
        radii[4] = bottomRightCorner;
        radii[5] = bottomRightCorner;
        radii[6] = bottomLeftCorner;
        radii[7] = bottomLeftCorner;

        // Every constructor reaches initAttrs, so these objects exist before onSizeChanged or draw
        // use them.
        mLayer = new RectF();
        mClipPath = new Path();
        mAreaRegion = new Region();
        mPaint = new Paint();
        mPaint.setColor(0xFFFFFFFF);
        mPaint.setAntiAlias(true);
    }

    public void refreshRegion(View rootView) {

        // Uses the layer size rather than the view's size. For example, a 200x100 layer with 10px
        // padding on every side gives bounds (10,10,190,90).
        int width = (int) mLayer.width();
        int height = (int) mLayer.height();

        RectF bound = new RectF();
        bound.left = rootView.getPaddingLeft();
        bound.top = rootView.getPaddingTop();
        bound.right = width - rootView.getPaddingRight();
        bound.bottom = height - rootView.getPaddingBottom();


        mClipPath.reset();
        //添加带有圆角的边框进去
        mClipPath.addRoundRect(bound, radii, Path.Direction.CW);
        Region bounds = new Region((int) bound.left, (int) bound.top, (int) bound.right, (int) bound.bottom);
        // mAreaRegion becomes the rounded path clipped to the padded rectangle.
        mAreaRegion.setPath(mClipPath, bounds);
    }

    /**
     * 绘制剪切范围及边框
     * 这里处理圆角问题
     * @param canvas
     */
    public void onClipDraw(Canvas canvas) {
        //绘制描边
        if (mStrokeWidth > 0) {
            //DST_OUT在目标图片上绘制与源图片重叠部分，与上次画出来的path取交集的部分反而没有，这样之前图形就没有问题了
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            // The first pass erases a band along the edge with DST_OUT, and the second paints the
            // border colour there. The width is doubled because a stroke is centred on the path
            // and the final DST_IN pass removes its outer half, leaving mStrokeWidth inside.
            mPaint.setColor(0xFFFFFFFF);

            //画出来一个边框圆角
            mPaint.setStrokeWidth(mStrokeWidth * 2);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(mClipPath, mPaint);

            // Switches back to normal compositing so the border colour is painted over the erased
            // band.
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            mPaint.setColor(mStrokeColor);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(mClipPath, mPaint);
        }

        //每次都会使用的防止越界的方法
        //这里DST_IN其实是目标图片与源图片取交集，所以最终的大小是取决于每次画的path
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // Only opaque coverage matters here: DST_IN keeps the destination wherever the filled path
        // has alpha.
        mPaint.setColor(0xFFFFFFFF);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(mClipPath, mPaint);
    }
}
