/*
 * A focusable vertical tab made of a title text with a thin blue indicator bar below it. Selecting
 * the tab turns the title blue. The bar shows only while the tab is selected and does not hold
 * focus, so it marks the chosen tab once focus moves elsewhere. The tab is its own focus listener
 * and forwards each focus change to any listener set from outside.
 */
package com.letv.leso.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.letv.core.scaleview.ScaleCalculator;
import com.letv.core.scaleview.ScaleLinearLayout;
import com.letv.core.scaleview.ScaleTextView;
import com.letv.core.view.AbsFocusView;
import com.letv.leso.DimenRes;
import com.letv.leso.StyleableRes;

/**
 * 分类Tab视图
 */
public class TabView extends ScaleLinearLayout implements View.OnFocusChangeListener {
	/** 标题视图 */
	private ScaleTextView titleView;
	/** 指示视图 */
	private View indicatorView;

	public TabView(Context context) {
		super(context);
		initViews(context, null);
	}

	public TabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context, attrs);
	}

	public TabView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context, attrs);
	}

	/**
	 * 初始化视图
	 */
	private void initViews(Context context, AttributeSet attrs) {
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		setFocusable(true);
		setFocusableInTouchMode(true);
		setClickable(true);
		setTag(AbsFocusView.TAG_FOCUS_TAB_VIEW);
		// super is called here because this class's own setOnFocusChangeListener only stores an
		// external listener. Calling super makes this view the real listener.
		super.setOnFocusChangeListener(this);
		final Resources res = getResources();
		// Initialised before the scaleHeight calls below use it.
		ScaleCalculator.init();
		// 标题视图
		titleView = new ScaleTextView(context);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(DimenRes.tab_text_size));
		titleView.setTextColor(0xB2FFFFFF);
		titleView.setSingleLine(true);
		titleView.setEllipsize(TextUtils.TruncateAt.END);
		titleView.setIncludeFontPadding(false);
		titleView.setShadowLayer(3, 0, 1, 0x4C000000);
		addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// 指示视图
		indicatorView = new View(context);
		indicatorView.setBackgroundColor(0xFF5AC2FF);
		indicatorView.setVisibility(View.INVISIBLE);
		final LayoutParams indicatorLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, res.getDimensionPixelSize(DimenRes.tab_indicator_height));
		indicatorLayoutParams.topMargin = res.getDimensionPixelSize(DimenRes.tab_indicator_top_margin);
		// Only the indicator height and top margin go through scaleHeight. The title text size
		// uses the resource dimension as it is.
		indicatorLayoutParams.height = ScaleCalculator.scaleHeight(indicatorLayoutParams.height);
		indicatorLayoutParams.topMargin = ScaleCalculator.scaleHeight(indicatorLayoutParams.topMargin);
		addView(indicatorView, indicatorLayoutParams);
		// 处理属性
		if (attrs != null) {
			// 设置标题
			final TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableRes.TabView);
			// Index 0 of the TabView styleable is read as the title. It is null when the attribute
			// is absent.
			titleView.setText(typedArray.getString(0));
			typedArray.recycle();
		}
	}

	/** 设置指示格的顶边距 */
	public final void setIndicatorTopMargin(int topMargin) {
		LayoutParams layoutParams = (LayoutParams) indicatorView.getLayoutParams();
		// The margin is applied as given, without the scaleHeight step used in initViews.
		layoutParams.topMargin = topMargin;
		indicatorView.setLayoutParams(layoutParams);
	}

	/** 设置标题 */
	public final void setTitle(String text) {
		titleView.setText(text);
	}

	/** 焦点监听器 */
	private OnFocusChangeListener focusListener;

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (focusListener != null) {
			focusListener.onFocusChange(v, hasFocus);
		}
		// For example, a selected tab that has focus hides the bar. When focus moves to another
		// view, the bar becomes visible.
		if (isSelected() && !hasFocus) {
			indicatorView.setVisibility(View.VISIBLE);
		} else {
			indicatorView.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void setOnFocusChangeListener(OnFocusChangeListener l) {
		// Stores the listener instead of replacing this view's own listener, so the indicator
		// logic keeps running.
		this.focusListener = l;
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		if (selected) {
			titleView.setTextColor(0xFF5AC2FF);
			// If the tab is selected while focused, the bar stays hidden until onFocusChange
			// reports that focus has left.
			if (!hasFocus()) {
				indicatorView.setVisibility(View.VISIBLE);
			}
		} else {
			titleView.setTextColor(0xB2FFFFFF);
			indicatorView.setVisibility(View.INVISIBLE);
		}
	}
}
