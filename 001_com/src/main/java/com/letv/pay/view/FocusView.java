/*
 * Concrete focus overlay. Its constructor computes screen-scaled padding rectangles for the icon,
 * text and tab styles. It attaches itself either over an activity's content area or inside a
 * RelativeLayout or FrameLayout container. Both bind methods set the container and register
 * listeners before adding this view as a full-size child.
 */
package com.letv.pay.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.letv.pay.R;
import com.le.lepay.libs.ui.dp.ScaleCalculator;

/**
 * 公用 FocusView
 */
public class FocusView extends AbsFocusView {
	private int mPosterResId;
	private int mNormalResId;

	/**
	 * Insets per style, in pixels after ScaleCalculator scaling, filled in by init.
	 */
	private Rect mPaddingForIcon;
	private Rect mPaddingForTabView;
	private Rect mPaddingForText;

	public FocusView(Context context) {
		super(context);
		init(context);
	}

	public FocusView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public FocusView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		initView(context);
		Resources res = getResources();
		ScaleCalculator scale = ScaleCalculator.getInstance();
		int dimen_6_7dp = res.getDimensionPixelSize(R.dimen.dimen_6_7dp);
		int dimen_10dp = res.getDimensionPixelSize(R.dimen.dimen_10dp);
		int dimen_12_7dp = res.getDimensionPixelSize(R.dimen.dimen_12_7dp);
		// Equal scaled 10dp inset on every side.
		mPaddingForIcon = new Rect(scale.scaleWidth(dimen_10dp),
				scale.scaleHeight(dimen_10dp), scale.scaleWidth(dimen_10dp),
				scale.scaleHeight(dimen_10dp));
		mPaddingForText = new Rect(scale.scaleWidth(dimen_12_7dp),
				scale.scaleHeight(dimen_6_7dp), scale.scaleWidth(dimen_12_7dp),
				scale.scaleHeight(dimen_6_7dp));
		// Copied from the text padding so that changing the bottom here leaves mPaddingForText as
		// it is.
		mPaddingForTabView = new Rect(mPaddingForText);
		// TabView 的底部边距减去一部分
		int dimen_6_33dp = res.getDimensionPixelSize(R.dimen.dimen_6_33dp);
		// The tab bottom inset becomes scaled 6.7dp minus scaled 6.33dp.
		mPaddingForTabView.bottom -= scale.scaleHeight(dimen_6_33dp);
	}

	private void initView(Context context) {
	}

	@Override
	protected void drawFocus(Rect focus, boolean isValid, FocusType type,
			int roundAngleSize, int focusResId) {
	}

	@Override
	public void bindActivity(Activity act) {
		// The activity's content frame becomes the container whose focus changes are tracked.
		mContainerView = act.findViewById(android.R.id.content);
		bindViewListener();
		// Added as a MATCH_PARENT overlay on top of the existing content.
		act.addContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void bindViewGroup(ViewGroup containerView) {
		// Containers of any other type are rejected with a RuntimeException.
		if (containerView != null
				&& !(containerView instanceof RelativeLayout)
				&& !(containerView instanceof FrameLayout)) {
			throw new RuntimeException(
					"containerView must be RelativeLayout or FrameLayout");
		}
		mContainerView = containerView;
		bindViewListener();

		containerView.setTag(TAG_FOCUS_CONTAINER);
		ViewGroup.LayoutParams lp = null;
		// The LayoutParams class matches the container type that was accepted above.
		if (containerView instanceof RelativeLayout) {
			lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
		} else if (containerView instanceof FrameLayout) {
			lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
		}
		containerView.addView(this, lp);
	}
}
