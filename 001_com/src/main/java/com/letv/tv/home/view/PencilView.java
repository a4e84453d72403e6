/*
 * Indicator view with two states, switched by focus. When focused, it widens to 320dp, shows the
 * title and subtitle, and paints the pencil drawable behind them. When unfocused, it narrows to
 * 296dp, shows only the normal title, and has no background. onSizeChanged rebuilds the pencil
 * drawable for the area inside the padding and re-applies it while isFocused is true. Listeners
 * set from outside are wrapped, so the highlight and the caller's listener run before the state
 * switch.
 */
package com.letv.tv.home.view;

import android.content.Context;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.core.log.Logger;
import com.letv.core.utils.ResUtils;
import com.letv.tv.home.R;
import com.letv.tv.uidesign.widget.FocusProcessor;

public class PencilView extends LinearLayout {

    private final TextView mTitleView, mSubTitleView, mNormalTitleView;

    private PencilIconDrawable bubbleDrawable;

    private boolean isFocused;

    private int bgColor;

    private static final String INDICATOR1 = "indicator_1";

    private static final String INDICATOR4 = "indicator_4";


    private FocusProcessor.ViewFocusHighlight mViewFocusHighlight;

    public PencilView(final Context context) {
        this(context, null);
    }

    public PencilView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.le_home_pager_pencil, this);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(LinearLayout.VERTICAL);
        mTitleView = (TextView) findViewById(R.id.le_home_tv_indicator_title);
        mSubTitleView = (TextView) findViewById(R.id.le_home_tv_indicator_sub_title);
        mNormalTitleView = (TextView) findViewById(R.id.le_home_tv_indicator_normal_title);

        // The tag is read in the constructor, where only a tag set through XML attributes exists.
        // indicator_1 and indicator_4 get a top-right or bottom-right corner background, and any
        // other tag gets a plain rectangle.
        final String tag = (String) getTag();

        if (TextUtils.equals(INDICATOR1, tag)) {
            mNormalTitleView.setBackgroundDrawable(getResources().getDrawable(R.drawable.le_home_widget_right_top_corner_6_67_normal));
        } else if (TextUtils.equals(INDICATOR4, tag)) {
            mNormalTitleView.setBackgroundDrawable(getResources().getDrawable(R.drawable.le_home_widget_right_bottom_corner_6_67_normal));
        } else {
            mNormalTitleView.setBackgroundDrawable(getResources().getDrawable(R.drawable.le_home_widget_rect_normal));
        }


        // Installs the wrapping listener with no delegate. focusListener is already non-null here,
        // because field initializers run right after super() returns.
        setOnFocusChangeListener(null);

        Logger.print("bench", "-===-" + (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                10, getContext().getResources().getDisplayMetrics()) + 0.5f));


        if (mViewFocusHighlight == null) {
            mViewFocusHighlight = new FocusProcessor.ViewFocusHighlight(1, false);
        }
    }

    /**
     * One wrapper is reused for every setOnFocusChangeListener call; only its delegate changes.
     */
    final OnFocusChangeListener focusListener = new OnFocusChangeListener();

    @Override
    public void setOnFocusChangeListener(final View.OnFocusChangeListener listener) {
        focusListener.delegateListener = listener;
        super.setOnFocusChangeListener(focusListener);
    }

    final class OnFocusChangeListener implements View.OnFocusChangeListener {
        View.OnFocusChangeListener delegateListener;

        @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onFocusChange(final View v, final boolean hasFocus) {
            if (mViewFocusHighlight != null) {
                mViewFocusHighlight.onItemFocused(v, hasFocus);
            }
            if (delegateListener != null) {
                delegateListener.onFocusChange(v, hasFocus);
            }

            // isFocused is set before the width changes. That way the onSizeChanged caused by the
            // new width re-applies a bubble built for 320dp, since the drawable set in this branch
            // still has the old size.
            if (hasFocus) {
                Logger.print("bench", "==-onFocusChange hasFocus-");
                isFocused = true;
                // Writes into the current LayoutParams, so the view must already have them; the
                // new width takes effect at the next layout.
                getLayoutParams().width = (int) ResUtils.getDimension(R.dimen.dimen_320dp);
                mTitleView.setVisibility(VISIBLE);
                mSubTitleView.setVisibility(VISIBLE);
                mNormalTitleView.setVisibility(GONE);

                setBackgroundDrawable(bubbleDrawable);

            } else {
                Logger.print("bench", "==-onFocusChange hno Focus-");
                isFocused = false;
                getLayoutParams().width = (int) ResUtils.getDimension(R.dimen.dimen_296dp);
                mTitleView.setVisibility(GONE);
                mSubTitleView.setVisibility(GONE);
                mNormalTitleView.setVisibility(VISIBLE);

                // No background is shown while unfocused; the last built bubble is kept for the
                // next time focus is gained.
                setBackgroundDrawable(null);
            }

        }
    }


    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {

        super.onSizeChanged(w, h, oldw, oldh);

        // Zero sizes are skipped, so a view laid out with no area keeps its previous drawable.
        if (w > 0 && h > 0) {
            setUp(w, h);
            if (isFocused) {
                setBackgroundDrawable(bubbleDrawable);
            }
        }
    }

    /**
     * Inverted rects, which occur when the padding exceeds the size, build nothing.
     */
    private void setUp(final int left, final int right, final int top, final int bottom) {
        if (right < left || bottom < top) {
            return;
        }
        final RectF newRect = new RectF(left, top, right, bottom);

        bubbleDrawable = new PencilIconDrawable.Builder()
                .setRect(newRect)
                .setContext(getContext())
                .setIconColor(PencilIconDrawable.Builder.DEFAULT_BUBBLE_COLOR)
                .build();
    }


    private void setUp(final int w, final int h) {
        setUp(getPaddingLeft(), w - getPaddingRight(), getPaddingTop(), h - getPaddingBottom());
    }

    /**
     * Clears the background now and rebuilds the drawable after pending layout, but does not
     * install it. Installing happens on the next focus gain or on a resize while focused.
     */
    public void setUpBubbleDrawable() {
        setBackgroundDrawable(null);
        post(new Runnable() {
            @Override
            public void run() {
                setUp(getWidth(), getHeight());
            }
        });
    }

}
