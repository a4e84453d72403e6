/*
 * Builds a tab from a single-line title stacked above an underline, with colors that follow
 * selection and focus. The view listens to its own focus through the superclass listener slot. The
 * public setOnFocusChangeListener only stores an outside listener, which onFocusChange calls
 * first. The underline shows only while the tab is selected and not focused, and selection
 * switches the title between the normal and highlight colors. Values given to the two color
 * setters take effect on the next selection or focus change, not at once.
 */
package com.letv.tv.uidesign.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.core.view.AbsFocusView;
import com.letv.tv.uidesign.LeTextView;
import com.letv.tv.uidesign.R;

/**
 * Pagetop tab view.
 */
public class TabView extends LinearLayout implements OnFocusChangeListener {
    private static final int SHADOW_COLOR = 0x4C000000;
    private static final int TEXT_COLOR_NORMAL = 0xffffffff;
    private static final int TEXT_COLOR_HIGHLIGHT = 0xffffae43; //橙色
    //线的颜色
    private static final int LINE_COLOR = R.drawable.shape_ffffae43_radius_2_67;
    private LeTextView mTvName;
    private View mLineView;
    private OnFocusChangeListener mOnFocusChangeListener;

    private int mTextHighLightColor = TEXT_COLOR_HIGHLIGHT;
    private int mLineColor = LINE_COLOR;

    public TabView(final Context context) {
        super(context);
        init(context, null);
    }

    public TabView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TabView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public void setText(String name) {
        mTvName.setText(name);
    }

    public void setLineMarginTop(int lineMarginTop) {
        // The cast holds because init adds the line with LinearLayout.LayoutParams. Setting the
        // params again triggers a new layout.
        LinearLayout.LayoutParams layoutParams = (LayoutParams) mLineView.getLayoutParams();
        layoutParams.topMargin = lineMarginTop;
        mLineView.setLayoutParams(layoutParams);
    }

    private void init(final Context context, final AttributeSet attrs) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setClickable(true);
        setTag(AbsFocusView.TAG_FOCUS_TAB_VIEW);
        // Registers this view as the real focus listener, because the overridden
        // setOnFocusChangeListener only stores what it is given.
        superSetOnFocusChangeListener(this);
        final Resources resources = getResources();
        mTvName = new LeTextView(context);
        // getDimension returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid scaling it
        // twice.
        mTvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dimen_28sp));
        mTvName.setTextColor(TEXT_COLOR_NORMAL);
        mTvName.setSingleLine(true);
        mTvName.setEllipsize(TextUtils.TruncateAt.END);
        mTvName.setIncludeFontPadding(false);
        mTvName.setShadowLayer(3.0f, 0, 1f, SHADOW_COLOR);
        addView(mTvName, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mLineView = new View(context);
        mLineView.setBackgroundResource(LINE_COLOR);
        int lineHight = resources.getDimensionPixelSize(R.dimen.dimen_3_33dp);
        LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, lineHight);
        lineParams.topMargin = resources.getDimensionPixelSize(R.dimen.dimen_3dp);
        // INVISIBLE rather than GONE keeps the line's height and margin reserved, so the title
        // does not shift when the line appears.
        mLineView.setVisibility(View.INVISIBLE);
        addView(mLineView, lineParams);

        // Runs last because it writes into mTvName, which must exist by now.
        initFromAttributes(context, attrs);
    }

    private void initFromAttributes(final Context context,
                                    final AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.TabView);
            final String name = a
                    .getString(R.styleable.TabView_TabView_letv_text);
            mTvName.setText(name);
            a.recycle();
        }
    }


    @Override
    public void setSelected(final boolean selected) {
        super.setSelected(selected);
        if (selected) {
            mTvName.setTextColor(mTextHighLightColor);
            // While focused, the line stays hidden; onFocusChange shows it when focus leaves a
            // selected tab.
            if (!hasFocus()) {
                mLineView.setBackgroundResource(mLineColor);
                mLineView.setVisibility(View.VISIBLE);
            }
        } else {
            mTvName.setTextColor(TEXT_COLOR_NORMAL);
            mLineView.setVisibility(View.INVISIBLE);
        }
    }

    public TextView getName() {
        return mTvName;
    }

    @Override
    public void onFocusChange(final View v, final boolean hasFocus) {
        if (mOnFocusChangeListener != null) {
            // The outside listener is told about the change before the underline is updated.
            mOnFocusChangeListener.onFocusChange(v, hasFocus);
        }
        if (isSelected() && !hasFocus) {
            mLineView.setBackgroundResource(mLineColor);
            mLineView.setVisibility(View.VISIBLE);
        } else {
            mLineView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setOnFocusChangeListener(final OnFocusChangeListener listener) {
        mOnFocusChangeListener = listener;
    }

    private void superSetOnFocusChangeListener(final OnFocusChangeListener listener) {
        super.setOnFocusChangeListener(listener);
    }

    /**
     * 设置高亮的字体颜色.
     *
     * @param textHighLightColor the text high light color
     */
    public void setTextHighlightColor(int textHighLightColor) {
        // Only stored here; the title picks it up on the next setSelected(true).
        this.mTextHighLightColor = textHighLightColor;
    }

    /**
     * 设置线的颜色.
     *
     * @param lineColor the line color
     */
    public void setLineColor(int lineColor) {
        // The value goes to setBackgroundResource, so it must be a drawable resource id, not a
        // color value.
        this.mLineColor = lineColor;
    }
}
