/*
 * Builds a focusable vertical tab: a single-line, centred label sits above a thin underline, and
 * both are restyled as focus and selection change. init creates and adds both children. It also
 * registers the view as its own focus listener through the superclass, so a listener passed to
 * setOnFocusChangeListener is only stored, and onFocusChange calls it before restyling. When the
 * tab gains focus it shows the selected text colour and the button background. When it loses focus
 * while selected, it shows the underline in mLineColor and the text in mTextHighLightColor;
 * otherwise it hides the line and returns to the normal colour.
 */
package com.letv.tv.newhistory.view;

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

public class HistoryTabView extends ScaleLinearLayout implements View.OnFocusChangeListener {

    /**
     * Colours are ARGB ints, so 0x99ffffff is white at alpha 0x99 (153 of 255), about 60% opacity.
     */
    private static final int TEXT_COLOR_NORMAL = 0x99ffffff; // tab未选中颜色
    private static final int TEXT_COLOR_HIGHLIGHT = 0xffd0a465; // tab高亮颜色
    private static final int TEXT_COLOR_SELECT = 0xff3b2b07; // tab选中颜色
    private static final int LINE_COLOR = 0xffd0a465; // 频道tab下方线的颜色
    private static final int SHADOW_COLOR = 0x4c000000;
    private ScaleTextView mTvName;
    private View mLineView;
    private OnFocusChangeListener mOnFocusChangeListener;
    /**
     * Read only in onFocusChange when a selected tab loses focus, so a new value from
     * setTextHighlightColor shows on the next blur and not at once.
     */
    private int mTextHighLightColor = TEXT_COLOR_HIGHLIGHT;
    /**
     * init paints the line with LINE_COLOR; this field replaces it only when a selected tab loses
     * focus.
     */
    private int mLineColor = LINE_COLOR;

    public HistoryTabView(Context context) {
        super(context);
        init(context, null);
    }

    public HistoryTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HistoryTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setText(String text) {
        mTvName.setText(text);
    }

    /**
     * The cast holds because init adds the line to this LinearLayout with
     * LinearLayout.LayoutParams; topMargin is in pixels.
     */
    public void setLineMarginTop(int topMargin) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLineView.getLayoutParams();
        layoutParams.topMargin = topMargin;
        mLineView.setLayoutParams(layoutParams);
    }

    private void init(Context context, AttributeSet attrs) {

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setClickable(true);
        setTag(AbsFocusView.TAG_FOCUS_TAB_VIEW);

        // Goes through super because the public setOnFocusChangeListener is overridden to only
        // store the outer listener; calling that here would leave the styling logic unhooked.
        superSetOnFocusChangeListener(this);

        Resources res = getResources();
        mTvName = new ScaleTextView(context);
        // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from being scaled
        // a second time.
        mTvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.dimen_28sp));
        mTvName.setTextColor(TEXT_COLOR_NORMAL);
        mTvName.setSingleLine();
        mTvName.setEllipsize(TextUtils.TruncateAt.END);
        mTvName.setIncludeFontPadding(false);
        mTvName.setShadowLayer(0, 0, 0, SHADOW_COLOR);
        mTvName.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params1.topMargin = res.getDimensionPixelOffset(R.dimen.dimen_6dp);
        addView(mTvName, params1);

        mLineView = new View(context);
        mLineView.setBackgroundColor(LINE_COLOR);
        // INVISIBLE rather than GONE keeps the line's height in the layout, so the label does not
        // shift when the underline appears.
        mLineView.setVisibility(View.INVISIBLE);
        LinearLayout.LayoutParams params2 = new LayoutParams(res.getDimensionPixelSize(R.dimen.dimen_94dp), res.getDimensionPixelSize(R.dimen.dimen_1dp));
        params2.topMargin = res.getDimensionPixelSize(R.dimen.dimen_3dp);
        params2.gravity = Gravity.CENTER_HORIZONTAL;
        addView(mLineView, params2);

        // Must run after mTvName exists, because it writes the label text.
        initFromAttributes(context, attrs);
    }

    private void initFromAttributes(Context context, AttributeSet attrs) {
        // Tabs built in code have no attributes; their text comes only from setText.
        if (null == attrs)
            return;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabView);
        mTvName.setText(a.getString(1));
        // The TypedArray goes back to the pool here and must not be read afterwards.
        a.recycle();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The line is hidden whether or not the tab is selected; only onFocusChange shows it, on a
        // selected tab's blur.
        mLineView.setVisibility(View.INVISIBLE);
        if (selected) {
            mTvName.setTextColor(TEXT_COLOR_SELECT);
            setBackgroundResource(R.drawable.logo_history_button);
        } else {
            mTvName.setTextColor(TEXT_COLOR_NORMAL);
            setBackgroundResource(R.color.transparent);
        }
    }

    public TextView getName() {
        return mTvName;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The outer listener runs first, before this tab changes colours or background.
        if (mOnFocusChangeListener != null) {
            mOnFocusChangeListener.onFocusChange(view, hasFocus);
        }

        if (hasFocus) {
            mTvName.setTextColor(TEXT_COLOR_SELECT);
            setBackgroundResource(R.drawable.logo_history_button);
        } else {
            // view is this tab, since this listener is registered only on itself.
            if (view.isSelected()) {
                mLineView.setBackgroundColor(mLineColor);
                mLineView.setVisibility(View.VISIBLE);
                mTvName.setTextColor(mTextHighLightColor);
            } else {
                mLineView.setVisibility(View.INVISIBLE);
                mTvName.setTextColor(TEXT_COLOR_NORMAL);
            }
            setBackgroundResource(R.color.transparent);
        }
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        // Does not call super, so the internal styling listener stays registered; passing null
        // only stops forwarding.
        this.mOnFocusChangeListener = l;
    }

    private void superSetOnFocusChangeListener(OnFocusChangeListener l) {
        super.setOnFocusChangeListener(l);
    }

    public void setTextHighlightColor(int color) {
        this.mTextHighLightColor = color;
    }

    public void setLineColor(int color) {
        this.mLineColor = color;
    }
}
