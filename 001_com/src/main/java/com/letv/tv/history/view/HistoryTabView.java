/*
 * A focusable tab made of a single-line centred label above a small indicator line. It registers
 * itself as its own focus listener and keeps any listener a caller sets in a field, so each focus
 * change is first forwarded to that caller and then restyles the tab. Selection and focus together
 * decide the look. A focused tab gets bold text in the highlight colour on the focus background
 * drawable. After focus leaves, a selected tab shows the select colour and its line, and an
 * unselected one shows the normal colour on the color_00000000 background.
 */
package com.letv.tv.history.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.core.view.AbsFocusView;
import com.letv.tv.R;
import com.letv.tv.uidesign.LeTextView;

/**
 * 文字选项卡
 *
 */
public class HistoryTabView extends LinearLayout implements View.OnFocusChangeListener {

    private LeTextView mTvName;
    /**
     * Caller's focus listener. The overridden setOnFocusChangeListener stores it here rather than
     * on the view, because the view's own listener slot holds this tab.
     */
    private OnFocusChangeListener mOnFocusChangeListener;
    private View mLineView;

    private static final int TEXT_COLOR_NORMAL = 0xffCECECF;
    private static final int TEXT_COLOR_SELECT = 0xffFFC13F;
    private static final int TEXT_COLOR_HIGHLIGHT = 0xff000000;
    // 选项卡名称阴影颜色
    private static final int SHADOW_COLOR = 0x4C000000;

    /**
     * Text colour used while focused. setTextHighlightColor changes it, and it is read only on the
     * next focus gain, so a change does not repaint a tab that is already focused.
     */
    private int mTextHighLightColor = TEXT_COLOR_HIGHLIGHT;

    public HistoryTabView(Context context) {
        super(context);
        init(context, null);
    }

    public HistoryTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HistoryTabView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        init(context, attrs);
    }

    public void setText(String text) {
        mTvName.setText(text);
    }

    public void setLineMarginTop(int marginTop) {
        // The cast holds because init adds the line with LinearLayout.LayoutParams. Setting the
        // params back makes the new margin apply on the next layout.
        LayoutParams params = (LayoutParams) mLineView.getLayoutParams();
        params.topMargin = marginTop;
        mLineView.setLayoutParams(params);
    }

    private void init(Context context, AttributeSet attrs) {
        this.setOrientation(VERTICAL);
        this.setGravity(Gravity.CENTER);
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.setClickable(true);
        this.setTag(AbsFocusView.TAG_FOCUS_TAB_VIEW);
        // This must go through the super method. The overridden setOnFocusChangeListener would
        // only store this tab as its own external listener, and focus changes would then never
        // restyle it.
        superSetOnFocusChangeListener(this);
        Resources resources = getResources();

        mTvName = new LeTextView(context);
        mTvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dimen_28sp));
        mTvName.setTextColor(TEXT_COLOR_NORMAL);
        mTvName.setSingleLine(true);
        mTvName.setEllipsize(TextUtils.TruncateAt.END);
        mTvName.setIncludeFontPadding(false);
        mTvName.setShadowLayer(0.0f, 0.0f, 0.0f, SHADOW_COLOR);
        mTvName.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        vlp.topMargin = resources.getDimensionPixelOffset(R.dimen.dimen_8dp);
        addView(mTvName, vlp);

        mLineView = new View(context);
        mLineView.setVisibility(View.INVISIBLE);
        vlp = new LinearLayout.LayoutParams(resources
                .getDimensionPixelSize(R.dimen.dimen_12_67dp), resources
                .getDimensionPixelSize(R.dimen.dimen_4dp));
        vlp.topMargin = resources.getDimensionPixelSize(R.dimen.dimen_4dp);
        vlp.gravity = Gravity.CENTER_HORIZONTAL;
        mLineView.setBackgroundResource(R.drawable.yellow_line_selector);
        addView(mLineView, vlp);

        // Runs after mTvName is created, since the attribute text is written straight into it.
        initFromAttributes(context, attrs);
    }

    private void initFromAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Only the string at index 1 of the TabView styleable is read, and it becomes the
            // label. Without attrs, as in code construction, the label stays empty until setText
            // is called.
            TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.TabView);
            mTvName.setText(attr.getString(1));
            attr.recycle();
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The line is hidden first and turned back on only for a selected tab. The background is
        // cleared only on deselect, so selecting a focused tab keeps its focus background but
        // switches the text to the select colour.
        mLineView.setVisibility(View.INVISIBLE);
        if (!selected) {
            mTvName.setTextColor(TEXT_COLOR_NORMAL);
            this.setBackgroundResource(R.color.color_00000000);
        } else {
            mTvName.setTextColor(TEXT_COLOR_SELECT);
            mLineView.setVisibility(View.VISIBLE);
        }
    }

    public TextView getName() {
        return mTvName;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (mOnFocusChangeListener != null) {
            mOnFocusChangeListener.onFocusChange(v, hasFocus);
        }

        if (hasFocus) {
            // Gaining focus leaves the line as it was, so a selected tab keeps its line while
            // focused.
            mTvName.setTextColor(mTextHighLightColor);
            mTvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            this.setBackgroundResource(R.drawable.shape_rectangle_s_white_e_cdcdcd_radius_30);
        } else {
            mTvName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // v is this tab, since the tab is registered as its own focus listener. Its selection
            // state picks which resting look to restore.
            if (v.isSelected()) {
                mLineView.setVisibility(View.VISIBLE);
                mTvName.setTextColor(TEXT_COLOR_SELECT);
            } else {
                mLineView.setVisibility(View.INVISIBLE);
                mTvName.setTextColor(TEXT_COLOR_NORMAL);
            }
            this.setBackgroundResource(R.color.color_00000000);
        }
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        mOnFocusChangeListener = listener;
    }

    private void superSetOnFocusChangeListener(OnFocusChangeListener listener) {
        super.setOnFocusChangeListener(listener);
    }

    /**
     * 设置tab获取焦点的字体颜色
     */
    public void setTextHighlightColor(int textHighLightColor) {
        mTextHighLightColor = textHighLightColor;
    }
}
