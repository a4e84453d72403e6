/*
 * Builds a vertical tab from a single-line, ellipsized label and an underline view below it, and
 * drives both from the selected and focused states. A selected tab shows its label in the
 * highlight color, and the underline appears only while the tab is selected and not focused. The
 * view registers itself as its own focus listener through the parent's setter and keeps any
 * listener set by callers separately. Each focus change is forwarded to that listener before the
 * underline is updated.
 */
package com.letv.tv.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.core.scaleview.ScaleLinearLayout;
import com.letv.core.scaleview.ScaleTextView;
import com.letv.core.view.AbsFocusView;
import com.letv.tv.R;

/**
 * TabView控件
 * 
 */
public class TabView extends ScaleLinearLayout implements View.OnFocusChangeListener {
    private ScaleTextView mTvName;
    
    private View mLineView;
    private OnFocusChangeListener mOnFocusChangeListener;
    
    /**
     * Applied to the label on the next setSelected(true) call; changing it does not recolor a tab
     * that is already selected.
     */
    private int mTextHighLightColor = TEXT_COLOR_HIGHLIGHT;
    
    /**
     * Used as a drawable resource id for the underline background, not as a color value, and
     * applied each time the underline is shown.
     */
    private int mLineColor = LINE_COLOR;
    
    private static final int TEXT_COLOR_NORMAL = 0XFFFFFFFF;
    
    private static final int TEXT_COLOR_HIGHLIGHT = 0XFFFFAE43;
    
    private static final int LINE_COLOR = R.drawable.homepage_tabview_underline;
    
    private static final int SHADOW_COLOR = 0X4c000000;
    
    public TabView(Context context) {
        super(context);
        init(context, null);
    }
    
    /**
     * 设置显示内容
     * 
     * @param text
     */
    public void setText(String text) {
        mTvName.setText(text);
    }
    
    /**
     * 设置线距离文字的高度
     * 
     * @param topMargin
     */
    public void setLineMarginTop(int topMargin) {
        // The cast holds because init adds the underline with LinearLayout.LayoutParams; setting
        // the params again makes the new margin take effect.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)mLineView.getLayoutParams();
        layoutParams.topMargin = topMargin;
        mLineView.setLayoutParams(layoutParams);
    }
    
    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }
    
    public TabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }
    
    private void init(Context context, AttributeSet attrs) {
        setOrientation(ScaleLinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setClickable(true);
        // Marks the view with AbsFocusView.TAG_FOCUS_TAB_VIEW; a later setTag call would replace
        // this marker.
        setTag(AbsFocusView.TAG_FOCUS_TAB_VIEW);
        // Goes through the parent's setter because the overridden setOnFocusChangeListener only
        // stores the caller's listener; without this the underline would never react to focus.
        superSetOnFocusChangeListener(this);
        
        Resources resources = getResources();
        
        mTvName = new ScaleTextView(context);
        mTvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dimen_28sp));
        mTvName.setTextColor(TEXT_COLOR_NORMAL);
        mTvName.setSingleLine(true);
        mTvName.setEllipsize(TextUtils.TruncateAt.END);
        mTvName.setIncludeFontPadding(false);
        mTvName.setShadowLayer(3f, 0f, 1f, SHADOW_COLOR);
        
        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        addView(mTvName, tvParams);

        mLineView = new View(context);
        mLineView.setBackgroundResource(LINE_COLOR);
        // Hidden at start; only setSelected or onFocusChange shows it.
        mLineView.setVisibility(INVISIBLE);
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,resources.getDimensionPixelSize(R.dimen.dimen_3_33dp));
        lineParams.topMargin = resources.getDimensionPixelSize(R.dimen.dimen_3dp);
        addView(mLineView, lineParams);
        
        // Runs after the label exists, since it writes the label text.
        initFromAttributes(context, attrs);
    }
    
    
    private void initFromAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TabView);
        // Index 1 of the TabView styleable supplies the label text; if the attribute is absent,
        // the label gets null text.
        mTvName.setText(array.getString(1));
        array.recycle();
    }
    
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            mTvName.setTextColor(mTextHighLightColor);
            // A tab selected while focused keeps the underline hidden; onFocusChange shows it once
            // focus leaves.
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
    public void onFocusChange(View v, boolean hasFocus) {
        // The caller's listener hears first. The underline is then shown for a selected tab that
        // just lost focus and hidden in every other case.
        if (mOnFocusChangeListener != null) {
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
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        mOnFocusChangeListener = l;
    }
    
    private void superSetOnFocusChangeListener(OnFocusChangeListener l) {
        super.setOnFocusChangeListener(l);
    }
    
    /**
     * set textview color
     * 
     * @param color
     */
    public void setTextHighlightColor(int color) {
        mTextHighLightColor = color;
    }
    
    /**
     * set line color
     * 
     * @param color
     */
    public void setLineColor(int color) {
        mLineColor = color;
    }
    
}
