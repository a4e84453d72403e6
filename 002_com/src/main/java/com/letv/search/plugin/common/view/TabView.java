/*
 * Focusable vertical tab built in code from a title ScaleTextView above an underline View. The tab
 * registers itself as its own focus listener. The underline is shown only while the tab is
 * selected and unfocused; setSelected also swaps the title between the selected and unselected
 * text styles. A listener set from outside is stored and called first instead of replacing the
 * internal one.
 */
package com.letv.search.plugin.common.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.core.scaleview.ScaleLinearLayout;
import com.letv.core.scaleview.ScaleTextView;
import com.letv.core.scaleview.ScreenAdapter;
import com.letv.core.view.AbsFocusView;
import com.letv.search.plugin.PluginStyleables;
import com.letv.search.plugin.R;

/**
 * 注意： TabView中TextView与下方横线之间的间距为dimen.dp_3
 */
public class TabView extends ScaleLinearLayout implements View.OnFocusChangeListener {

    private ScaleTextView textView; // 标题
    private View lineView; // 下方的横线

    /**
     * Listener supplied by callers through the overridden setter, invoked from onFocusChange.
     */
    private OnFocusChangeListener focusChangeListener;
    private int lineColor;
    private int shallowColor;

    public TabView(Context context) {
        super(context);
        initView(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    /**
     * 初始化View
     */
    private void initView(Context context, AttributeSet attrs) {
        // Vertical orientation, centred horizontally, stacks the title above the underline.
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        setFocusable(true); // 可将焦点传递下去
        setFocusableInTouchMode(true); // 可触摸
        setClickable(true);
        setTag(AbsFocusView.tabViewType);
        // Calls the parent setter directly, because the overridden setter below only stores the
        // listener and would not register this view.
        super.setOnFocusChangeListener(this);
        Resources res = this.getResources();
        ScreenAdapter.getInstance();
        /* Text */
        lineColor = res.getColor(R.color.tabview_line_color);
        shallowColor = res.getColor(R.color.shallow_color);
        textView = new ScaleTextView(context);
        textView.setBackgroundResource(R.drawable.item_bg);
        // The title takes its pressed, focused and selected states from the tab, so the item_bg
        // drawable reacts to the tab's state.
        textView.setDuplicateParentStateEnabled(true);
        int padding = (int) getResources().getDimension(R.dimen.dp_7);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                res.getDimension(R.dimen.sp_28));
        textView.setTextColor(getResources().getColor(
                R.color.star_detail_item_text_color));
        // Titles stay on one line and are cut with an ellipsis at the end when too wide.
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setIncludeFontPadding(false);
        textView.setShadowLayer(3, 0f, 1, shallowColor);
        addView(textView, new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        /* Line */
        lineView = new View(context);
        lineView.setBackgroundColor(lineColor);
        // Starts hidden; only setSelected and onFocusChange make it visible.
        lineView.setVisibility(View.INVISIBLE);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                res.getDimensionPixelSize(R.dimen.dp_3_3));
        llp.topMargin = res.getDimensionPixelSize(R.dimen.dp_3);
        llp.height = ScreenAdapter.keepPixel(llp.height);
        llp.topMargin = ScreenAdapter.keepPixel(llp.topMargin);
        addView(lineView, llp);

        if (attrs != null) {
            // The title text comes from index 0 of the TAB_VIEW attributes; recycle returns the
            // TypedArray after reading.
            TypedArray a = context.obtainStyledAttributes(attrs, PluginStyleables.TAB_VIEW);
            textView.setText(a.getString(0));
            a.recycle();
        }

    }

    /**
     * tabview的textview（可用于动态改变颜色等属性）
     */
    public final TextView getTextView() {
        // Style changes made through this view are overwritten by the next setSelected call, which
        // reapplies a text appearance.
        return textView;
    }

    /**
     * 设定textview和下方横线的距离
     */
    public final void setLineTopMargin(int topMargin) {
        LayoutParams llp = (LayoutParams) lineView.getLayoutParams();
        llp.topMargin = topMargin;
        // Setting the params again makes the new margin take effect in the next layout pass.
        lineView.setLayoutParams(llp);
    }

    public final void setText(String text) {
        textView.setText(text);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The outside listener is notified before the underline state changes.
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(v, hasFocus);
        }
        // Selected and unfocused shows the line; any focused tab, or any unselected tab, hides it.
        if (isSelected() && !hasFocus) {
            lineView.setVisibility(View.VISIBLE);
        } else {
            lineView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        focusChangeListener = onFocusChangeListener;
    }

    /**
     * 选定变更回调
     * 作用：1. 设定TabView的UI
     * 2. 在选定时，设定下方的标准线状态
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            // Below API 23 the Context overload is used; from API 23 the single-argument form is
            // used.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                textView.setTextAppearance(getContext(), R.style.tab_style_selected);
            } else {
                textView.setTextAppearance(R.style.tab_style_selected);
            }

            // A tab selected while focused keeps the line hidden until onFocusChange sees focus
            // leave.
            if (!hasFocus()) {
                lineView.setVisibility(View.VISIBLE);
            }
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { //兼容23版本去掉已过期的方法
                textView.setTextAppearance(getContext(), R.style.tab_style_unselected);
            } else {
                textView.setTextAppearance(R.style.tab_style_unselected);
            }

            lineView.setVisibility(View.INVISIBLE);
        }
    }

}
