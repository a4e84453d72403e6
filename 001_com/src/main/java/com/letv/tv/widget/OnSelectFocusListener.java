/*
 * Focus-frame callback that reports the frame's current rectangle and top or bottom arrival with
 * the previous view.
 */
package com.letv.tv.widget;

import android.view.View;

/***
 * 
 * 焦点框监听接口
 */
public interface OnSelectFocusListener {
	/** 焦点框到最底部 */
	abstract void onBottomPosition(int leftx, int y, int rightx, int y2, View oldView);
	/** 焦点框当前焦点位置 */
	abstract void onSelectFocus(int leftx, int y, int rightx, int y2);
	/** 焦点框到最顶部 */
	abstract void onTopPosition(int leftx, int y, int rightx, int y2, View oldView);
	/**
	 * Reports a downward focus move with the previous view.
	 */
	abstract void onFocusDown(View oldViews);

}
