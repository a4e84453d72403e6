/*
 * Builds a tab item as a vertical stack of a single-line text label and a thin colored underline
 * below it. Selection switches the text color between highlight and normal. The underline shows
 * only while the tab is selected and not focused. The view registers itself as its own focus
 * listener, so focus changes and setSelected together decide underline visibility. A listener set
 * from outside is stored and called before the underline is updated.
 */
package com.letv.leso.common.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.core.scaleview.ScaleLinearLayout;
import com.letv.core.scaleview.ScaleTextView;
import com.letv.core.view.AbsFocusView;
import com.letv.leso.common.R;

/**
 * Class for tab item
 *
 */
public class TabView extends ScaleLinearLayout implements View.OnFocusChangeListener {

    /**
     * Holds the caller's listener; the view's real focus listener stays the view itself.
     */
    private View.OnFocusChangeListener mOnFocusChangeListener;
    /**
     * Line View
     */
    private View mLineView;
    /**
     * Line color
     */
    private int lineColor;
    /**
     * Text View name
     */
    private ScaleTextView mTvName;
    /**
     * Common Text color
     */
    private int textColorNormal;
    /**
     * Highlight Text color
     */
    private int textColorHightLight;
    /**
     * The text color when selected
     */
    private int textColorSelected;
    /**
     * Shadow color of the text
     */
    private int shadowColor;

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

    /**
     * Set text
     *
     * @param s
     */
    public void setText(final String s) {
        mTvName.setText(s);
    }

    /**
     * Set line margin top, other than padding top.
     *
     * @param topMargin
     */
    public void setLineMarginTop(final int topMargin) {
        // The cast holds because init adds mLineView with this layout class; calling before init
        // has run would fail on a null mLineView.
        LayoutParams params = (LayoutParams) mLineView.getLayoutParams();
        params.topMargin = topMargin;
        mLineView.setLayoutParams(params);
    }

    /**
     * Init methods
     *
     * @param context
     * @param attrs
     */
    private void init(final Context context, final AttributeSet attrs) {
        setOrientation(ScaleLinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setClickable(true);
        // Marks the view with the tab tag constant from AbsFocusView.
        setTag(AbsFocusView.TAG_FOCUS_TAB_VIEW);
        // Goes through super because the overridden setOnFocusChangeListener only stores the
        // listener; without this the underline would never react to focus.
        superSetOnFocusChangeListener(this);
        Resources resources = getResources();
        lineColor = resources.getColor(R.color.tabview_line_color);
        textColorNormal = resources.getColor(R.color.tabview_text_color_normal);
        textColorHightLight = resources.getColor(R.color.tabview_text_color_highlight);
        textColorSelected = resources.getColor(R.color.tabview_text_color_selected);
        shadowColor = resources.getColor(R.color.shallow_color);
        mTvName = new ScaleTextView(context);
        float textSize = resources.getDimension(R.dimen.t_dimen_28sp);
        mTvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTvName.setTextColor(textColorNormal);
        mTvName.setSingleLine(true);
        mTvName.setEllipsize(TextUtils.TruncateAt.END);
        mTvName.setIncludeFontPadding(false);
        mTvName.setShadowLayer(3.0f, 0f, 1.0f, shadowColor);
        // Added first so that, in vertical orientation, the label sits above the underline.
        addView(mTvName, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mLineView = new View(context);
        mLineView.setBackgroundColor(lineColor);
        // INVISIBLE rather than GONE keeps the underline's height and margin reserved, so the tab
        // does not change size when the line appears.
        mLineView.setVisibility(View.INVISIBLE);
        LayoutParams llp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(R.dimen.t_dimen_3_33dp));
        llp.topMargin = resources.getDimensionPixelSize(R.dimen.t_dimen_3dp);
        addView(mLineView, llp);
        // Runs last because it writes into mTvName, which must exist by now; with null attrs the
        // label stays empty.
        initFromAttributes(context, attrs);
    }

    /**
     * Init attribute
     *
     * @param context
     * @param attrs
     */
    private void initFromAttributes(final Context context, final AttributeSet attrs) {

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabView);
            mTvName.setText(a.getString(R.styleable.TabView_TabView_text));
            // The TypedArray must be recycled once the text is read.
            a.recycle();
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            mTvName.setTextColor(textColorHightLight);
            // When focused, the underline stays hidden; onFocusChange shows it once focus leaves
            // while the tab is still selected.
            if (!hasFocus()) {
                mLineView.setVisibility(View.VISIBLE);
            }
        } else {
            mTvName.setTextColor(textColorNormal);
            mLineView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * get text view for other use.
     *
     * @return
     */
    public TextView getName() {
        return mTvName;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (mOnFocusChangeListener != null) {
            mOnFocusChangeListener.onFocusChange(view, b);
        }
        // Example: selected and losing focus gives VISIBLE; selected and gaining focus, or not
        // selected, gives INVISIBLE.
        if (isSelected() && !b) {
            mLineView.setVisibility(View.VISIBLE);
        } else {
            mLineView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener l) {
        // Overridden so outside code cannot replace the internal listener; onFocusChange forwards
        // to the stored one.
        mOnFocusChangeListener = l;
    }

    private void superSetOnFocusChangeListener(View.OnFocusChangeListener l) {
        super.setOnFocusChangeListener(l);
    }
}
