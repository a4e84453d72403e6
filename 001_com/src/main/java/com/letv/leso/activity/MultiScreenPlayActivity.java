/*
 * Shows a horizontally scrolling row of five focusable items, with a focus frame that follows the
 * focused item. onCreate finds the items, and on limited devices it hides the fifth item and swaps
 * the description text. It then focuses the first item and makes the activity the focus listener
 * of all five. onFocusChange shows or hides the frame and scrolls the row to either end.
 */
package com.letv.leso.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.leso.DimenRes;
import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;
import com.letv.leso.StringRes;
import com.letv.leso.manager.DeviceUtils;
import com.letv.leso.util.FocusHelper;
import com.letv.leso.view.SlideHorizontalScrollView;

public class MultiScreenPlayActivity extends LesoBaseActivity implements View.OnFocusChangeListener {

	private SlideHorizontalScrollView scrollView;
	
	private LinearLayout item1;
	
	private LinearLayout item2;
	
	private LinearLayout item3;
	
	private LinearLayout item4;
	
	private LinearLayout item5;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.multi_screen_play);
		scrollView = (SlideHorizontalScrollView) findViewById(IdRes.multi_screen_scroll);
		item1 = (LinearLayout) findViewById(IdRes.multi_screen_item1);
		item2 = (LinearLayout) findViewById(IdRes.multi_screen_item2);
		item3 = (LinearLayout) findViewById(IdRes.multi_screen_item3);
		item4 = (LinearLayout) findViewById(IdRes.multi_screen_item4);
		item5 = (LinearLayout) findViewById(IdRes.multi_screen_item5);
		if (DeviceUtils.isLimitedDevice()) {
			item5.setVisibility(View.GONE);
			((TextView) findViewById(IdRes.multi_screen_desc)).setText(StringRes.multi_screen_alt_desc);
		}
		
		item1.requestFocus();
		item1.setOnFocusChangeListener(this);
		item2.setOnFocusChangeListener(this);
		item3.setOnFocusChangeListener(this);
		item4.setOnFocusChangeListener(this);
		item5.setOnFocusChangeListener(this);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			FocusHelper.showFocus(v);
			// Only the two end items move the row: the fifth scrolls right by the
			// multi_screen_scroll_offset dimension and the first scrolls back to 0, while items
			// two to four keep the current scroll.
			if (v == item5) {
				scrollView.smoothScrollTo(getResources().getDimensionPixelSize(DimenRes.multi_screen_scroll_offset), scrollView.getScrollY());
			} else if (v == item1){
				scrollView.smoothScrollTo(0, scrollView.getScrollY());
			}
		} else {
			// Losing focus only hides the frame; it does not scroll.
			FocusHelper.hideFocus(v);
		}
	}
}
