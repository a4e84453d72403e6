/*
 * A CardView without elevation or shadow, with a transparent background and a small corner radius,
 * that draws a rounded outline around its bounds while it or a descendant has focus. The
 * constructor prepares the outline paint and these defaults. draw then paints the card and, when
 * focused, strokes the outline on top using the card's current radius. setStrokeColor can change
 * the outline color at any time.
 */
package com.letv.tv.uidesign.cardview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

import com.letv.tv.uidesign.R;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class CornerCardView extends CardView {

    /**
     * A single filter shared by all instances. It adds bitmap filtering to all drawing on the
     * canvas, and draw compares against this exact object before setting it.
     */
    private static final DrawFilter sDrawFilter = new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG);

    /**
     * Half of the focus stroke width in pixels.
     */
    private int mStrokePix = -1;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mFocusRect = new RectF();

    public CornerCardView(Context context) {
        this(context, null);
    }

    public CornerCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setLayerType(LAYER_TYPE_HARDWARE, null);

        // Disable the card's elevation and shadow.
        setCardElevation(0f);
        setMaxCardElevation(0f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(0f);
            setTranslationZ(0f);
        }

        mStrokePix = context.getResources().getDimensionPixelSize(R.dimen.dimen_2dp);

        // A stroke is centred on the rectangle's edge, so half its width, mStrokePix, falls on
        // each side of the bounds; for example, 4 px gives an 8 px stroke.
        mPaint.setStrokeWidth(mStrokePix * 2);
        mPaint.setColor(getResources().getColor(android.R.color.white));
        mPaint.setStyle(Paint.Style.STROKE);
        initDefaultAttr();
    }

    private void initDefaultAttr(){
        // The card background defaults to transparent.
        setCardBackgroundColor(getResources().getColor(android.R.color.transparent));

        // Defaults to enable focus highlight.
        setFocusable(true);
        setFocusableInTouchMode(true);

        // Defaults to set the small corner radius.
        setRadius(getResources().getDimension(R.dimen.card_small_radius));
    }

    @Override
    public void draw(Canvas canvas) {
        if(canvas.getDrawFilter() != sDrawFilter){
            canvas.setDrawFilter(sDrawFilter);
        }
        super.draw(canvas);
        if (hasFocus()) {
            // The canvas in draw is already shifted by the scroll offset, so adding it back keeps
            // the outline on the visible bounds.
            mFocusRect.left = getScrollX() ;
            mFocusRect.top = getScrollY() ;
            mFocusRect.right = mFocusRect.left + getWidth();
            mFocusRect.bottom = mFocusRect.top + getHeight();
            // The outline is drawn after super.draw so that it sits above the card's content.
            canvas.drawRoundRect(mFocusRect, getRadius(), getRadius(), mPaint);
        }
    }

    /**
     * Set the stroke color when it focused.
     * @param color a color string accepted by {@link Color#parseColor}; white is used if it is invalid
     */
    public void setStrokeColor(String color) {
        try {
            mPaint.setColor(Color.parseColor(color));
        } catch (Exception e) {
            e.printStackTrace();
            // An unparsable string falls back to opaque white, the same color the constructor
            // sets.
            mPaint.setColor(Color.parseColor("#FFFFFFFF"));
        }
    }
}
