/*
 * A CardView that reacts to focus: it switches to a hardware layer, raises its translationZ on
 * Lollipop and later, animates its scale from 1 to a focus scale over 200 ms and draws a white
 * rounded outline, and losing focus reverses all of this. The focus scale comes from the
 * scale_x/scale_y attributes (default 1.14). If enlarge_x/enlarge_y are set, onSizeChanged instead
 * computes it as 1 + extra pixels / measured size and then rebuilds the animators. The paint,
 * outline rect and draw filter are static, so every instance shares them.
 */
package com.letv.search.core.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.support.v7.widget.CardView;
import android.view.View;

import com.letv.core.scaleview.ScreenAdapter;
import com.letv.search.core.R;
import com.letv.search.core.tools.EUIUtils;

/**
 * 视频焦点框放大的ViewGroup
 */
public class FocusProcessLayout extends CardView {

	private static final float UN_FOCUS_SCALE_X = 1f;
	private static final float UN_FOCUS_SCALE_Y = 1f;
	private static final float DEFAULT_SCALE = 1.14f;
	private float mFocusScaleX = DEFAULT_SCALE;
	private float mFocusScaleY = DEFAULT_SCALE;

	/**
	 * Static and shared, so each constructor call resets the same colour, stroke width and style
	 * on this one paint.
	 */
	private static Paint mPaint;
	private static RectF mFocusRect;
	private static DrawFilter mDrawFilter;

	/**
	 * Extra pixels to grow by when focused; -1 means unset, which leaves the float scale
	 * attributes in charge.
	 */
	private int mEnlargeX = -1;
	private int mEnlargeY = -1;

	ObjectAnimator xScaleAnim;
	ObjectAnimator yScaleAnim;

	static {
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mFocusRect = new RectF();
	}

	public FocusProcessLayout(Context context) {
		this(context, null);
	}

	public FocusProcessLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FocusProcessLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray attributes = context.obtainStyledAttributes(attrs,
				R.styleable.FocusProcessLayout);
		mEnlargeX = attributes.getDimensionPixelSize(
				R.styleable.FocusProcessLayout_enlarge_x, -1);
		mEnlargeY = attributes.getDimensionPixelSize(
				R.styleable.FocusProcessLayout_enlarge_y, -1);

		mFocusScaleX = attributes.getFloat(
				R.styleable.FocusProcessLayout_scale_x, DEFAULT_SCALE);
		mFocusScaleY = attributes.getFloat(
				R.styleable.FocusProcessLayout_scale_y, DEFAULT_SCALE);
		attributes.recycle();
		updateAnimator();
		mPaint.setColor(Color.WHITE);
		mPaint.setStrokeWidth(6f);
		mPaint.setStyle(Paint.Style.STROKE);
		mDrawFilter = new PaintFlagsDrawFilter(0,
				Paint.FILTER_BITMAP_FLAG);
	}

	/**
	 * ObjectAnimator keeps the values it was built with, so this must run again whenever
	 * mFocusScaleX/Y change.
	 */
	private void updateAnimator() {
		xScaleAnim = ObjectAnimator.ofFloat(getScaleTarget(), "scaleX",
				new float[] { UN_FOCUS_SCALE_X, mFocusScaleX });
		yScaleAnim = ObjectAnimator.ofFloat(getScaleTarget(), "scaleY",
				new float[] { UN_FOCUS_SCALE_Y, mFocusScaleY});
		
		xScaleAnim.setDuration(200);
		yScaleAnim.setDuration(200);
	};

	protected void doScaleView(boolean hasFocus) {
		if (!EUIUtils.isUI55OrHigher()) {
			return;
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			setTranslationZ(hasFocus ? 30 : 0);
		}
		
		// Returns early when either focus scale equals 1 (both <= and >= hold), since there is
		// nothing to animate; the translationZ change above has already been applied.
		if ((UN_FOCUS_SCALE_X <= mFocusScaleX && UN_FOCUS_SCALE_X >= mFocusScaleX)
				|| (UN_FOCUS_SCALE_Y <= mFocusScaleY && UN_FOCUS_SCALE_Y >= mFocusScaleY)) {
			return;
		}
		if (hasFocus) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
					&& getScaleTarget().getParent() instanceof View) {
				((View) getScaleTarget().getParent()).invalidate();
			}
			xScaleAnim.start();
			yScaleAnim.start();
		} else {
			// reverse plays from the focus scale back to 1, or turns back part-way if the grow
			// animation is still running.
			xScaleAnim.reverse();
			yScaleAnim.reverse();
		}
	}

	@Override
	public void draw(Canvas canvas) {
		// The filter adds bitmap filtering to every draw on this canvas; it is installed only when
		// a different filter is present.
		if (canvas.getDrawFilter() != mDrawFilter) {
			canvas.setDrawFilter(mDrawFilter);
		}
		super.draw(canvas);
		if (hasFocus()) {
			// The outline follows the scroll offset so it covers the visible area, and it uses the
			// card's own corner radius.
			mFocusRect.left = getScrollX();
			mFocusRect.top = getScrollY();
			mFocusRect.right = mFocusRect.left + getWidth();
			mFocusRect.bottom = mFocusRect.top + getHeight();
			canvas.drawRoundRect(mFocusRect, getRadius(), getRadius(), mPaint);
		}
	}

	/**
	 * Subclasses may return another view; both the animators and the enlarge calculation use it.
	 */
	protected View getScaleTarget() {
		return this;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		try {
			// Only obtains the ScreenAdapter instance; any exception is printed and ignored.
			ScreenAdapter.getInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onFocusChanged(boolean gainFocus, int direction,
			Rect previouslyFocusedRect) {
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
		// A hardware layer is held only while focused and released on blur.
		setLayerType(gainFocus ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_NONE, null);
		doScaleView(gainFocus);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// Example: enlarge_x of 28 px on a 200 px wide target gives 1 + 28/200 = 1.14. With a
		// measured width of 0, the float division gives Infinity.
		if (mEnlargeX >= 0) {
			mFocusScaleX = 1 + mEnlargeX * 1.0f / getScaleTarget().getMeasuredWidth();
		}
		if (mEnlargeY >= 0) {
			mFocusScaleY = 1 + mEnlargeY * 1.0f / getScaleTarget().getMeasuredHeight();
		}
		updateAnimator();
	}

	/**
	 * Does not store scaleX/scaleY in mFocusScaleX/Y. The early-return check in doScaleView still
	 * uses the stored scales, and the next onSizeChanged rebuilds the animators from them.
	 */
	public void updateAnimator(float scaleX, float scaleY) {
		xScaleAnim = ObjectAnimator.ofFloat(getScaleTarget(), "scaleX",
				new float[] { UN_FOCUS_SCALE_X, scaleX });
		yScaleAnim = ObjectAnimator.ofFloat(getScaleTarget(), "scaleY",
				new float[] { UN_FOCUS_SCALE_Y, scaleY});
		
		xScaleAnim.setDuration(200);
		yScaleAnim.setDuration(200);
	}

}
