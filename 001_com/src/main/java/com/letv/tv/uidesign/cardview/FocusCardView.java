/*
 * Wraps the support CardView as a focusable, transparent card with no shadow that draws a white
 * outline while it has focus. The constructor removes elevation, sets up the outline paint and
 * installs an internal focus listener. A listener set by a caller is kept inside that internal
 * listener, so each focus change goes first to the ViewFocusHighlight and then to the caller.
 * draw() paints the card and then the outline, either as a circle or as a rounded rectangle
 * depending on isCircle.
 */
package com.letv.tv.uidesign.cardview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;

import com.letv.tv.uidesign.R;
import com.letv.tv.uidesign.widget.FocusProcessor;

/**
 * wrapper for card view.
 * support focus progress.
 *
 */
public class FocusCardView extends CardView {

    /**
     * Clears no paint flags and adds bitmap filtering, so scaled bitmaps drawn on this canvas are
     * smoothed.
     */
    private final DrawFilter sDrawFilternew = new PaintFlagsDrawFilter(0,
            Paint.FILTER_BITMAP_FLAG);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mStrokePix = -1;
    final FocusCardView.OnFocusChangeListener focusChangeListener = new FocusCardView.OnFocusChangeListener();
    private final RectF mFocusRect = new RectF();
    private FocusProcessor.ViewFocusHighlight mViewFocusHighlight;

    private boolean isCircle = false;


    public boolean isCircle() {
        return isCircle;
    }

    public void setCircle(boolean isCircle) {
        this.isCircle = isCircle;
    }

    public FocusCardView(Context context) {
        this(context, null);
    }

    public FocusCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Card elevation is zeroed here, and on API 21 and above the view elevation and
        // translationZ are zeroed too, so no shadow is drawn.
        setCardElevation(0);
        setMaxCardElevation(0);
        if (Build.VERSION.SDK_INT >= 21) {
            setElevation(0);
            setTranslationZ(0);
        }
        mStrokePix =
                context.getResources().getDimensionPixelSize(R.dimen.dimen_2dp);
        // The stroke is centred on the view's edge and the outer half falls outside the bounds, so
        // doubling the 2dp dimension leaves about 2dp visible.
        mPaint.setStrokeWidth(mStrokePix * 2);
        mPaint.setColor(getResources().getColor(android.R.color.white));
        mPaint.setStyle(Paint.Style.STROKE);

        // Passing null still registers the internal listener, so focus highlighting works even if
        // no caller ever sets a listener.
        setOnFocusChangeListener(null);
        if (mViewFocusHighlight == null) {
            mViewFocusHighlight = new FocusProcessor.ViewFocusHighlight(1, false);
        }

        initDefaultAttr();
    }

    private void initDefaultAttr() {
        setCardBackgroundColor(getResources().getColor(android.R.color.transparent));
        setFocusable(true);
        setFocusableInTouchMode(true);
        setRadius(getResources().getDimension(R.dimen.dimen_6dp));
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        // The internal listener stays registered, and a later call replaces only the caller's
        // listener stored inside it.
        focusChangeListener.listener = listener;
        super.setOnFocusChangeListener(focusChangeListener);
    }

    final class OnFocusChangeListener implements View.OnFocusChangeListener {
        View.OnFocusChangeListener listener;

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (mViewFocusHighlight != null) {
                mViewFocusHighlight.onItemFocused(view, hasFocus);
            }
            if (null != listener) {
                listener.onFocusChange(view, hasFocus);
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The filter is set only when a different one is present, so the same filter is not set
        // again on every frame.
        if (canvas.getDrawFilter() != sDrawFilternew) {
            canvas.setDrawFilter(sDrawFilternew);
        }
        super.draw(canvas);
        if (this.hasFocus()) {
            // The scroll offset is added so the outline covers the view's visible area.
            mFocusRect.left = getScrollX();
            mFocusRect.top = getScrollY();
            mFocusRect.right = mFocusRect.left + getWidth();
            mFocusRect.bottom = mFocusRect.top + getHeight();
            if (isCircle()) {
                // The circle uses the corner radius, so the outline is a full circle only when
                // that radius equals half the card's size.
                canvas.drawCircle(mFocusRect.centerX(), mFocusRect.centerY(), getRadius(), mPaint);
            } else {
                canvas.drawRoundRect(mFocusRect, getRadius(), getRadius(), mPaint);
            }

        }
    }
}
